/*
 * Renders a searchable, collapsible tree of selectable records for organization-type fields, along
 * with the helpers that prepare and filter that tree. ComposeRecursiveSelection routes to
 * ComposeOrganizationRecursiveSelection. That composable stamps each node with a path-like
 * recursiveCode through appendRecursiveCode, then uses findRecursiveKeywordsMatches on a
 * background dispatcher to keep only the top-level records whose subtree matches the query,
 * collecting the codes of matching nodes. ComposeTreeSelection draws each kept record recursively,
 * highlights nodes whose code is in that set, and forwards checkbox taps to the view model. Nodes
 * are read and written by field name: children, id, recursiveCode, and displayName or name.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.convertToDisplayName
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.setFieldValue
import converter.convert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import regex.RegexUtils
import app.usecase.FormViewModel

/**
 * Entry point. The view model is resolved through Koin under a key derived from the model and is
 * built with vmParameter. The default disabledCondition always returns true.
 */
@Composable
fun ComposeRecursiveSelection(
    model: ModelFlex,
    vmParameter: Int? = null,
    totalData: List<Any>?,
    vmSelector: FormViewModel = koinViewModel(
        key = initKeySpinner(model),
        parameters = { parametersOf(vmParameter) }
    ),
    enable: Boolean = true,
    extraIds: Set<String>? = null,
    refreshKey: String? = null,
    textQuery: String? = null,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    disabledCondition: ((selectData: Set<Any>, selectedIds: Set<String>) -> Boolean) = { _, _ ->
        true
    }
) {
    val selectType = model.selectType

    // Only these two select types draw anything; every other type renders nothing.
    if (selectType == "organization" || selectType == "organizationCode") {
        ComposeOrganizationRecursiveSelection(
            vmSelector = vmSelector,
            model = model,
            refreshKey = refreshKey,
            enable = enable,
            totalData = totalData,
            textQuery = textQuery,
            selectData = selectData,
            selectedIds = selectedIds,
            extraIds = extraIds,
            disabledCondition = disabledCondition
        )
    }
}

/**
 * Returns true when this node or any descendant matches, and adds the recursiveCode of every
 * matching node into matchSet. A null or empty query returns true at once and adds nothing, so no
 * node is highlighted when there is no search.
 */
fun findRecursiveKeywordsMatches(
    query: String?,
    element: Any,
    matchSet: MutableSet<String>? = null
): Boolean {
    // 如果查询为空，自然能匹配
    if (query.isNullOrEmpty()) return true

    // 1. 检查当前节点的名称
    val fields = arrayOf("displayName", "name")
    // displayName wins over name whenever both are non-null.
    val field = fields.firstOrNull { key ->
        element.getFieldValue(key) != null
    }
    // The query is escaped before it is wrapped in the regex, so characters such as "." or "("
    // match literally.
    val names = field?.let { element.getFieldValue(it)?.toString() }

    // 在当前 names 中使用正则或普通匹配
    val selfMatches = names?.contains(query) == true ||
            RegexUtils.matches(RegexUtils.compile(".*${Regex.escape(query)}.*"), names.convert())

    // 如果当前节点匹配，将其 recursiveCode 加入 matchSet
    if (selfMatches) {
        val code = element.getFieldValue("recursiveCode")?.toString()
        code?.let { matchSet?.add(it) }
    }

    // 2. 递归检查子节点（每个子节点都要检查，以便收集全部匹配）
    val children = element.getFieldValue("children")
    // The recursive call runs before the || so every child is visited even after a match. For
    // example, with query "Sales", root "HQ" and children "Sales East" and "Sales West", both
    // child codes are added and the root returns true though it does not match itself.
    var childrenMatches = false
    if (children is List<*>) {
        for (child in children) {
            if (child != null) {
                val childMatches = findRecursiveKeywordsMatches(query, child, matchSet)
                childrenMatches = childrenMatches || childMatches
            }
        }
    }

    return selfMatches || childrenMatches
}

/**
 * Writes codes top-down as parent code, underscore, child id. For example, a root with code "1"
 * and a child with id 7 gives "1_7", and that child's child with id 9 gives "1_7_9". The root's
 * own code is left as it is.
 */
fun appendRecursiveCode(element: Any, keyRecursiveCode: String = "recursiveCode") {
    val children = element.getFieldValue("children")
    if (children !is List<*>) return

    for (child in children) {
        if (child == null) continue

        val father = element.getFieldValue(keyRecursiveCode)
        val self = child.getFieldValue("id")
        // Set before recursing so the grandchildren build on the child's new code.
        child.setFieldValue(keyRecursiveCode, "$father" + "_$self")

        appendRecursiveCode(child, keyRecursiveCode)
    }
}

/**
 * Draws one node row and, when expanded, its subtree indented by depth.
 */
@Composable
fun ComposeTreeSelection(
    vmSelector: FormViewModel,
    model: ModelFlex,
    enable: Boolean,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    matchSet: Set<String>,
    element: Any,
    depth: Int = 0,
    disabledCondition: ((selectData: Set<Any>, selectedIds: Set<String>) -> Boolean) = { _, _ -> true }
) {
    Column {
        // Each node starts collapsed. Hidden children leave composition, so reopening a parent
        // shows them collapsed again.
        var isOpen by remember { mutableStateOf(false) }
        // Ignores its argument and reads the current isOpen: 0 degrees when open, -90 when closed.
        val getOpenDegree: (Boolean) -> Float = remember {
            { _: Boolean -> if (isOpen) 0f else -90f }
        }
        val progress = remember { Animatable(getOpenDegree(isOpen)) }

        val children = element.getFieldValue("children")
        val hasChildren = children is List<*> && children.isNotEmpty()

        // The whole row toggles isOpen, including on leaves, where nothing visible changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isOpen = !isOpen },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val condition = element.convertToId(model.selectType)

            // Reruns on each toggle and rotates the icon over 500 ms. A new toggle cancels the
            // running animation.
            LaunchedEffect(isOpen) {
                progress.animateTo(getOpenDegree(isOpen), tween(500))
            }

            // 缩进占位（每级缩进 10）
            SpacerInnerHorizontal((depth * 10).resize(375))

            // The expand icon appears only for non-empty children lists.
            if (hasChildren) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_expand),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(10.resize(375))
                        .rotate(progress.value),
                )
            }

            SpacerInnerHorizontal(10.resize(375))

            val textModifier = Modifier.padding(vertical = 5.resize(375))
            // Nodes whose code was collected by the search are tinted with the primary color.
            val color = if (matchSet.contains(element.getFieldValue("recursiveCode"))) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            val name = element.convertToDisplayName(model.selectType)

            ComposeBodyText(
                modifier = textModifier,
                text = name,
                color = color
            )

            // With recursiveRootDepth, only leaves get a checkbox; otherwise every node does. &&
            // binds before ||.
            if (model.recursiveRootDepth && !hasChildren || !model.recursiveRootDepth) {
                // Checked state comes from the id produced by convertToId being in selectedIds.
                val checked = selectedIds.contains(condition)

                ComposeCheckBox(checked = checked) {
                    vmSelector.updateRecursiveSelection(
                        model = model,
                        enable = enable,
                        selectData = selectData,
                        selectedIds = selectedIds,
                        element = element,
                        disabledCondition = disabledCondition
                    )
                }
            }
        }

        // Children are composed only while open, each one level deeper.
        AnimatedVisibility(visible = hasChildren && isOpen) {
            (children as? List<*>)?.forEach { child ->
                if (child != null) {
                    ComposeTreeSelection(
                        vmSelector = vmSelector,
                        model = model,
                        enable = enable,
                        selectData = selectData,
                        selectedIds = selectedIds,
                        matchSet = matchSet,
                        element = child,
                        depth = depth + 1,
                        disabledCondition = disabledCondition
                    )
                }
            }
        }
    }
}

/**
 * Owns the filtered tree state and the match set, and lays the roots out in a scrolling column.
 */
@Composable
fun ComposeOrganizationRecursiveSelection(
    vmSelector: FormViewModel,
    model: ModelFlex,
    keyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    refreshKey: String?,
    enable: Boolean,
    totalData: List<Any>?,
    textQuery: String? = null,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    extraIds: Set<String>?,
    disabledCondition: ((selectData: Set<Any>, selectedIds: Set<String>) -> Boolean) = { _, _ -> true }
) {
    val scrollState = rememberScrollState()
    val scopeDepth = rememberCoroutineScope()
    // Holds the top-level records that survived filtering. matchSet is replaced as a whole so
    // readers recompose.
    val treeData = remember { mutableStateListOf<Any>() }
    var matchSet by remember { mutableStateOf<Set<String>>(LinkedHashSet()) }
    var init by remember { mutableStateOf(false) }

    // A new model resets init, so the next filtering pass stamps codes again.
    LaunchedEffect(model) {
        init = false
    }

    // Restarts whenever the data, query or refreshKey changes, cancelling the previous pass.
    // ensureActive then stops a stale filter between records.
    LaunchedEffect(totalData, textQuery, refreshKey) {
        val matches = LinkedHashSet<String>()
        val filtered = withContext(Dispatchers.IO) {
            totalData?.filter { element ->
                ensureActive()
                // appendRecursiveCode mutates the records of totalData in place.
                if (!init) {
                    appendRecursiveCode(element)
                }
                // A root is kept if any node in its subtree matches. Its children are not pruned,
                // so all of them still render.
                findRecursiveKeywordsMatches(textQuery, element, matches)
            }.orEmpty()
        }

        // Runs after withContext returns, back in the effect's own context, so the list and the
        // set change together.
        treeData.clear()
        treeData.addAll(filtered)
        matchSet = matches
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
    ) {
        // One tree at depth 0 per kept root.
        treeData.map { element ->
            ComposeTreeSelection(
                vmSelector = vmSelector,
                model = model,
                enable = enable,
                selectData = selectData,
                selectedIds = selectedIds,
                matchSet = matchSet,
                element = element,
                disabledCondition = disabledCondition
            )
        }

        // A fixed trailer of spacing and the "NoMore" text always ends the list.
        SpacerInnerVertical(50.resize(375))
        ComposeContentText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "NoMore"
        )
        SpacerInnerVertical(50.resize(375))
    }
}

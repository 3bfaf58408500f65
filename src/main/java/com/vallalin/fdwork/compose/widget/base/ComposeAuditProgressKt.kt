/*
 * Renders an audit-progress section into a lazy list: a sticky expandable title row, one item
 * holding a card of steps, and the composable that draws a single step of that timeline.
 * composeAuditProgress picks the model and looks up its expand view model by key. It adds nothing
 * when either the base view model or that expand view model is missing. The header and the card
 * collect the same expand flow, and both are gated on the visible set containing the model's
 * permission key. ComposeAuditProgressStep lays out a dot, a vertical line, the step name, time
 * and user with a ConstraintSet whose shape changes once the step has an operation time.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel as ExpandViewModel
import app.form.ComposeNavigator as NavigationViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import com.google.gson.Gson as ApiService
import state.collectExpandState
import theme.ThemeColors.dividerColor

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
fun LazyListScope.composeAuditProgress(
    viewModel: BaseViewModel? = null,
    vmNav: NavigationViewModel? = null,
    visibleSet: HashSet<String>? = viewModel?.visible?.value as HashSet<String>?,
    item: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, ExpandViewModel>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    if (viewModel == null) return

    // The first entry of the child list wins; the parent model is used only when that list is
    // empty.
    val model = item.second.firstOrNull() ?: item.first

    val key = model.initKeyExpand()

    // Without an expand view model registered under this key the function returns before adding
    // the header or the item, so the section is absent from the list.
    val vmExpand: ExpandViewModel = vmExpandSet?.get(key) ?: return

    val stickyHeaderKey: String = model.initKeyStickyHeader()

    // The header slot is always added under its key, but stays empty unless the visible set holds
    // the model's permission key and the model has showTitle set.
    stickyHeader(key = stickyHeaderKey) {
        if (!visibleSet.isNullOrEmpty() &&
            visibleSet.contains(model.keyPermission) &&
            model.showTitle
        ) {
            val expanded = collectExpandState(vmExpand.expandFlow)

            val api: ApiService = koinInject()

            val selectModelJson = model.selectModelJson

            // The remembered object is passed as the effect's block. The effect restarts only when
            // selectModelJson changes or the header re-enters composition, so a new block produced
            // by changed remember keys does not run until then.
            LaunchedEffect(
                selectModelJson,
                remember(
                    model,
                    viewModel,
                    api,
                    vmExpand,
                ) {
                    ComposeAuditProgressComposeAuditProgressClosure1x1x1(model, viewModel, api, vmExpand)
                }
            )

            ComposeExpandTitleWithBtnGroup(
                displayTitle = model.keyTitle,
                additionalTitle = model.roundBracketTitle ?: model.placeholderSupplementKey,
                operations = mutableListOf(1),
                show = vmExpand,
                expanded = expanded,
                isSticky = true,
                showDivider = false,
                verticalMargin = semiVMargin(),
            )
        }
    }

    val keyPermission = model.keyPermission
    val path = model.path
    val requestItems = vmExpand.requestItems

    // Condition of the first request: the action's condition, or the first non-empty id-like value of a map
    val condition: String? = when (val first = requestItems.firstOrNull()) {
        is ResponseAction -> first.condition
        is Map<*, *> -> {
            @Suppress("UNCHECKED_CAST")
            val map = first as Map<String?, Any?>

            // Keys are tried in order, the null key first, and the first with a non-empty string
            // value wins. For example, for {id="", hash="a1"} id is skipped and condition becomes
            // "a1"; a map with none of these keys gives null.
            arrayOf(null, "id", "hash", "value").firstOrNull {
                !map[it]?.toString().isNullOrEmpty()
            }?.let { map[it]?.toString() }
        }

        else -> null
    }

    // Index -1 and the condition as id give the item a key that changes when the first request
    // changes, so the lazy list treats it as a new item.
    val keyCell: String = initKeyCell(keyPermission, path, -1, id = condition)

    item(key = keyCell) {
        val expanded: Boolean? by collectExpandState(vmExpand.expandFlow)

        // expanded is nullable and only an explicit true shows the card, so a null state counts as
        // collapsed.
        if (requestItems.isNotEmpty() &&
            !visibleSet.isNullOrEmpty() &&
            visibleSet.contains(model.keyPermission) &&
            expanded == true
        ) {
            // The card content is built from the requestItems list read from vmExpand when this
            // scope was built.
            ComposeCommonCard(content = ComposeAuditProgressComposeAuditProgressClosure2x1(requestItems))
        }
    }
}

/**
 * Draws the step at index, taking its texts from item's fields; requestItems is used only for its
 * size, to tell whether this is the last step.
 */
@Composable
fun ComposeAuditProgressStep(
    index: Int,
    requestItems: List<*>,
    item: Any?,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
) {
    val context = LocalContext.current

    // Layout ids of dot, divider, step name, operation time and operation user
    val ids = arrayOf("step", "divider", "stepName", "operationTime", "operationUser")

    val margin = resize(10, 375)

    // Keying remember on the field value as well as the item rereads the operation time when the
    // same item object later carries a new value.
    val operationTime by remember(item, item.getFieldValue("operationTime")) {
        mutableStateOf(item.getFieldValue("operationTime"))
    }

    // A step is finished once it has an operation time
    val isFinish by remember(operationTime) {
        derivedStateOf {
            !operationTime?.toString().isNullOrEmpty()
        }
    }

    val constraintSet = ConstraintSet {
        val refs = ids.map { createRefFor(it) }

        constrain(refs[0]) {
            start.linkTo(parent.start, margin)
            top.linkTo(parent.top, margin)
        }

        // Vertical line through the dot, cut at the first and the last step
        constrain(refs[1]) {
            // fillToConstraints stretches the line between its top and bottom links. Its start and
            // end both follow the dot's edges, so the narrow line sits centred under the dot.
            height = Dimension.fillToConstraints

            start.linkTo(refs[0].start)

            // For the first step the line begins below the dot, and for the last it ends above it.
            // Middle steps run from row top to row bottom, so the lines of adjacent rows join into
            // one.
            if (index == 0)
                top.linkTo(refs[0].bottom)
            else
                top.linkTo(parent.top)

            end.linkTo(refs[0].end)

            if (index == requestItems.size - 1)
                bottom.linkTo(refs[0].top)
            else
                bottom.linkTo(parent.bottom)
        }

        // The name sits right of the dot by margin and is vertically centred on it.
        constrain(refs[2]) {
            start.linkTo(refs[0].end, margin)
            top.linkTo(refs[0].top)
            bottom.linkTo(refs[0].bottom)
        }

        // Time and user are constrained only for a finished step, matching the composables that
        // are emitted only in that case below.
        if (isFinish) {
            constrain(refs[3]) {
                top.linkTo(refs[0].top)
                end.linkTo(parent.end, margin)
                bottom.linkTo(refs[0].bottom)
            }

            constrain(refs[4]) {
                start.linkTo(refs[0].end, margin)
                top.linkTo(refs[2].bottom)
            }
        }
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = resize(40, 375)),
    ) {
        // A finished step shows a dot filled with the primary colour and a transparent border; an
        // open step shows a surface-coloured dot outlined in the divider colour.
        Box(
            modifier = Modifier
                .size(resize(18, 375))
                .border(
                    resize(1, 375),
                    if (isFinish) Color.Transparent else dividerColor,
                    CircleShape,
                )
                .background(
                    if (isFinish) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    CircleShape,
                )
                .layoutId(ids[0]),
            contentAlignment = Alignment.Center,
        ) {
            // The dot label is the item's value field, or the index when that field is absent; for
            // example, index 2 with no value shows "2".
            ComposeContentSecondaryText(
                text = (item.getFieldValue("value") ?: index).toString(),
                fontSize = 12,
                screenWidth = 375,
                color = if (isFinish) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary,
            )
        }

        Box(
            Modifier
                .width(resize(1, 375))
                .background(dividerColor)
                .layoutId(ids[1])
        )

        ComposeBodyText(
            modifier = Modifier.layoutId(ids[2]),
            text = item.getFieldValue("displayText")?.toString() ?: "-",
            color = if (isFinish) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSecondary,
            fontWeight = FontWeight.Bold,
        )

        if (isFinish) {
            ComposeContentSecondaryText(
                modifier = Modifier.layoutId(ids[3]),
                text = operationTime?.toString() ?: "-",
            )

            // The user line appends the operationKey lookup from the injected key map after a
            // space, and uses an empty string when that lookup gives null.
            ComposeBodyText(
                modifier = Modifier.layoutId(ids[4]),
                text = "${item.getFieldValue("operationUser")?.toString()} ${
                    sauryKeyMap.getSauryValue(context, "operationKey") ?: ""
                }",
            )
        }
    }
}

/*
 * Draws a record's case lawyers as a section of a lazy list. composeCaseLawyerList adds one titled
 * item. ComposeCaseLawyerList builds a tab and a pager page per group in groupKeys, with tags and
 * groupKeys sharing indexes with the pages, so page n reads tags[n] and groupKeys[n].
 * ComposableDescCaseLawyerPageContent lists a page's lawyers from the role-keyed member map and,
 * for allocations, adds the share controls. rememberValidations counts validateFlag deliveries,
 * and that count keys each lawyer row.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import com.vallalin.fdwork.compose.widget.base.BaseListBottomSheet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.lifecycle.Observer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.navigation.compose.rememberNavController
import app.config.form.ConfigViewModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.handler.base.handlerCaseLawyerList
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.composeSectionTitle
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import app.action.FieldNameConstants
import enums.CaseLawyerFilter

/**
 * The case lawyers of a record's detail (view type 21): a title, then the lawyers grouped by role
 * ([ComposeCaseLawyerList]); shown only when the group's keyPermission is visible.
 */
fun LazyListScope.composeCaseLawyerList(
    viewModel: BaseViewModel? = null,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    // Without a view model nothing is added to the list.
    viewModel ?: return
    val title = configJsonFlex.first
    // A null from composeSectionTitle leaves the list without this section.
    val model = composeSectionTitle(visibleSet, configJsonFlex) ?: return
    // The key comes from the model and the content type from the title's keyTitle, so the lazy
    // list can reuse the item's composition.
    item(key = initKeyContent(model), contentType = title.keyTitle) {
        // Observing validateFlag recomposes the item each time a new value is posted.
        val validateFlag = viewModel.validateFlag.observeAsState()
        // The closure receives whether the group's keyPermission is in visibleSet; a null
        // visibleSet counts as not visible.
        ComposeCaseLawyerListComposeCaseLawyerListClosure1x1(
            model, validateFlag, model.content, viewModel, false
        ).invoke(visibleSet?.contains(title.keyPermission) == true)
    }
}

/** The lawyers' allocation of a record's detail (view type 50): the lawyer groups with their allocation ratios (the model's type 50). */
fun LazyListScope.composeCaseLawyerAllocation(
    viewModel: BaseViewModel? = null,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) = composeCaseLawyerList(viewModel, visibleSet, configJsonFlex, vmExpandSet, vmExpandState)

/**
 * The lawyers of a case grouped by role: one tab and pager page per role of the model's views (a view's `tag` is the
 * `lawyerRole` of the lawyers in its group, handlerCaseLawyerList); each page is a card listing that role's lawyers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComposeCaseLawyerList(
    viewModel: BaseViewModel,
    model: ModelFlex,
    isForm: Boolean,
    lawyerList: MutableList<Map<String, Any>>?,
    rules: Boolean,
    validateFlag: Int,
) {
    // Both lists are remembered per model, so a new model starts with empty tags and groups.
    val tags = remember(model) { mutableStateListOf<String>() }
    val groupKeys = remember(model) { mutableStateListOf<ModelFlex>() }
    // The returned member data is passed unchanged to every page, which looks up its lawyers by
    // the page's tag.
    val memberData = handlerCaseLawyerList(model, lawyerList, tags, groupKeys)
    // Only model type 50 shows allocation shares; every other type is the plain list.
    val type = if (model.type == 50) CaseLawyerFilter.ALLOCATION else CaseLawyerFilter.DEFAULT
    // A ConfigViewModel's navigator is reused; any other view model gets a ComposeNavigator over a
    // newly remembered nav controller.
    val vmNav = (viewModel as? ConfigViewModel)?.navigator ?: ComposeNavigator(rememberNavController())
    // The page count lambda reads groupKeys, so the pager follows the list as it grows or shrinks.
    val pagerState = rememberPagerState { groupKeys.size }
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        // With no groups the tab row is left out, and the pager below has zero pages.
        if (groupKeys.isNotEmpty()) {
            // coerceAtMost keeps the selection inside the tabs when groupKeys shrinks; current
            // page 3 with two groups selects tab 1.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage.coerceAtMost(groupKeys.size - 1),
                edgePadding = hMargin(),
                containerColor = MaterialTheme.colorScheme.background,
            ) {
                // A tab's index is its page's index; a tap animates the pager there on the
                // remembered scope.
                groupKeys.forEachIndexed { index, group ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = {
                            ComposeBodyText(textKey = group.keyTitle ?: group.tag)
                        },
                    )
                }
            }
        }
        // Pages allow editing only when rules is true and the model is enabled.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = hMargin(), vertical = semiVMargin()),
            pageSpacing = hMargin(),
        ) { page ->
            ComposableDescCaseLawyerPage(
                type, isForm, groupKeys, tags, memberData, viewModel, validateFlag, vmNav, rules && model.enabled
            )(this, page)
        }
    }
}

/** A role's page: the lawyers of the page's group, each a [ComposeCaseLawyer] row. */
internal class ComposableDescCaseLawyerPageContent(
    private val groupKeys: List<ModelFlex>,
    private val page: Int,
    private val tags: List<String>,
    private val memberData: SnapshotStateMap<String, MutableList<Map<String, Any>>>,
    private val viewModel: BaseViewModel,
    private val type: CaseLawyerFilter,
    private val isForm: Boolean,
    private val validateFlag: Int,
    private val vmNav: ComposeNavigator,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    /**
     * Reads the page's lawyers from memberData through the page's tag and shows them as rows, once
     * in the page's list and once in a bottom sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // A page beyond tags, or a tag with no entry in memberData, gives an empty list, which
        // shows NoData.
        val members = tags.getOrNull(page)?.let { memberData[it] }.orEmpty()
        // the lawyers' rows are read again at each validation (the shares spread by AllocationUtils are in the maps)
        val validations = rememberValidations(viewModel)
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = hMargin(), vertical = semiVMargin())) {
            // The share controls exist only for the ALLOCATION type.
            if (type == CaseLawyerFilter.ALLOCATION) {
                // the role's shares are spread to total 100 as its lawyers change; the button spreads them evenly
                val key = tags.getOrNull(page).orEmpty()
                // oldSize is remembered per members list and starts at its size; the closure below
                // receives it with the role tag.
                val oldSize = remember(members) { mutableIntStateOf(members.size) }
                // Keying on the size as well reruns the effect when lawyers are added to or
                // removed from the same list, not only when the list is replaced.
                LaunchedEffect(members, members.size) {
                    ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x2x1(members, viewModel, key, oldSize)(this)
                }
                // The flag starts false again for every new members list; the effect below
                // receives it.
                val showEqualDistribution = remember(members) { mutableStateOf(false) }
                LaunchedEffect(members) {
                    ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x3x1(members, showEqualDistribution)(this)
                }
                // The equal-split content is shown only while showEqualDistribution is true.
                AnimatedVisibility(
                    visible = showEqualDistribution.value,
                ) { ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x4(members, viewModel, key)(this) }
            }
            // all of the role's lawyers in a sheet
            val showMore = remember { mutableStateOf(false) }
            // The button that opens the sheet appears only when the role has lawyers.
            if (members.isNotEmpty()) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { showMore.value = true }, content = `ComposableSingletons$ComposeCaseLawyerListKt`.lambda_2)
                }
            }
            // A page with no group at its index draws no sheet.
            groupKeys.getOrNull(page)?.let { group ->
                BaseListBottomSheet(
                    visible = showMore.value,
                    dragHandle = { ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x5(group, showMore)() },
                    onDismiss = { showMore.value = false },
                ) {
                    // The sheet lists the same rows as the page, followed by one trailing item.
                    members.forEach { member ->
                        item {
                            // When the validation count changes, the row's remembered state is
                            // dropped and the row is built again.
                            key(validations) {
                                ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x7x1x1x1x1(
                                    viewModel, vmNav, member, type, enabled, isForm, validateFlag
                                )(this)
                            }
                        }
                    }
                    item { `ComposableSingletons$ComposeCaseLawyerListKt`.lambda_1() }
                }
            }
            // weight(1f) gives the list the height left below the controls.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // An empty role shows a single NoData item instead of rows.
                if (members.isEmpty()) {
                    item { ComposeBodyText(textKey = "NoData") }
                }
                members.forEach { member ->
                    item {
                        // Keyed the same way as the sheet's rows, so both rebuild after the same
                        // validation.
                        key(validations) {
                            ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x7x1x1x1x1(
                                viewModel, vmNav, member, type, enabled, isForm, validateFlag
                            )(this)
                        }
                    }
                }
            }
        }
    }
}

/** Counts the view model's validations: each delivery of its validateFlag, which a re-read of the members asks for. */
@Composable
private fun rememberValidations(viewModel: BaseViewModel): Int {
    // The count is remembered per view model and starts at 0 for a new one.
    val count = remember(viewModel) { mutableIntStateOf(0) }
    DisposableEffect(viewModel) {
        // Every delivery counts, even a repeated value; if validateFlag already holds a value,
        // registering delivers it at once, so the count starts at 1.
        val observer = Observer<Int?> { count.intValue++ }
        viewModel.validateFlag.observeForever(observer)
        // Removing the observer on dispose stops the counting when the view model changes or the
        // composable leaves; a forever observer is not removed by any lifecycle.
        onDispose { viewModel.validateFlag.removeObserver(observer) }
    }
    // Reading intValue here makes the caller recompose whenever the count changes.
    return count.intValue
}

/** One lawyer of a role: the name; an allocation shows the lawyer's share. */
@Composable
fun ComposeCaseLawyer(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    vmNav: ComposeNavigator,
    member: Map<String, Any?>,
    type: CaseLawyerFilter,
    isEnable: Boolean,
    isForm: Boolean,
    validateFlag: Int,
) {
    Row(
        modifier = modifier.padding(vertical = semiVMargin()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name takes the row's free width, which pushes the share to the end.
        ComposeBodyText(modifier = Modifier.weight(1f), text = caseLawyerName(member))
        if (type == CaseLawyerFilter.ALLOCATION) {
            // the lawyer's share, in the first allocation field it has
            FieldNameConstants.allocationRateFields.firstNotNullOfOrNull { getFieldValue(member, it) }?.let {
                // Trailing zeros are dropped, so "12.50" shows as 12.5% and "100.00" as 100%; a
                // value that is not a number is shown as it is.
                val percentage = it.toString().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: it.toString()
                ComposeBodyText(modifier = Modifier.padding(start = hMargin()), text = "$percentage%")
            }
        }
    }
}

/** The shown name of a lawyer: the usual name fields. */
internal fun caseLawyerName(member: Map<String, Any?>): String =
    (member["lawyerName"] ?: member["name"] ?: member["userName"])?.toString() ?: ""

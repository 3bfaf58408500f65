/*
 * Builds a search sheet with Compose Material 3. ComposeSearch keeps the typed keyword in saveable
 * state and copies it into the search model held by a KeywordSearchForm. That model is either a
 * mutable map or an object whose matching property is set by reflection. ComposeSearch then passes
 * reset and confirm handlers to ComposeBaseSearch, which shows a modal bottom sheet with a search
 * bar, caller content and an action row from ComposeSearchActions laid over the bottom of a Box.
 * The job-returning startHidden function built in ComposeBaseSearch is handed down to the action
 * row and from there to onConfirm.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.modifier.paddingBottomSheet
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoMore
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.fillDiffContent
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.action.FieldNameConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import app.usecase.KeywordSearchForm
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField

/**
 * Draws nothing at all when modalBottomSheet is false, so the caller controls visibility through
 * that flag rather than through sheetState alone.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ComposeBaseSearch(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    modelFlex: ModelFlex? = null,
    sheetState: SheetState,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    keySearchTitle: String = "PleaseSelect",
    keywordsQuery: String = "KeyWord",
    textQuery: String,
    onQueryChange: (String) -> Unit,
    modalBottomSheet: Boolean,
    singleSelection: Boolean = false,
    selectorActions: List<ResponseAction>? = null,
    onSearch: (() -> Unit)? = null,
    onReset: (() -> Unit)? = null,
    onConfirm: ((() -> Job) -> Unit)? = null,
    onDoAction: (ResponseAction) -> Unit = remember { ComposeSearchComposeBaseSearchClosure1x1 },
    onDismiss: () -> Unit = ComposeSearchComposeBaseSearchClosure2,
    snackContent: @Composable ColumnScope.() -> Unit = ComposeSearchComposeBaseSearchClosure3,
    searchContent: @Composable ColumnScope.() -> Unit = ComposeSearchComposeBaseSearchClosure4,
    content: @Composable ColumnScope.() -> Unit = ComposeSearchComposeBaseSearchClosure5,
    extras: @Composable ColumnScope.() -> Unit = ComposeSearchComposeBaseSearchClosure6,
) {
    // This scope is one of the remember keys for startHidden, so the same function is reused
    // across recompositions until scope, sheetState or onDismiss changes.
    val scope = rememberCoroutineScope()
    // The active flag is saveable, so it survives configuration changes; the input field closure
    // and onExpandedChange both read and write this one state object.
    val active = rememberSaveable(init = ComposeSearchComposeBaseSearchActiveClosure2x1)

    if (modalBottomSheet) {
        // Handed to the confirm handler
        val startHidden = remember(scope, sheetState, onDismiss) { ComposeSearchComposeBaseSearchStartHiddenClosure2(scope, sheetState, onDismiss)() }

        // The drag handle slot receives the title and onDismiss, so the sheet's header is built
        // from the same title string passed in by the caller.
        ModalBottomSheet(
            onDismissRequest = ComposeSearchComposeBaseSearchClosure7(onDismiss),
            modifier = Modifier
                .fillMaxWidth()
                .paddingBottomSheet(),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = ComposeSearchComposeBaseSearchClosure8(keySearchTitle, onDismiss),
        ) {
            // snackContent is placed above the Box, so it is not covered by the action row that is
            // aligned to the Box's bottom.
            snackContent()

            // The Box provides the BoxScope that ComposeSearchActions needs to align its container
            // to BottomCenter over the column.
            Box {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = hMargin()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // expanded is fixed to false, so the search bar never opens its own expanded
                    // view; searchContent is passed only as the bar's content slot, and
                    // onExpandedChange is remembered per active state object.
                    SearchBar(
                        inputField = ComposeSearchComposeBaseSearchClosure9x1x1x1(
                            textQuery,
                            active,
                            onQueryChange,
                            keywordsQuery,
                            sauryKeyMap
                        ),
                        expanded = false,
                        onExpandedChange = remember(active) { ComposeSearchComposeBaseSearchClosure9x1x1x2x1(active) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(1.dp),
                        colors = SearchBarColors(
                            MaterialTheme.colorScheme.background,
                            MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                        tonalElevation = 0.dp,
                        shadowElevation = 0.dp,
                        windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                        content = ComposeSearchComposeBaseSearchClosure9x1x1x3(searchContent)
                    )

                    // Caller content sits directly under the search bar inside the same padded,
                    // centred column.
                    content()
                }

                // Drawn after the column inside the Box, so the action row is laid over the
                // column's lower edge rather than pushing content down.
                ComposeSearchActions(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    modelFlex = modelFlex,
                    singleSelection = singleSelection,
                    selectorActions = selectorActions,
                    onConfirm = onConfirm,
                    onDoAction = onDoAction,
                    startHidden = startHidden
                )
            }

            // extras follow the Box, outside the region the action row overlays.
            extras()
        }
    }
}

// Sets the search bar's active state
internal fun setSearchActive(active: MutableState<Boolean>, value: Boolean) {
    // Writing the MutableState triggers recomposition of anything that reads active.
    active.value = value
}

/**
 * T is reified because onReset builds a fresh T with T::class.createInstance(), which throws
 * unless T has a constructor whose parameters are all optional.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal inline fun <reified T : Any> ComposeSearch(
    vmAdvanceSearch: KeywordSearchForm,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    modalBottomSheet: Boolean,
    noinline onDismiss: () -> Unit = ComposeSearchComposeSearchClosure,
) {
    // skipPartiallyExpanded = true makes the sheet open fully instead of stopping at a half-height
    // state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val textQuery = rememberSaveable(init = ComposeSearchComposeSearchTextQueryClosure2x1)
    val scopeFilter = rememberCoroutineScope()

    // Keyed on Unit, so it runs once each time ComposeSearch enters composition; the IO job
    // belongs to scopeFilter and is cancelled when this composable leaves.
    LaunchedEffect(Unit) {
        scopeFilter.launch(Dispatchers.IO, block = ComposeSearchComposeSearchClosure2x1x1(vmAdvanceSearch, textQuery))
    }

    // Writes the typed keyword into the search model's keyword fields
    LaunchedEffect(textQuery.value) {
        // Reruns on every keyword change and does nothing while the target is null. Typing "abc"
        // writes "abc"; clearing the field writes null because of ifEmpty.
        vmAdvanceSearch.targetState.value?.let { request ->
            if (request !is HashMap<*, *>) {
                // Only the first property whose name is in filterSet is written.
                // declaredMemberProperties skips inherited members, and a property with no backing
                // field gives a null javaField, so it is left untouched.
                request.javaClass.kotlin.declaredMemberProperties
                    .find { it.name in vmAdvanceSearch.filterSet }
                    ?.javaField
                    ?.let { field ->
                        field.isAccessible = true
                        // isAccessible allows private backing fields to be set directly.
                        field.set(request, textQuery.value.ifEmpty { null })
                    }
            } else {
                // For a map target, every key in filterSet receives the same keyword, unlike the
                // object branch, which sets a single property.
                vmAdvanceSearch.filterSet.forEach { key ->
                    (request as MutableMap<String, Any?>)[key] = textQuery.value.ifEmpty { null }
                }
            }
        }
    }

    // ComposeBaseSearch receives only plain values and callbacks; all writes to the search model
    // stay in the handlers defined here.
    ComposeBaseSearch(
        sheetState = sheetState,
        sauryKeyMap = sauryKeyMap,
        keySearchTitle = vmAdvanceSearch.keySearchTitle,
        keywordsQuery = vmAdvanceSearch.keywordsQuery,
        textQuery = textQuery.value,
        onQueryChange = { textQuery.value = it },
        modalBottomSheet = modalBottomSheet,
        // Clears the keyword and resets the search model, keeping its sorting
        onReset = {
            textQuery.value = ""
            val searchModel = vmAdvanceSearch.targetState
            if (searchModel.value is MutableMap<*, *>) {
                // Example: {sorting=desc, name=x} becomes {sorting=desc}; a map without sorting
                // ends up holding sorting=null.
                val map = searchModel.value as MutableMap<String, Any?>
                val sorting = map["sorting"]
                map.clear()
                map["sorting"] = sorting
            } else {
                // For object models, a new default T is passed to fillDiffContent on the target
                // state.
                vmAdvanceSearch.targetState.fillDiffContent(T::class.createInstance())
            }
            vmAdvanceSearch.flexGroups.value?.flatMap { it.second }?.forEach { flex ->
                flex.selectedList = null
                // Every flex in every group's list has its selection and content cleared before
                // validateForm runs on the emptied form.
                flex.content = null
            }
            vmAdvanceSearch.validateForm()
        },
        onConfirm = { startHidden -> startHidden() },
        onDismiss = onDismiss,
        content = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // visible is always true here, so the form content is always shown inside the
                // scrolling column.
                AnimationSlideContent(visible = true) { ComposeSearchComposeSearchClosure7x1x1(vmAdvanceSearch)() }
                // Closes the scrolling list with an end-of-list hint placed after the form
                // content.
                ComposeNoMore(Modifier.fillMaxWidth())
            }
        }
    )
}

@Composable
fun BoxScope.ComposeSearchActions(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    modelFlex: ModelFlex? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    singleSelection: Boolean = false,
    selectorActions: List<ResponseAction>? = null,
    onConfirm: ((() -> Job) -> Unit)? = null,
    onDoAction: (ResponseAction) -> Unit = remember { { _: ResponseAction -> } },
    startHidden: () -> Job,
) {
    val actionCreateData = remember { mutableStateOf<ResponseAction?>(null) }

    // Keyed on list size, so a replacement list of the same size (3 to 3 with different actions)
    // does not refresh actionCreateData.
    LaunchedEffect(selectorActions?.size) {
        // Picks the first action whose name is in newDataActions, or null when none matches or the
        // list is null.
        actionCreateData.value = selectorActions?.firstOrNull { it.name in FieldNameConstants.newDataActions }
    }

    // Three cases: a create action shows the full row; without one, multi-selection shows the
    // simpler confirm row; single selection without a create action shows no row.
    if (actionCreateData.value != null) {
        ComposeSearchContainer(
            content = ComposeSearchComposeSearchActionsClosure3(
                modelFlex,
                singleSelection,
                sauryKeyMap,
                onConfirm,
                startHidden,
                actionCreateData,
                viewModel,
                onDoAction,
                vmNav
            )
        )
    } else if (!singleSelection) {
        ComposeSearchContainer(
            content = ComposeSearchComposeSearchActionsClosure4(sauryKeyMap, onConfirm, startHidden)
        )
    }
}

@Composable
fun BoxScope.ComposeSearchContainer(
    content: @Composable RowScope.() -> Unit = {},
) {
    // Pinned to the bottom of the enclosing Box with a surface background, so it covers the
    // content underneath it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(MaterialTheme.colorScheme.surface)
            // Swallows taps so they do not fall through to the content below
            .clickable {}
    ) {
        // Horizontal padding and gap between actions are both scaled through resize.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = resize(17, 375)),
            horizontalArrangement = Arrangement.spacedBy(resize(23, 375))
        ) {
            content()
        }

        // Adds bottom spacing under the action row.
        SpacerInnerVertical(resize(10, 375))

        // Extra space the height of the navigation bar inset keeps the actions above the system
        // navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

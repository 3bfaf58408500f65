package com.vallalin.fdwork.compose.popup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import buttons.ButtonType
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import constraints.CompositionSource
import constraints.ConstraintScope
import constraints.InvalidationStrategy
import app.config.form.ConfigFormModel
import app.usecase.SortingViewModel
import theme.LocalThemeColors

/**
 * Content of the advanced search popup, laid out by id: a scrollable form column (ids[0]),
 * a divider (ids[1]) and an action row with the reset and search buttons (ids[2]).
 *
 * @param contentTracker Set each time the content is composed.
 * @param compositionSource Switched from Unknown to Content on first composition.
 * @param ids Layout ids of the form column, the divider and the action row.
 * @param formMaxHeight Maximum height of the form column.
 * @param scrollState Scroll state of the form column.
 * @param radii Radius of the bottom corners of the form and action backgrounds.
 * @param configJsonFlex Groups of form fields, each a parent field with its child fields.
 * @param screenWidth Used to scale sizes to the screen.
 * @param vmFormAdvanceSearch Holds the advanced search form.
 * @param vmSorting Holds the popup visibility per popup key.
 * @param currentPopupKey Key of this popup.
 * @param onDismiss Closes the popup.
 */
internal fun ComposePopupSortingClosure3(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    changed: Int,
    ids: Array<String>,
    formMaxHeight: Dp,
    scrollState: ScrollState,
    radii: Dp,
    configJsonFlex: State<List<Pair<ModelFlex, List<ModelFlex>>>?>,
    screenWidth: Int,
    vmFormAdvanceSearch: ConfigFormModel,
    vmSorting: SortingViewModel,
    currentPopupKey: String,
    onDismiss: () -> Unit
): @Composable ConstraintScope.() -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only the first composition changes the source. Later compositions leave it as it is.
        compositionSource.value = CompositionSource.Content
    }

    Column(
        modifier = Modifier
            .layoutId(ids[0])
            .heightIn(max = formMaxHeight)
            .verticalScroll(scrollState)
            .background(
                LocalThemeColors.current.surface,
                RoundedCornerShape(bottomEnd = radii, bottomStart = radii)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerInnerVertical()
        // A null group list leaves only the top spacer. Groups whose parent type is 14 are shown
        // without labels.
        configJsonFlex.value?.forEach { (key, value) ->
            CommonFlexCard(
                modifier = Modifier
                    .padding(horizontal = resize(10, screenWidth)),
                vmForm = vmFormAdvanceSearch,
                flexChildren = value,
                showDivider = false,
                isLabelVisible = key.type != 14
            )
        }
    }

    BaseDivider(
        modifier = Modifier.layoutId(ids[1])
    )

    Row(
        modifier = Modifier
            .layoutId(ids[2])
            .background(
                LocalThemeColors.current.surface,
                RoundedCornerShape(bottomEnd = radii, bottomStart = radii)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Search Action
        val startSearchAction = remember(vmFormAdvanceSearch, vmSorting, currentPopupKey, onDismiss) {
            // The action is remembered by its inputs, so both buttons share one instance across
            // recompositions. Their own remember keys then change only when those inputs change.
            ComposePopupSortingComposeAdvanceSearchStartSearchClosure5x2x1x1(
                vmFormAdvanceSearch,
                vmSorting,
                currentPopupKey,
                onDismiss
            )
        }

        // Both buttons share this height, scaled to the screen width.
        val textFieldHeight = resize(35, screenWidth)

        // This spacer and the one after the reset button have equal weights, so they split the
        // free width. That centers the reset button between the row start and the search button.
        Spacer(modifier = Modifier.weight(1f))

        ComposeThemeColorBtn(
            modifier = Modifier
                .height(textFieldHeight),
            text = "Reset",
            type = ButtonType.NoBackgroundBtn,
            cornerPercent = 50,
            onClick = remember(vmFormAdvanceSearch, startSearchAction, vmSorting, currentPopupKey) {
                // The handler clears every form field, runs the search and then marks this popup
                // hidden. It is rebuilt whenever the shared search action changes.
                ResetAndSearchAction(
                    vmFormAdvanceSearch = vmFormAdvanceSearch,
                    startSearch = startSearchAction,
                    vmSorting = vmSorting,
                    currentPopupKey = currentPopupKey
                )
            }
        )

        Spacer(modifier = Modifier.weight(1f))

        ComposeThemeColorBtn(
            modifier = Modifier.width(resize(298, screenWidth))
                .height(textFieldHeight),
            text = "AdvancedSearch",
            type = ButtonType.StrokeBtn,
            cornerPercent = 50,
            onClick = remember(startSearchAction) {
                // The search button only runs the search. It does not clear the form or close the
                // popup.
                AdvancedSearchAction(startSearchAction)
            }
        )

        // Fixed trailing gap after the search button, scaled like the other sizes.
        SpacerInnerHorizontal(resize(17, screenWidth))
    }
}

/*
 * Builds the content of a flow row of keyword chips as a composable function object whose
 * constructor fields hold the state it reads. Each pass may emit up to four kinds of children in
 * order: an editor row for the keyword being typed, an optional word-segment switch, one animated
 * chip per cached keyword, and an animated add item. Reading snapshot-backed values such as
 * keywordDelegate, splitKeywords and cacheKeywords makes the row recompose when they change. Child
 * closures get the same state objects, so their edits show up on this function's next pass.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.widget.base.ComposeSwitcher
import com.vallalin.fdwork.template.widget.resize
import app.form.ComposeNavigator
import app.usecase.FormViewModel
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import com.vallalin.fdwork.model.compose.ModelAlertDialog

@OptIn(ExperimentalLayoutApi::class)
internal class ComposeChipsPreCheckComposeChipsPreCheckClosure6x1(
    private val showSplitKeywords: Boolean,
    private val chipsHeight: Dp,
    private val splitKeywords: State<Boolean?>,
    private val vmSelector: FormViewModel,
    private val cacheKeywords: SnapshotStateList<String>,
    private val showAddsWhenSplit: Boolean,
    private val keywordDelegate: MutableState<String?>,
    private val paddingChips: Dp,
    private val focusManager: FocusManager,
    private val onDeleteAll: () -> Unit,
    private val modelDialogDelegate: MutableState<ModelAlertDialog>,
    private val isMultipleKeywordsDelegate: MutableState<Boolean>,
    private val vmNav: ComposeNavigator?,
) : @Composable (FlowRowScope) -> Unit {

    /**
     * The order of emission sets the order in which the flow row places and wraps the children.
     */
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // Keyword being typed: text and icon laid out side by side
        if (!keywordDelegate.value.isNullOrEmpty()) {
            // The inner content closure gets this same array and has to tag its children with
            // these ids, or the constraint set has nothing to bind to.
            val ids = arrayOf("ids", "icon")
            val margin = resize(5, 375)
            // The text runs from the parent's start to the icon's start with preferred
            // wrap-content width, so it can shrink when space is short while the icon keeps its
            // own size, margin after the text's end.
            val constraints = ConstraintSet {
                val refs = ids.map { createRefFor(it) }
                constrain(refs[0]) {
                    width = Dimension.preferredWrapContent
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(refs[1].start)
                    bottom.linkTo(parent.bottom)
                }
                constrain(refs[1]) {
                    start.linkTo(refs[0].end, margin)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            }

            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .sizeIn(minHeight = chipsHeight)
                    .padding(vertical = paddingChips),
                content = { ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x6(
                    ids,
                    keywordDelegate,
                    focusManager,
                    cacheKeywords,
                    onDeleteAll,
                    modelDialogDelegate
                ).invoke() }
            )
        }

        if (showSplitKeywords) {
            // The checked state comes from splitKeywords, and a null value counts as off; a toggle
            // writes the new value to vmSelector.dismissed, not to splitKeywords.
            ComposeSwitcher(
                modifier = Modifier
                    .height(chipsHeight)
                    .padding(vertical = resize(5, 375)),
                checked = splitKeywords.value == true,
                firstValue = "EnableWordSegment",
                secondValue = "DisableWordSegment",
                onCheckedChange = { vmSelector.dismissed.value = it }
            )
        }

        // Composable: keyword chips
        for (keyword in cacheKeywords) {
            // Chips show when splitting is on or several keywords are flagged. For example, with
            // splitKeywords null and isMultipleKeywordsDelegate false, every chip is hidden.
            scope.AnimatedVisibility(
                visible = splitKeywords.value == true || isMultipleKeywordsDelegate.value,
                content = { ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x4x1(
                    chipsHeight,
                    paddingChips,
                    keyword,
                    focusManager,
                    cacheKeywords
                ).invoke(this) }
            )
        }

        // The add item follows the chips. It is hidden only when splitKeywords is not true and
        // showAddsWhenSplit is false.
        scope.AnimatedVisibility(
            visible = splitKeywords.value == true || showAddsWhenSplit,
            content = { ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x5(
                paddingChips,
                vmNav,
                focusManager,
                cacheKeywords,
                modelDialogDelegate
            ).invoke(this) }
        )
    }
}

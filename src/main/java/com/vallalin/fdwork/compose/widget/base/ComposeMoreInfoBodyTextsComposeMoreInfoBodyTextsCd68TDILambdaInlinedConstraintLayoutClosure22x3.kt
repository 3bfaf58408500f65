/*
 * Builds the content of a ConstraintLayout from three children, placed by the layout ids ids[0],
 * ids[1] and ids[2]: a body text, an optional row of tags or groups, and a tag. Text with more
 * than maxCnt lines is cut to maxCnt lines and followed by a clickable "ViewMore" label and a
 * bottom sheet. Shorter text is shown whole, or on a single line when labelSimplify is set. The
 * label handler, the group row and the sheets' visible and dismiss inputs all share the
 * showMoreDelegate state. Each run also writes contentTracker and may set compositionSource.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.InvalidationStrategy

import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.template.widget.spacerFlow

/**
 * ids must hold at least three entries, because invoke reads ids[0], ids[1] and ids[2] without
 * checking the size.
 */
internal class ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsCd68TDILambdaInlinedConstraintLayoutClosure22x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changed: Int,
    private val labelSimplify: Boolean,
    private val elements: List<ModelFlex?>,
    private val item: ModelFlex,
    private val maxCnt: Int,
    private val ids: Array<out String>,
    private val highlights: List<String?>,
    private val tags: SnapshotStateList<String>,
    private val groups: SnapshotStateList<MockModelGroup>,
    private val modelFlex: ModelFlex?,
    private val showMoreDelegate: MutableState<Boolean>,
): @Composable ConstraintLayoutScope.() -> Unit {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun ConstraintLayoutScope.invoke() {
        // Reassigning the tracker makes its readers re-run together with the content
        contentTracker.value = Unit
        // The value is set only while it is still Unknown, so a source that was already recorded
        // is never overwritten.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // With labelSimplify, a second element that has non-null content wins, and otherwise
        // item.content is used. For example, if elements has only one entry, getOrNull(1) is null
        // and item.content is taken. Content that is not a String produces no text child at
        // ids[0].
        val content = if (labelSimplify) (elements.getOrNull(1)?.content ?: item.content) else item.content
        if (content is String) {
            val str = content
            // Splitting "a\nb\n" gives ["a", "b", ""], so a trailing newline adds an empty line
            // that counts toward maxCnt.
            val data = str.split("\n")

            // For example, with maxCnt 2, three lines show the first two plus "ViewMore", while
            // exactly two lines go to the else branch. A negative maxCnt makes take throw
            // IllegalArgumentException.
            if (data.size > maxCnt) {
                Column(
                    modifier = Modifier
                        .layoutId(ids[0]),
                ) {
                    ComposeBodyText(
                        text = data.take(maxCnt).joinToString("\n"),
                        highlights = highlights,
                    )

                    ComposeBodyText(
                        Modifier.clickable(
                            onClick = remember {
                                // remember has no keys, so this handler is built once, from the
                                // showMoreDelegate seen in the first composition.
                                ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x1x1x1(showMoreDelegate)
                            }
                        ),
                        null,
                        "ViewMore",
                        fontSize = 12,
                        fontWeight = 375,
                        color = MaterialTheme.colorScheme.primary,
                    )

                    // Because visible reads showMoreDelegate.value, any change to that state
                    // recomposes this block and updates the sheet.
                    ComposeBottomSheetMoreInfo(
                        modelFlex = modelFlex,
                        groups = groups,
                        highlights = highlights,
                        visible = showMoreDelegate.value,
                        dismiss = remember {
                            ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x1x2x1(showMoreDelegate)
                        },
                    )
                }
            } else {
                // Under labelSimplify, maxLines is limited to 1, and otherwise it is
                // Int.MAX_VALUE, so the line count is unlimited.
                ComposeBodyText(
                    modifier = Modifier.layoutId(ids[0]),
                    text = str,
                    highlights = highlights,
                    maxLines = if (labelSimplify) 1 else Int.MAX_VALUE,
                )
            }
        }

        // Tags are shown only outside simplified mode. Simplified mode shows the group row only
        // when there is more than one group, and in every other case ids[1] gets no child.
        if (tags.isNotEmpty() && !labelSimplify) {
            val secondaryVerticalSpace = spacerFlow()

            FlowRow(
                modifier = Modifier
                    .padding(horizontal = semiHMargin())
                    .layoutId(ids[1]),
                horizontalArrangement = Arrangement.spacedBy(secondaryVerticalSpace),
                verticalArrangement = Arrangement.spacedBy(secondaryVerticalSpace),
                content = ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x2(tags),
            )
        } else if (labelSimplify && groups.size > 1) {
            val secondaryVerticalSpace = spacerFlow()

            FlowRow(
                modifier = Modifier
                    .padding(horizontal = semiHMargin())
                    .layoutId(ids[1]),
                horizontalArrangement = Arrangement.spacedBy(secondaryVerticalSpace),
                verticalArrangement = Arrangement.spacedBy(secondaryVerticalSpace),
                content = ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x3(modelFlex, groups, showMoreDelegate),
            )

            // This sheet is bound to the same showMoreDelegate as the sheet in the long-text
            // branch, so when both branches run, both sheets get the same visible value.
            ComposeBottomSheetMoreInfo(
                modelFlex = modelFlex,
                groups = groups,
                highlights = highlights,
                visible = showMoreDelegate.value,
                dismiss = remember {
                    ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x4x1(showMoreDelegate)
                },
            )
        }

        // The tag is emitted at ids[2] on every run, whatever the content and whichever branch was
        // taken.
        ComposeTag(
            modifier = Modifier
                .padding(end = hMargin())
                .layoutId(ids[2]),
            tag = item.tag
        )
    }
}

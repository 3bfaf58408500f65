/*
 * Renders a hint box: a full-width rounded fill holding a ConstraintLayout where the hint text and
 * an optional link sit side by side. The same id strings name both the constraint references and
 * each child's layoutId, so the two must stay in step. Each format argument is also turned into a
 * span in the theme's primary colour.
 */
@file:JvmName("ComposeHintTextKt")

package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import palette.ThemeColors
import textspan.SpanType
import app.model.nav.LocalColorScheme

/**
 * Hint box on a rounded background: a secondary text whose format arguments are highlighted,
 * followed by a "ViewMore" link when [onClick] is given.
 */
@Composable
fun ComposeHintText(
    modifier: Modifier = Modifier,
    textKey: String?,
    formatArgs: Array<Any>? = null,
    horizontalMargin: Dp = hMargin(),
    backgroundColor: Color = ThemeColors.hintBackground,
    scale: Float = 0.8f,
    onClick: (() -> Unit)? = null
) {
    // Padding comes before background, so the horizontal margin stays outside the rounded fill;
    // the caller's modifier is applied last, inside that fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalMargin)
            .background(backgroundColor, RoundedCornerShape(resize(2, 375)))
            .then(modifier)
    ) {
        // These strings tie the ConstraintSet references to the children's layoutId modifiers;
        // index 0 is the text and index 1 the button, and renaming only one side leaves a child
        // without its constraints.
        val ids = arrayOf("title", "btn")
        val margin = hMargin()
        val verticalMargin = resize(5, 375)

        ConstraintLayout(
            constraintSet = ConstraintSet {
                val refs = ids.map { createRefFor(it) }

                // The title takes the width left of the button
                constrain(refs[0]) {
                    width = Dimension.fillToConstraints
                    height = Dimension.preferredWrapContent
                    start.linkTo(parent.start, margin = margin)
                    top.linkTo(parent.top)
                    // Title end links to button start while button start links back to title end,
                    // forming a horizontal chain, so the title's fillToConstraints width shrinks
                    // to whatever space the button leaves.
                    end.linkTo(refs[1].start, margin = margin)
                    bottom.linkTo(parent.bottom)
                }

                constrain(refs[1]) {
                    // With bias 0 the button sits at the start of its leftover horizontal space
                    // rather than centred in it.
                    horizontalBias = 0f
                    height = Dimension.preferredWrapContent
                    start.linkTo(refs[0].end, margin = margin)
                    // Only the button gets vertical margins, so even a short text leaves the box
                    // at least the button's height plus twice verticalMargin.
                    top.linkTo(parent.top, margin = verticalMargin)
                    end.linkTo(parent.end, margin = margin)
                    bottom.linkTo(parent.bottom, margin = verticalMargin)
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            ComposeContentSecondaryText(
                modifier = Modifier.layoutId(ids[0]),
                textKey = textKey,
                formatArgs = formatArgs,
                spanTexts = formatArgs?.map {
                    ModelSpanText(
                        texts = mutableListOf(it.toString()),
                        color = LocalColorScheme.current.primary,
                        type = SpanType.Text
                    )
                }?.toMutableList()
            )

            // Without onClick no button is composed, so no ViewMore link is shown.
            if (onClick != null) {
                ComposeBaseText(
                    modifier = Modifier
                        .layoutId(ids[1])
                        .clickable { onClick() },
                    textKey = "ViewMore",
                    textColor = LocalColorScheme.current.primary
                )
            }
        }
    }
}

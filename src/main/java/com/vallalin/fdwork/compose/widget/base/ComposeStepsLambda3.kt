/*
 * Renders one step card as a composable lambda object: a coloured bar on the left, a title and
 * animated status content in the middle, and a button at the top end that calls redirect. A
 * ConstraintSet places the three children, and each child is matched to its constraints by the ids
 * used in layoutId. Reading statusDelegate.value during composition makes the card recompose
 * whenever the status string changes, and AnimationSlideContent then animates from the old content
 * to the new.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.base.text.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import java.util.HashMap

class ComposeStepsLambda3(
    private val model: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val statusDelegate: MutableState<String>,
    private val redirect: () -> Unit,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {

        // Order matters: index 0 is the bar, 1 the content and 2 the button, both for the refs and
        // for layoutId.
        val ids = arrayOf("color", "content", "more")
        val hMargin = hMargin()
        val semiHMargin = semiHMargin()

        // Colour bar on the left, content in the middle, action button at the top end
        val constraintSet = ConstraintSet {
            val refs = ids.map { createRefFor(it) }

            // The bar fills from parent top to bottom, so its height follows the card height set
            // by the content.
            constrain(refs[0]) {
                height = Dimension.fillToConstraints
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

            // The content stretches between the bar's end and the button's start, so a wider
            // button narrows the text rather than overlapping it.
            constrain(refs[1]) {
                width = Dimension.fillToConstraints
                start.linkTo(refs[0].end, hMargin)
                top.linkTo(parent.top, hMargin)
                end.linkTo(refs[2].start, hMargin)
                bottom.linkTo(parent.bottom, hMargin)
            }

            constrain(refs[2]) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        }

        ConstraintLayout(constraintSet = constraintSet) {

            Box(
                modifier = Modifier
                    .layoutId(ids[0])
                    .width(10.resize())
                    .background(Color(android.graphics.Color.parseColor(model.color))),
            )

            Column(
                modifier = Modifier
                    .layoutId(ids[1]),
                verticalArrangement = Arrangement.spacedBy(semiHMargin)
            ) {

                ComposeTitleText(
                    title = model.keyTitle,
                    bracketTitle = model.roundBracketTitle?.takeIf { it.isNotEmpty() },
                    idMapper = sauryKeyMap
                )

                // When the status string changes, the new content enters from one full height
                // below and the old content leaves one full height upward, both fading.
                AnimationSlideContent(
                    targetState = statusDelegate.value,
                    duration = 2000,
                    enterTransition = slideInVertically(
                        initialOffsetY = remember { { height: Int -> height } }
                    ) + fadeIn(),
                    exitTransition = slideOutVertically(
                        targetOffsetY = remember { { height: Int -> -height } }
                    ) + fadeOut(),
                ) {
                    // This receives the MutableState itself rather than its value.
                    stepSlideContent(
                        idMapper = sauryKeyMap,
                        statusState = statusDelegate
                    )
                }
            }

            // The content is empty, so the button draws nothing of its own but still handles
            // clicks.
            IconButton(
                onClick = remember { { redirect() } },
                modifier = Modifier
                    .layoutId(ids[2]),
                content = {}
            )
        }
    }
}

/*
 * Builds a selection chip as a constraint-based layout with three slots keyed "avatar", "text" and
 * "btn". The background is the theme primary color when stateEnabled is true and transparent
 * otherwise. Sizes from resize feed a remembered constraint description, which is wrapped in a
 * ConstraintSet. A remembered measure policy then uses that set together with a density-bound
 * Measurer2. When the measurer reports a forced scale factor, the layout is scaled and placed in a
 * Box; otherwise it is laid out directly, and only this branch passes the content tracker to its
 * content.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1(
    private val modifier: Modifier,
    private val stateEnabled: Boolean,
    private val radii: Dp,
    private val action: Any?,
    private val model: ModelFlex,
    private val onUnSelected: (Any?) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        val avatarSize = 2.resize()

        val avatarLimit = 2.resize()

        val iconSize = 10.resize()

        // The same id array is passed to both the constraint description and the content lambdas,
        // so the slot names must stay matched between them.
        val layoutIds = arrayOf("avatar", "text", "btn")

        val constraintSetDescription = remember(
            layoutIds,
            iconSize,
            avatarSize,
            avatarLimit,
        ) {
            ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x1(
                layoutIds,
                iconSize,
                avatarSize,
                avatarLimit,
            )
        }

        // The set is rebuilt from the remembered description on each composition, and the measure
        // policy below is keyed on it.
        val constraintSet = ConstraintSet(constraintSetDescription)

        val checkBoxSize = 40.resize()

        // The caller's modifier comes first, so any padding it carries is applied before the
        // rounded background is drawn.
        val backgroundModifier = Modifier
            .then(modifier)
            .background(
                color = if (stateEnabled) {
                    MaterialTheme.colorScheme.primary
                } else {
                    Color.Transparent
                },
                shape = RoundedCornerShape(radii),
            )

        val needsUpdate = remember {
            mutableLongStateOf(0L)
        }

        // neverEqualPolicy makes every write of Unit count as a change, so the tracker can trigger
        // re-reads even though its value never varies.
        val contentTracker = remember {
            mutableStateOf(Unit, neverEqualPolicy())
        }

        val localDensity = LocalDensity.current

        // It is remembered with no key, so it keeps the density read on first composition even if
        // LocalDensity changes later.
        val measurer = remember {
            Measurer2(localDensity)
        }

        // The policy shares the same tracker, measurer and constraint set used by the content, so
        // measuring and composing stay in step.
        val measurePolicy = remember(measurer, constraintSet, 257) {
            ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x2(
                contentTracker,
                measurer,
                constraintSet,
                257,
            )
        }

        // A forced scale factor wraps the layout in a scaled box
        if (!measurer.forcedScaleFactor.isNaN()) {
            // Scaling comes after the background in the chain, so the painted shape and the
            // content are scaled together.
            val scaledModifier = backgroundModifier.scale(measurer.forcedScaleFactor)

            Box {
                val semanticsProperties = remember(measurer) {
                    ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x3(measurer)
                }

                MultiMeasureLayout(
                    modifier = scaledModifier.semantics(properties = semanticsProperties),
                    content = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4(
                        layoutIds,
                        action,
                        model,
                        stateEnabled,
                        checkBoxSize,
                        onUnSelected,
                    ),
                    measurePolicy = measurePolicy,
                )
            }
        } else {
            // Keyed only on the measurer, so these semantics are reused until a different measurer
            // instance appears.
            val semanticsProperties = remember(measurer) {
                ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x5(measurer)
            }

            MultiMeasureLayout(
                modifier = backgroundModifier.semantics(properties = semanticsProperties),
                content = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6(
                    contentTracker,
                    layoutIds,
                    action,
                    model,
                    stateEnabled,
                    checkBoxSize,
                    onUnSelected,
                ),
                measurePolicy = measurePolicy,
            )
        }
    }
}

/*
 * Lays out a guide of five items (three steps, a spacer and a button) with ConstraintLayout's
 * measurer and records where the layout sits on screen. Each composition builds a ConstraintSet
 * whose arrangement depends on whether the system display is portrait or landscape. A remembered
 * float state holds the layout's on-screen x, is written on every global positioning and is passed
 * with the constructor values into the content. The measure policy and the Measurer are
 * remembered, and the Measurer's forced scale factor decides whether the layout is drawn directly
 * or scaled inside a Box.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.base

import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Measurer
import com.vallalin.fdwork.template.widget.resize

/**
 * Only screenWidth is used here, to derive sizes; the other constructor values go to the content
 * unchanged.
 */
@Suppress("KotlinFunctionInvoke")
internal class ComposeGuidesComposeGuidesClosure2(
	private val screenWidth: Int,
	private val guideKey: String,
	private val onDismiss: () -> Unit,
	private val guideOffset: Offset,
	private val systemBarHeight: Int
) : @Composable () -> Unit {

	companion object {

		/**
		 * Stores only the x of the on-screen position; the y is dropped.
		 */
		private fun captureScreenX(
			screenX: MutableFloatState,
			coordinates: LayoutCoordinates
		) {
			val pos = coordinates.positionOnScreen()
			setScreenX(screenX, pos.x)
		}

		/**
		 * steps must hold at least five ids, since refs[4] is read in both branches and fewer ids
		 * would throw IndexOutOfBoundsException.
		 */
		private fun buildConstraints(steps: Array<String>, paddingStartEnd: Dp, scope: ConstraintSetScope) {
			// Orientation comes from the system-wide display metrics, not from the composition's
			// own configuration.
			val metrics = Resources.getSystem().displayMetrics

			// Collect step refs once and reuse them across all branches.
			val refs = ArrayList<ConstrainedLayoutReference>(steps.size)
			// refs keeps the order of steps, so refs[0]..refs[4] are step1, step2, step3,
			// spacerButton and button.
			for (s in steps) {
				refs.add(
					scope.createRefFor(s)
				)
			}

			// The comparison is strict, so a square display (e.g. 1080x1080) takes the landscape
			// branch, while 1080x2340 takes the portrait one.
			if (metrics.widthPixels < metrics.heightPixels) {
				// Portrait mode: vertical chain
				scope.createVerticalChain(refs[0], refs[1], refs[2], refs[3], refs[4], chainStyle = ChainStyle.Packed)

				// Each step is centered horizontally in the parent
				scope.constrain(refs[0]) { constrainStep1(this) }
				// All five portrait helpers add the same start and end links, so every step is
				// centred on the same axis.
				scope.constrain(refs[1]) { constrainStep2(this) }
				scope.constrain(refs[2]) { constrainStep3(this) }
				scope.constrain(refs[3]) { constrainStep4(this) }
				scope.constrain(refs[4]) { constrainStep5(this) }
			} else {
				// Landscape mode
				scope.constrain(refs[0]) { constrainFirst(paddingStartEnd, refs, this) }

				// In landscape, refs[3] (spacerButton) gets no constraints of its own here.
				scope.constrain(refs[1]) { constrainSecond(refs, this) }

				scope.constrain(refs[2]) { constrainThird(refs, paddingStartEnd, this) }

				// The helper named "Fourth" constrains refs[4], the button.
				scope.constrain(refs[4]) { constrainFourth(refs, this) }
			}
		}

		// Portrait
		private fun constrainStep1(constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)
			constrain.end.linkTo(constrain.parent.end)
		}

		private fun constrainStep2(constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)
			constrain.end.linkTo(constrain.parent.end)
		}

		private fun constrainStep3(constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)
			constrain.end.linkTo(constrain.parent.end)
		}

		private fun constrainStep4(constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)
			constrain.end.linkTo(constrain.parent.end)
		}

		private fun constrainStep5(constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)
			constrain.end.linkTo(constrain.parent.end)
		}

		// Landscape
		// The button sits below the third step, between its start and end
		private fun constrainFourth(refs: List<ConstrainedLayoutReference>, constrain: ConstrainScope) {
			constrain.d(0.3f)

			// With start and end tied to step3's edges, the button is centred under step3, not
			// under the whole row.
			constrain.start.linkTo(refs[2].start)

			constrain.top.linkTo(refs[2].bottom)

			constrain.end.linkTo(refs[2].end)

			// Linking both top and bottom centres the button vertically in the space between step3
			// and the parent's bottom.
			constrain.bottom.linkTo(constrain.parent.bottom)
		}

		// The first step sits at the parent's start, offset from the top by the padding
		private fun constrainFirst(paddingStartEnd: Dp, refs: List<ConstrainedLayoutReference>, constrain: ConstrainScope) {
			constrain.start.linkTo(constrain.parent.start)

			// The horizontal padding value is reused here as a top margin.
			constrain.top.linkTo(constrain.parent.top, paddingStartEnd)

			// This end link and constrainThird's start link to step1's end tie step1 and step3 to
			// each other, so the two share the row.
			constrain.end.linkTo(refs[2].start)
		}

		// The second step sits below the first step
		private fun constrainSecond(refs: List<ConstrainedLayoutReference>, constrain: ConstrainScope) {
			constrain.start.linkTo(refs[0].start)

			constrain.top.linkTo(refs[0].bottom)

			constrain.end.linkTo(refs[0].end)

			constrain.bottom.linkTo(constrain.parent.bottom)
		}

		// The third step sits after the first step, reaching to the parent's end
		private fun constrainThird(refs: List<ConstrainedLayoutReference>, paddingStartEnd: Dp, constrain: ConstrainScope) {
			constrain.start.linkTo(refs[0].end)

			// With a padding of 20dp, step3's top margin is 28dp, so it starts lower than step1.
			constrain.top.linkTo(constrain.parent.top, paddingStartEnd * 1.4f)

			constrain.end.linkTo(constrain.parent.end)
		}

		private fun setScreenX(
			screenX: MutableFloatState,
			value: Float
		) {
			// The write goes to snapshot state, so anything that reads screenX is invalidated when
			// the x changes.
			screenX.floatValue = value
		}

		internal fun screenXValue(screenX: MutableFloatState): Float {
			return screenX.floatValue
		}
	}

	@Composable
	override operator fun invoke() {

		// contentWidth and paddingStartEnd come from the same resize call on screenWidth, so both
		// follow any change in screenWidth.
		val contentWidth = resize(275, screenWidth)

		// Define the steps IDs
		val steps = arrayOf("step1", "step2", "step3", "spacerButton", "button")

		val paddingStartEnd = resize(20, screenWidth)

		// Until the first positioning callback runs, the content sees an x of 0.
		remember { mutableFloatStateOf(0f) }.also { screenX ->

			val constraintSet = ConstraintSet {
				buildConstraints(steps, paddingStartEnd, this)
			}

			val baseModifier = Modifier.fillMaxWidth(1f)

			// The callback runs after each placement, so screenX follows the layout when it moves.
			val modifier = baseModifier.onGloballyPositioned { captureScreenX(screenX, it) }

			remember { mutableLongStateOf(0L) }.let { lastMeasureTimeMs ->

				remember { mutableStateOf(Unit, neverEqualPolicy()) }.let { layoutValidityState: MutableState<Unit> ->

					val density = LocalDensity.current

					// The Measurer is remembered without a key, so it keeps the density it had on
					// first composition.
					remember { Measurer(density) }.let { measurer: Measurer ->

						remember(measurer, constraintSet, 257) {
							// The policy is rebuilt whenever the measurer or the ConstraintSet
							// instance changes.
							ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x4(layoutValidityState, measurer, constraintSet, 257)
						}.also { measurePolicy ->

							if (measurer.forcedScaleFactor.isNaN()) run {

								// A NaN scale factor means no forced scale, so the layout is laid
								// out directly and its content also receives layoutValidityState.
								remember(measurer) { ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x7(measurer) }.let { semanticsBlock: SemanticsPropertyReceiver.() -> Unit ->

									MultiMeasureLayout(
										modifier = modifier.semantics(properties = semanticsBlock),
										content = ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x8(
											layoutValidityState,
											contentWidth,
											steps,
											screenWidth,
											guideKey,
											onDismiss,
											guideOffset,
											screenX,
											systemBarHeight
										),
										measurePolicy = measurePolicy
									)
								}
							} else {

								// When a scale is forced, the layout is wrapped in a Box and
								// scaled, and its content does not receive layoutValidityState.
								Box {

									remember(measurer) { ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x5(measurer) }.let { semanticsBlock: SemanticsPropertyReceiver.() -> Unit ->

										MultiMeasureLayout(
											modifier = modifier
												.scale(measurer.forcedScaleFactor)
												.semantics(properties = semanticsBlock),
											content = ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x6(
												contentWidth,
												steps,
												screenWidth,
												guideKey,
												onDismiss,
												guideOffset,
												screenX,
												systemBarHeight
											),
											measurePolicy = measurePolicy
										)
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

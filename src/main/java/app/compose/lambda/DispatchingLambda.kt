package app.compose.lambda

import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.paneTitle
import androidx.lifecycle.LifecycleOwner
import app.compose.AnchoredOffsetNode
import app.compose.ContentPadding
import kotlinx.coroutines.DisposableHandle
import app.compose.DisposableLazy
import app.compose.DrawerStateHolder
import app.compose.DrawerStatus
import app.compose.ExpandCompletion
import app.model.nav.ExpandState
import app.compose.OffsetHolder
import app.compose.OffsetState
import app.compose.OutlinedLabelDefaults
import app.state.RefreshState
import app.compose.SetupRunnerFloat
import app.di.TaggedThunk
import app.form.BaseFormViewModel
import app.form.ComposeNavigator
import app.form.FormModel
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.handler.base.lifecycleDisposeEffect
import com.vallalin.fdwork.compose.widget.base.web.createRichTextWebView
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.updateFlexText
import com.vallalin.fdwork.template.config_json.updateFlexValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * One lambda class serving several call sites; [kind] selects the branch and
 * [dependency], [captured] and [captured2] hold the values each branch captured.
 */
class DispatchingLambda(
    val dependency: Any?,
    val captured: Any?,
    val captured2: Any?,
    val kind: Int
) : (Any?) -> Any? {

    constructor(viewModel: BaseFormViewModel, navigator: ComposeNavigator?, context: Context?) :
            this(viewModel, context, navigator, 7)

    constructor(paneTitle: String, drawerState: DrawerStateHolder, scope: CoroutineScope) :
            this(scope, paneTitle, drawerState, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                val state = captured2 as MutableState<*>
                val runner = SetupRunner(captured as Context, state, null)
                (dependency as CoroutineScope).launch(
                    Dispatchers.IO,
                    block = runner as suspend CoroutineScope.() -> Unit
                )
                return DisposableHandle(state, 4)
            }
            1 -> {
                // Feeds each decay step into the offset and stops once the offset no longer follows
                val animation = p1 as AnimationScope<Float, AnimationVector1D>
                val lastValue = dependency as Ref.FloatRef
                val delta = animation.value - lastValue.element
                val offsetState = captured as OffsetState
                val previousOffset = offsetState.offset.floatValue
                offsetState.updateOffset(previousOffset + delta)
                val absDelta = abs(previousOffset - offsetState.offset.floatValue)
                lastValue.element = animation.value
                (captured2 as Ref.FloatRef).element = animation.velocity
                if (abs(delta - absDelta) > 0.5f) {
                    animation.cancelAnimation()
                }
                return Unit
            }
            2 -> {
                // Range selection: a new start unless a start exists and the date is not before it
                val commit = p1 as Long
                val start = dependency as Long?
                val current = captured as Long?
                val _cb = captured2 as (Long?, Long?) -> Unit
                if (start == null && current == null || start != null && current != null) {
                    _cb(commit, null)
                } else if (start != null && commit >= start) {
                    _cb(start, commit)
                } else {
                    _cb(commit, null)
                }
                return Unit
            }
            3 -> {
                val target = p1 as Float
                val start = captured as ExpandState
                val runner = SetupRunnerFloat(start, target, null)
                (dependency as CoroutineScope)
                    .launch(block = runner as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion(ExpandCompletion(start, captured2 as () -> Unit, 1))
                return Unit
            }
            4 -> {
                val sem = p1 as SemanticsPropertyReceiver
                sem.paneTitle = captured as String
                val drawerState = captured2 as DrawerStateHolder
                if ((drawerState.draggableState.currentValueState as State<*>).value as DrawerStatus == DrawerStatus.Open) {
                    sem.dismiss(action = TaggedThunk(4, drawerState, dependency as CoroutineScope))
                }
                return Unit
            }
            5 -> {
                // Draws the content with a gap cut out of it behind the label
                val draw = p1 as ContentDrawScope
                val labelSize = (dependency as () -> Size).invoke()
                val labelWidth = labelSize.width
                if (labelWidth > 0.0f) {
                    val cutoutPadding = with(draw) { OutlinedLabelDefaults.cutoutPadding.toPx() }
                    val layoutDirection = draw.layoutDirection
                    val contentPadding = captured as ContentPadding
                    val padding = with(draw) { contentPadding.startPadding(layoutDirection).toPx() }
                    val end = with(draw) { contentPadding.endPadding(draw.layoutDirection).toPx() }
                    val labelWidthPx = labelWidth.roundToInt()
                    val availableWidth = (draw.size.width - padding - end).roundToInt()
                    val labelStart = (captured2 as Alignment.Horizontal)
                        .align(labelWidthPx, availableWidth, draw.layoutDirection) + padding
                    val halfWidth = labelWidth / 2f
                    val labelCenter = labelStart + halfWidth
                    val left = (labelCenter - halfWidth - cutoutPadding).coerceAtLeast(0.0f)
                    val right = (labelCenter + halfWidth + cutoutPadding).coerceAtMost(draw.size.width)
                    val labelHeight = labelSize.height
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val mask = ClipOp.Difference
                    val drawContext = draw.drawContext
                    val previousSize = drawContext.size
                    drawContext.canvas.save()
                    try {
                        drawContext.transform.clipRect(left, top, right, bottom, mask)
                        draw.drawContent()
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = previousSize
                    }
                } else {
                    draw.drawContent()
                }
                return Unit
            }
            6 -> {
                val m = p1 as Placeable.PlacementScope
                val lookingAhead = (dependency as MeasureScope).isLookingAhead
                val node = captured as AnchoredOffsetNode
                val floatValue = if (lookingAhead) {
                    node.state.anchors().positionOf((node.state.targetValueState as State<*>).value)
                } else {
                    node.state.requireOffset()
                }
                val orientation = node.orientation
                val leftOffset = if (orientation == Orientation.Horizontal) floatValue else 0.0f
                val topOffset = if (orientation == Orientation.Vertical) floatValue else 0.0f
                m.withMotionFrameOfReferencePlacement(OffsetHolder(leftOffset, topOffset, 0, captured2 as Placeable))
                return Unit
            }
            7 -> {
                // After a delete, navigate back or close the activity; otherwise refresh
                val model = dependency as BaseFormViewModel
                var navigatedBack: Boolean? = null
                if (p1 == "SuccessfullyDeleted") {
                    val navigator = captured2 as ComposeNavigator?
                    if (navigator != null) {
                        model.refAct.get()
                        navigatedBack = navigator.navController.popBackStack()
                    }
                    if (navigatedBack != true) {
                        val context = captured as Context?
                        if (context is MainActivity) {
                            context.setResult(-1)
                            if (!context.isDestroyed) {
                                context.onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                } else if (p1 != null) {
                    model.updateRefreshState(RefreshState.FETCHING)
                }
                model.updateFLBState(0)
                return Unit
            }
            8 -> {
                val effectScope = p1 as DisposableEffectScope
                return lifecycleDisposeEffect(
                    dependency as LifecycleOwner,
                    captured as BaseViewModel,
                    captured2 as DisposableLazy,
                    effectScope
                )
            }
            9 -> {
                val context = p1 as Context
                return createRichTextWebView(dependency as String, captured as BaseViewModel, captured2 as OkHttpClient, context)
            }
            10 -> {
                val ref = captured as Ref.ObjectRef<Any?>
                val flex = captured2 as ModelFlex
                return updateFlexValue(dependency as Ref.ObjectRef<Any?>, ref, flex, p1)
            }
            else -> {
                val text = p1 as String
                return updateFlexText(dependency as ModelFlex, captured as Ref.ObjectRef<Any?>, captured2 as FormModel, text)
            }
        }
    }
}

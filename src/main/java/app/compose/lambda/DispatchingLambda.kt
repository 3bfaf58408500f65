package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle
import app.compose.DisposableLazy
import app.state.RefreshState
import app.form.BaseFormViewModel
import app.form.ComposeNavigator
import app.form.FormModel
import app.state.RefreshState
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.handler.base.lifecycleDisposeEffect
import com.vallalin.fdwork.compose.widget.base.web.createRichTextWebView
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.updateFlexText
import com.vallalin.fdwork.template.config_json.updateFlexValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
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
            // kinds 1-6 (decay fling, date-range selection, sheet expand, drawer pane semantics, outlined-label
            // cutout, anchored offset placement) were library code merged by the minifier, not the app's.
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

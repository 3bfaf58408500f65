package app.compose.lambda

import android.content.Context
import app.form.BaseFormViewModel
import app.form.ComposeNavigator
import app.state.RefreshState
import com.vallalin.fdwork.MainActivity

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

    /**
     * Context goes into captured and navigator into captured2, the reverse of the parameter order.
     */
    constructor(viewModel: BaseFormViewModel, navigator: ComposeNavigator?, context: Context?) :
            this(viewModel, context, navigator, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // kinds 1-6 (decay fling, date-range selection, sheet expand, drawer pane semantics, outlined-label
            // cutout, anchored offset placement) were library code merged by the minifier, not the app's.
            7 -> {
                // After a delete, navigate back or close the activity; otherwise refresh
                val model = dependency as BaseFormViewModel
                // Stays null when there is no navigator, so the activity fallback below runs in
                // that case too.
                var navigatedBack: Boolean? = null
                if (p1 == "SuccessfullyDeleted") {
                    val navigator = captured2 as ComposeNavigator?
                    if (navigator != null) {
                        model.refAct.get()
                        // popBackStack returns false when nothing could be popped, which also
                        // falls through to closing the activity.
                        navigatedBack = navigator.navController.popBackStack()
                    }
                    if (navigatedBack != true) {
                        val context = captured as Context?
                        if (context is MainActivity) {
                            // -1 is Activity.RESULT_OK, so the calling activity receives a success
                            // result.
                            context.setResult(-1)
                            // The result is set even on a destroyed activity, but back navigation
                            // is only dispatched while it is alive.
                            if (!context.isDestroyed) {
                                context.onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                } else if (p1 != null) {
                    // Any other non-null event refetches; a null event only resets the FLB state
                    // below.
                    model.updateRefreshState(RefreshState.FETCHING)
                }
                // Runs for every event, including a delete and a null event.
                model.updateFLBState(0)
                return Unit
            }
            // kinds 0 and 8-11 (lifecycle effect, rich-text web view, flex value and text updates) named functions
            // that are not in the tree, and nothing constructs them
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

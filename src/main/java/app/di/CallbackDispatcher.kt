/*
 * Dispatches a one-argument callback by its integer kind. invoke casts the captured target and the
 * argument to the types that kind expects, so a mismatch fails with ClassCastException, and a kind
 * with no branch throws IllegalArgumentException. Kinds 15 to 17 take a status string. On the
 * success strings they hand data or flags to the previous back stack entry and pop back to it, and
 * each ends by calling updateFLBState(0) whatever the status was.
 */
package app.di

import android.view.View
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.navigation.NavOptionsBuilder
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.compose.list.composeDraggableBox
import com.vallalin.fdwork.compose.search.setOnClickRequestFocus
import com.vallalin.fdwork.compose.widget.files.BottomSheetItemsHandler
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import androidx.compose.runtime.DisposableEffectScope
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import app.config.form.SimpleFormModel
import draggable.DragBoxState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SliderState
import org.json.JSONObject
import app.form.ComposeNavigator
import app.form.FormViewModel


/**
 * Callback selected by [kind], applied to [target] and the argument it is invoked with.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the generic Map casts in kind 15, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {

        // Kind 0 expects a List argument and always returns Unit, discarding whatever the handler
        // returns.
        0 -> {
            val list = p1 as List<*>
            (target as BottomSheetItemsHandler).invoke(list)
            Unit
        }

        // kinds 1-9 (semantics descriptions/actions, slider drag, measuring, drawer offset, predicates, parent
        // semantics node, alpha layer, progress-bar semantics) were library code merged by the minifier, not the app's.

        10 -> {
            // The bare cast smart-casts target to View for the lines below. The locale is applied
            // only when the application object is a MainApplication, and the disposal registered
            // afterwards does nothing.
            target as View
            val application = target.context.applicationContext
            if (application is MainApplication) {
                application.applyLocale()
            }
            (p1 as DisposableEffectScope).onDispose { }
        }

        // Kind 11 only checks the target's type: it throws ClassCastException for anything but a
        // FormViewModel and otherwise returns Unit.
        11 -> {
            (target as FormViewModel).javaClass
            Unit
        }

        12 -> {
            val builder = p1 as NavOptionsBuilder
            val controller = target as ComposeNavigator
            val route = controller.navController.currentBackStackEntry?.destination
            val navController = controller.navController
            // The current entry is popped as soon as this options block runs. The options then pop
            // up to the graph's own id without removing it, for the navigation they are applied
            // to.
            navController.popBackStack()
            builder.launchSingleTop = false
            builder.popUpTo(navController.graph.id) {
                this.inclusive = false
            }
        }

        // kinds 13, 14 (Room connection holder, default open-helper factory) were library code merged by the
        // minifier, not the app's.

        15 -> {

            // Any other status, null included, skips straight to the state reset at the end.
            val saveResponse = p1 == "SavedSuccessfully"
            val handleAResponse = p1 == "HandleASuccessful"
            val formModel = target as ConfigFormModel

            if (saveResponse || handleAResponse) {

                val backStackParams = formModel.configData.value?.backStackParams

                if (backStackParams != null) {
                    // arranged params are handed back to the previous page
                    val paramJson = arrangeConfigString(
                        backStackParams,
                        formModel.configJsonMap,
                        formModel.configJsonMap["info"] as? MutableMap<String, Any?>,
                        gson = formModel.helper
                    )

                    // A null or empty string stores nothing. runCatching turns a JSON parse or
                    // conversion failure into null, which also stores nothing.
                    if (!paramJson.isNullOrEmpty()) {
                        runCatching {
                            formModel.helper.fromJson(JSONObject(paramJson).toString(), Map::class.java) as Map<*, *>?
                        }
                            .getOrNull()
                            ?.let {
                                // The map goes into the previous entry's saved state so the page
                                // being returned to can read it. With no previous entry, it is
                                // dropped.
                                formModel.configHolder?.navController?.previousBackStackEntry?.savedStateHandle?.set("composeBackStackParams", it)
                            }
                    }
                }

                // A non-null defaultFactory replaces the default finish entirely: no finish flag
                // is set and nothing is popped.
                val onSuccess = formModel.defaultFactory
                if (onSuccess != null) {
                    onSuccess()
                } else {
                    // The flag is written before popBackStack because afterwards
                    // previousBackStackEntry would point at a different entry.
                    formModel.configHolder?.navController?.previousBackStackEntry?.savedStateHandle?.set(
                        "composeBackStackFinishPage", true
                    )
                    formModel.configHolder?.also {
                        formModel.refAct.get()
                        it.navController.popBackStack()
                    }
                }
            }

            // Runs for every status, successful or not.
            formModel.updateFLBState(0)
        }

        16 -> {
            val saveResponse = p1 == "SavedSuccessfully"
            val handleAResponse = p1 == "HandleASuccessful"
            val vIewModel = target as ConfigViewModel
            if (saveResponse || handleAResponse) {
                // Kind 16 does no navigation; on success it only calls the optional callback.
                vIewModel.callback?.invoke()
            }
            vIewModel.updateFLBState(0)

        }

        // Kind 17 reacts only to "HandleASuccessful"; "SavedSuccessfully" just resets the state.
        17 -> {
            val handleAResponse = p1 == "HandleASuccessful"
            val simple = target as SimpleFormModel
            // 执行成功，并传递一些参数给上一页
            if (handleAResponse) {
                simple.configHolder?.navController?.previousBackStackEntry?.savedStateHandle?.set("composeProcessDone", true)

                simple.configHolder?.let { it.navController.popBackStack() }

            }
            simple.updateFLBState(0)

        }
        // kind 18 (image content-description semantics) was library code merged by the minifier, not the app's.

        19 -> {
            (target as DragBoxState).composeDraggableBox(p1 as Density)
        }

        20 -> {
            ((target as FocusRequester)).setOnClickRequestFocus(p1 as SemanticsPropertyReceiver)
        }
        // the else branch (KTypeProjection formatting) was library code merged by the minifier, not the app's.
        else -> throw IllegalArgumentException("kind $kind")
    }

}

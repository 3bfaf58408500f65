package app.di

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.vallalin.fdwork.model.response.ResponseAction

// Runs one of several single-argument callbacks, chosen by [kind], around [action].
class TaggedFunction1(val kind: Int, val action: () -> Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // the permission results, as ActivityResultContracts.RequestMultiplePermissions gives them
            if ((value as Map<String, Boolean>).containsValue(true)) {
                // The action runs if any one permission was granted, even when others were denied.
                action()
            }
            Unit
        }
        1 -> {
            (value as GraphicsLayerScope).alpha = (action() as Number).toFloat()
            Unit
        }
        2 -> {
            // The value is only type-checked and then ignored. A value of another type throws
            // ClassCastException before the action runs.
            value as Throwable?
            action()
            Unit
        }
        3 -> {
            value as Offset?
            action()
            Unit
        }
        4 -> {
            value as Offset?
            action()
            Unit
        }
        // kind 5 (progress-bar semantics) was library code merged by the minifier, not the app's.
        6 -> {
            // Kind 6 returns the action's number as a Float and ignores the value.
            value as Float
            (action() as Number).toFloat()
        }
        // the process button's click (ComposeProcessFAB's `{ onClick() }`): runs the action, whatever it carries
        else -> {
            value as ResponseAction?
            action()
            Unit
        }
    }
}

package app.di

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import com.vallalin.fdwork.compose.widget.fab.runProcessAction
import com.vallalin.fdwork.model.response.ResponseAction
import permissions.PermissionResult

// Runs one of several single-argument callbacks, chosen by [kind], around [action].
class TaggedFunction1(val kind: Int, val action: () -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            if ((value as List<PermissionResult>).find { it.granted } != null) {
                action()
            }
            Unit
        }
        1 -> {
            (value as GraphicsLayerScope).alpha = (action() as Number).toFloat()
            Unit
        }
        2 -> {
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
        5 -> {
            val receiver = value as SemanticsPropertyReceiver
            val progress = action()
            val float = (if ((progress as Number).toFloat().isNaN()) null else progress) as Float?
            receiver.progressBarRangeInfo = ProgressBarRangeInfo(float ?: 0f, 0f..1f)
            Unit
        }
        6 -> {
            value as Float
            (action() as Number).toFloat()
        }
        else -> runProcessAction(action, value as ResponseAction)
    }
}

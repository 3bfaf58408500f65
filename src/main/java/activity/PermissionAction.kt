package activity

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.vallalin.fdwork.model.compose.ModelAlertDialog

/**
 * The two steps of `MainActivity.requestPermissionsThen`, picked by [kind]: 0 asks the system for the
 * [permissions] still denied to the activity [target], then runs [next]; 1 shows the dialog [target]
 * explaining them and goes on to [next] when the user confirms.
 */
class PermissionAction(
    val target: Any?,
    val permissions: Array<String>,
    val next: () -> Unit,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                val denied = permissions.filter {
                    ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                }
                if (denied.isNotEmpty()) {
                    ActivityCompat.requestPermissions(activity, denied.toTypedArray(), 0)
                }
                next()
            }
            else -> (target as ModelAlertDialog).apply {
                onConfirmation = next
                openAlertDialog.set(true)
            }
        }
    }
}

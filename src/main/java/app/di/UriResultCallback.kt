/*
 * Forwards activity results to MainActivity. Kind 0 wraps a non-null Uri in a list and kind 1
 * copies the list, both for composeLoader. Any other kind runs composeController only when the
 * Boolean result is true.
 */
package app.di

import android.net.Uri
import com.vallalin.fdwork.MainActivity
import androidx.activity.result.ActivityResultCallback

class UriResultCallback<T>(val activity: MainActivity, val kind: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(value: T) {
        when (kind) {
            0 -> (value as Uri?)?.let { activity.composeLoader?.invoke(mutableListOf(it)) } ?: Unit
            1 -> activity.composeLoader?.invoke((value as List<Uri>).toMutableList()) ?: Unit
            else -> {
                val bool = value as Boolean
                activity.composeController?.takeIf { bool }?.invoke() ?: Unit
            }
        }
    }
}

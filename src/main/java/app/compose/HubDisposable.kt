package app.compose

import android.app.Dialog
import androidx.compose.runtime.DisposableEffectResult
import com.microsoft.signalr.HubConnection

/** The end of an effect, chosen by [kind]: 3 stops the SignalR hub connection, 6 dismisses the dialog */
class HubDisposable(private val target: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            3 -> (target as HubConnection?)?.stop()
            6 -> (target as Dialog).dismiss()
        }
    }
}

package app.compose.lambda

import androidx.compose.runtime.DisposableEffectScope
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.OnClosedCallback
import com.microsoft.signalr.Subscription
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.model.response.signal.ModelSignalR
import timber.log.Timber

/** The hub's client method that delivers a notification */
const val HUB_NOTIFICATION_METHOD = "getNotification"

/** The hub's notifications go to [callback] */
fun HubConnection.registerCallback(callback: Action1<ModelSignalR>): Subscription =
    on(HUB_NOTIFICATION_METHOD, callback, ModelSignalR::class.java)

/**
 * A hub notification kept under its name in the application's message map, where the pages that refresh on it
 * (socketRefreshKeys, App.User.Permission) read it; [kind] 2 is the main activity's
 */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : Action1<ModelSignalR> {
    override fun invoke(message: ModelSignalR) {
        val key = message.notificationName ?: return
        activity.runOnUiThread { (activity.application as? MainApplication)?.settingsStore?.put(key, message) }
    }
}

/** Logs the hub connection's close while the effect of [scope] lasts */
class HubListener(private val scope: DisposableEffectScope, private val hubConnection: HubConnection) : OnClosedCallback {
    override fun invoke(exception: Exception?) {
        Timber.d(exception, "hubConnection closed: %s", hubConnection.connectionState)
    }
}

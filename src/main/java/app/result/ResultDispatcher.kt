/*
 * Runs one result delivery chosen by strategy. Strategy 0 hands why to a ResultPoster's receiver
 * under key. Strategy 1 maps the launcher key to a request key in a LauncherRegistry and either
 * delivers the result map to the registered callback or stores it. Any other strategy builds an
 * intent-sender request intent carrying a SendIntentException and dispatches it with result code
 * 0.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import app.dispatch.ShimAdapter
import app.host.LauncherRegistry
import app.results.CallbackEntry
import java.io.Serializable

class ResultDispatcher(
    val key: Int,
    val strategy: Int,
    val what: Any?,
    val why: Any?
) : Runnable {
    override fun run() {
        when (strategy) {
            0 -> {
                (what as ResultPoster).receiver.deliver(key, why as Serializable?)
            }
            1 -> {
                val pair = why as ShimAdapter
                val registry = what as LauncherRegistry
                val launcherKey = key
                // An unknown launcher key makes the whole delivery a no-op.
                val requestKey = registry.requestKeys[launcherKey]
                if (requestKey != null) {
                    val callbackEntry = registry.callbacks[requestKey] as CallbackEntry?
                    val contract = callbackEntry?.callback
                    val resultData = pair.first as Map<*, *>?

                    if (contract == null) {
                        // With no callback registered, the map replaces any saved result and is
                        // kept in storedResults.
                        registry.savedResults.remove(requestKey)
                        registry.storedResults[requestKey] = resultData
                    } else {
                        val contractCopy = callbackEntry!!.callback!!

                        // The callback only fires for a key that was actually launched
                        if (registry.pendingResults.remove(requestKey)) {
                            contractCopy.onResult(resultData)
                        }
                    }
                }
                return
            }
            else -> {
                val sendIntentException = why as IntentSender.SendIntentException?
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException)
                (what as LauncherRegistry).dispatchResult(key, 0, intent)
            }
        }
    }
}

package app.handler

import android.content.Context
import com.vallalin.fdwork.MainApplication

/**
 * Session tasks run on the main thread, picked by [kind]: 0 closes the live-message connection when the
 * session is cleared; any other kind opens it with the new [token].
 */
class DelayedRunnable(val kind: Int, val context: Context?, val token: String?) : Runnable {

    override fun run() {
        val application = context?.applicationContext as? MainApplication ?: return
        when (kind) {
            0 -> {
                application.requestQueue.value?.stop()
                application.requestQueue.value = null
            }
            else -> application.setAuthToken(token.orEmpty())
        }
    }
}

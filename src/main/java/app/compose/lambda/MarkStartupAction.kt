/*
 * Sets the started flag, logs the milliseconds elapsed since the given start time, and only then
 * calls applyLocale.
 */
package app.compose.lambda

import app.format.Formats
import app.log.Logger2
import com.vallalin.fdwork.MainApplication
import kotlinx.coroutines.CoroutineScope

class MarkStartupAction(val application: MainApplication, val time: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        application.started = true
        Logger2.log(Formats.concat(System.currentTimeMillis() - time, "usingTimes ============================ "))
        application.applyLocale()
    }
}

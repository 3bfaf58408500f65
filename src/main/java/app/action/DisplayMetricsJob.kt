/*
 * Polls the system display metrics into a shared reference and records the shorter screen side in
 * ScreenScale. Once the reference is filled, it sets ScreenScale.scaleReady.
 */
package app.action

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DisplayMetricsJob(
    private val metricsRef: Ref.ObjectRef<DisplayMetrics?>
) {
    suspend fun run(scope: CoroutineScope) {
        // Retries every 200 ms until the reference holds metrics. For a 1080x2340 pixel screen,
        // screenMinSide becomes 1080.
        while (metricsRef.element == null) {
            synchronized(scope) {
                val metrics = Resources.getSystem().displayMetrics
                metricsRef.element = metrics
                metrics?.let {
                    val scaled = listOf(it.widthPixels, it.heightPixels)
                    ScreenScale.screenMinSide = scaled.min()
                }
            }
            delay(200L)
        }
        synchronized(scope) {
            ScreenScale.scaleReady = true
        }
    }
}

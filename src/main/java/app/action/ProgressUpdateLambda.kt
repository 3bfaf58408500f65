/*
 * Suspend block that animates an optional progress Animatable toward a percent value over a 100 ms
 * tween; a null Animatable makes it do nothing.
 */
package app.action

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class ProgressUpdateLambda(private val progressSink: Animatable<Float, AnimationVector1D>?, private val percent: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        progressSink?.run {
            // Percent maps to a clamped 0..1 fraction, so 45 gives 0.45 and 130 gives 1.
            val currentProgress = (percent / 100f).coerceIn(0f, 1f)
            animateTo(
                targetValue = currentProgress,
                animationSpec = tween(100)
            )
        }
    }
}

/*
 * Holds scale factors derived from the system display metrics; until initScale runs, screenMinSide
 * is 0 and both scales are 1.
 */
package app.action

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object ScreenScale {

    var screenMinSide = 0
    private var baseScale: Float = 1f
    var scale: Float = 1f
        private set
    var scaleReady = false

    // The horizontal page margin in pixels, as the vertical one: 15 on a 375 wide design
    val dpLazy = lazy { scalePx(15, 375).toFloat() }

    /**
     * Fixed at first access: after initScale it is 1/0.9, about 1.11 dp on every screen, but
     * reading it earlier freezes it at 1 dp.
     */
    val dp by lazy { (1f * baseScale / scale).dp }

    val sp by lazy { (1f * baseScale / scale).sp }

    fun scalePx(pxValue: Number, designW: Number? = null): Int {
        // With designW the ratio is screenMinSide over design width, so 15 on a 375 design at 1080
        // pixels gives 43; without it, baseScale is used.
        val ratio = designW?.let { screenMinSide.toFloat() / it.toInt() } ?: baseScale
        return (pxValue.toFloat() * ratio).toInt()
    }

    fun initScale() {
        var displayMetrics: DisplayMetrics? = Resources.getSystem().displayMetrics
        displayMetrics?.run {
            val sw = widthPixels
            val sh = heightPixels
            screenMinSide = minOf(sw, sh)  // 竖屏宽，横屏实际为高
            maxOf(sw, sh)
        }
        // Set on another dispatcher, so scaleReady may still be false just after initScale
        // returns.
        CoroutineScope(Dispatchers.Default).launch {
            scaleReady = displayMetrics != null
        }
        // For a 1080-pixel short side, baseScale is 1.44 and scale is 1.296.
        baseScale = screenMinSide / 750f
        scale = baseScale * 0.9F
    }
}

/*
 * Emits the same four header children as HeaderConstraintLayout3: title, sup text, "more" icon and
 * gradient icon, tagged with ids[0] to ids[3]. Here they form a plain content lambda inside a
 * single replace group. It writes no tracking state and leaves any composition source alone. When
 * the composer allows, it skips its whole body.
 */
package com.vallalin.fdwork.compose.business.home

import N.ColorScheme
import N.Icon
import N.LocalColorScheme
import R.Composer
import R.ComposerImpl
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R as AppResources
import com.vallalin.fdwork.compose.widget.base.ComposeGradientIcon_DTcfvLk
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText_7SfeNy8
import com.vallalin.fdwork.template.widget.resize

class HeaderConstraintLayout6(
    val ids: Array<String>,
    val keyTitle: String,
    val screenWidth: Int,
    val colorFont: Long,
    val keySup: String,
    val colorIconStart: Long,
    val colorIconEnd: Long,
    val resIcon: Int
) : (Composer, Int) -> Unit {

    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of i equal 2 (for example i = 6, since 6 and 3 = 2) and the
        // composer is skipping, the group is skipped and nothing is emitted; any other i runs the
        // body.
        if ((i and 3) == 2) {
            val r = composer as ComposerImpl
            if (r.skipping) {
                r.skipToGroupEnd()
                // This return comes before startReplaceGroup, so no end call is needed on this
                // path.
                return
            }
        }
        val r = composer as ComposerImpl
        r.startReplaceGroup(78073369)
        val companion: Modifier.Companion = Modifier
        ComposeBaseText_7SfeNy8(
            companion.layoutId(ids[0]), null, keyTitle, null, null, null, null, null, null, null, false, false,
            17, 0.0f, screenWidth, colorFont, 0, 0, 0, false, false, false, null, null, null, null, null, null,
            null, r, 0, 384, 0, 536817658
        )

        val modifier = companion.layoutId(ids[1])
        val localColorScheme = LocalColorScheme.local
        val secondaryText = (r.consume(localColorScheme) as ColorScheme).secondary

        ComposeBaseText_7SfeNy8(
            modifier, null, keySup, null, null, null, null, null, null, null, false, false,
            12, 0.0f, screenWidth, secondaryText, 0, 0, 0, false, false, false, null, null, null, null, null,
            null, null, r, 0, 384, 0, 536817658
        )

        // The "more" icon combines its layoutId with a value from resize(12, screenWidth); the
        // gradient icon below does the same with resize(60, screenWidth).
        val modifier1 = d_2.r(companion.layoutId(ids[2]), resize(12, screenWidth, r, 6, 0))
        Icon.render(
            ImageVector.vectorResource(AppResources.drawable.ic_more, r, 6),
            "more",
            modifier1,
            (r.consume(localColorScheme) as ColorScheme).secondary,
            r, 48, 0
        )

        ComposeGradientIcon_DTcfvLk(
            d_2.r(companion.layoutId(ids[3]), resize(60, screenWidth, r, 6, 0)),
            colorIconStart, colorIconEnd, resIcon, null, r, 0,
            16
        )

        // Closes the single group opened by startReplaceGroup above.
        r.end(false)
    }
}

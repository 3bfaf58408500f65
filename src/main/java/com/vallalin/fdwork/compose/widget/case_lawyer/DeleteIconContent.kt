package com.vallalin.fdwork.compose.widget.case_lawyer

import N.ColorScheme
import N.ColorSchemeKt
import N.IconKt
import R.Composer
import R.ComposerImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.VectorResources_androidKt
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

internal class DeleteIconContent(
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as ComposerImpl).D()) {
            (composer as ComposerImpl).R()
        } else {
            val modifier = SizeKt.r(Modifier, resize(10, 375, composer, 54, 0))
            val vector = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_close, composer, 6)
            // tint follows the enabled state
            val tint = if (enabled) {
                val composerImpl = composer as ComposerImpl
                composerImpl.X(-1011531340)
                val color = (composerImpl.l(ColorSchemeKt.a) as ColorScheme).w
                composerImpl.q(false)
                color
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.X(-1011529153)
                val color = (composerImpl.l(ColorSchemeKt.a) as ColorScheme).s
                composerImpl.q(false)
                color
            }
            IconKt.c(vector, "deleteCaseLawyer", modifier, tint, composer, 48, 0)
        }
    }

}

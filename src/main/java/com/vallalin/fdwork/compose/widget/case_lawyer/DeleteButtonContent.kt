package com.vallalin.fdwork.compose.widget.case_lawyer

import N.IconButtonKt
import R.Composer
import R.ComposerImpl
import Z.ComposableLambdaKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.template.widget.resize

internal class DeleteButtonContent(
    private val onDelete: () -> Unit,
    private val enabled: Boolean,
    private val strokeWidth: Float,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as ComposerImpl).D()) {
            (composer as ComposerImpl).R()
        } else {
            val modifier = SizeKt.r(Modifier, resize(25, 375, composer, 54, 0))
            IconButtonKt.a(
                onDelete,
                modifier,
                enabled,
                null,
                null,
                ComposableLambdaKt.c(1975424795, DeleteIconContent(enabled), composer),
                composer,
                1572864,
                56
            )
            SpacerInnerHorizontal(strokeWidth, composer, 0, 0)
        }
    }

}

package com.vallalin.fdwork.compose.widget.case_lawyer

import N.ColorScheme
import N.LocalColorScheme
import R.Composer
import Z.ComposableLambdaImpl
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical__orJrPs
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText_7SfeNy8
import com.vallalin.fdwork.template.widget.resize
import y.RowScope

@Suppress("Unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$ComposeCaseLawyerListKt` {
    // Vertical spacer sized from a 375-wide design
    internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-1858545130, { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 2 || composer.skipping.not()) {
            SpacerInnerVertical__orJrPs(resize(30, 375, composer, 54, 0), null, composer, 0, 2)
        } else composer.skipToGroupEnd()
    }, false) as Function2<Composer, Int, Unit>
        private set

    // "ViewAll" label of a text button, drawn in the theme's primary color
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-196325662, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || composer.skipping.not()) {
            val primaryColor: Long = (composer.consume(LocalColorScheme) as ColorScheme).primary
            ComposeBaseText_7SfeNy8(null, null, "ViewAll", null, null, null, null, null, null, null,
                false, false, 11, 0.0F, 375, primaryColor, 0, 0, 0, false, false, false, null, null, null, null, null, null, null,
                composer, 384, 24960, 0, 536817659)
        } else composer.skipToGroupEnd()
    }, false) as Function3<RowScope, Composer, Int, Unit>
        private set
}

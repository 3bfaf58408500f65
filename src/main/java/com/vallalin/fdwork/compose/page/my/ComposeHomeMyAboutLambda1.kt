/*
 * Does nothing except skip to the group end, and only when bit 4 of changed is set, bit 0 is clear
 * and the composer reports skipping.
 */
package com.vallalin.fdwork.compose.page.my

import R.Composer
import R.ComposerImpl

internal object ComposeHomeMyAboutLambda1 : Function3<Int, Composer, Int, Unit> {
    override fun invoke(value: Int, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
    }
}

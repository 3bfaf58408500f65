package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composer as n_2
import R.r_2
import com.vallalin.fdwork.compose.widget.base.ComposeContentText

class ComposeBaseSearchKeywords(
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<String, String>
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        ComposeContentText(
            null, null, keywordsQuery, null, null, null, sauryKeyMap, 0,
            null, false, 0L, 0, 0, false, false, null, null, null, null, null, null, composer, 0, 0, 0, 2097083
        )
    }
}

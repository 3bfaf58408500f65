/*
 * Shows keywordsQuery through ComposeContentText, passing sauryKeyMap as the seventh argument and
 * defaults elsewhere. The body runs unless the low flag bits equal 2 while the composer is
 * skipping; in that case it jumps to the group end.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt

class SelectorSearchKeywordsContent(
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<String, String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unchanged: Int) {

        if (unchanged and 3 != 2 || !composer.skipping) {
        // ComposeContentText
            ComposeBaseTextKt.ComposeContentText_lLzyklU(
                null, null, keywordsQuery, null, null, null, sauryKeyMap, 0,
                null, false, 0L, 0, 0, false, false, null, null, null, null, null, null,
                composer, 0, 0, 0, 2097083
            )

        } else {
            composer.skipToGroupEnd()
        }
    }
}

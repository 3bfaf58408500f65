/*
 * Shows keywordsQuery through ComposeContentText and hands it sauryKeyMap, leaving most other
 * arguments null, false or zero.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.r_2

import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText

import java.util.HashMap

internal class KeywordTextContent(
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<*, *>,
) : (n_2, Int) -> Unit {

    override fun invoke(it: n_2, changed: Int) {
        // The text is composed unless the low two bits of changed equal 2 and D() is true, in
        // which case only R() runs.
        if (changed and 0x3 != 0x2 || !(it as r_2).D())
            ComposeContentText(
                null, null, keywordsQuery, null, null, null, sauryKeyMap, 0,
                null, false, 0L, 0, 0, false, false, null, null, null, null, null, null, it, 0, 0, 0, 2097083
            )
        else
            it.R()
    }
}

/*
 * Wraps searchContent as a composable that takes a search bar receiver. It records whether
 * searchBar changed, then forwards only that parameter's flag bits (unchanged and 14, so 4 stays
 * 4), and skips when the masked flags equal 18 while the composer is skipping.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import R.ComposerImpl
import y.C_2

class SelectorSearchBarContent(
    private val searchContent: (C_2, Composer, Int) -> Unit
) : (C_2, Composer, Int) -> Unit {

    override fun invoke(searchBar: C_2, composer: Composer, unchanged: Int) {
        var unchanged = unchanged
        if (unchanged and 6 == 0) {
            unchanged = unchanged or if ((composer as ComposerImpl).changed(searchBar)) 4 else 2
        }
        if (unchanged and 19 != 18 || !composer.skipping) {

            searchContent.invoke(searchBar, composer, unchanged and 14)

        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Function object that turns a regex MatchResult into its groupValues: the whole match first, then
 * each capture group.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlin.text.MatchResult

internal object ComposeBottomSheetSelectorCategoryMatch : (MatchResult) -> List<String> {

    override fun invoke(matched: MatchResult): List<String> {
        return matched.groupValues
    }
}

/*
 * Picks the category to show: a non-empty String argument wins, and null, an empty string or any
 * non-String value falls back to model.recursiveCategory.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

internal suspend fun ComposeBottomSheetSelectorCategory(
    category: Any?,
    model: ModelFlex,
    currentCategory: MutableState<String?>
) {
    currentCategory.value =
        when {
            category is String && category.isNotEmpty() -> category
            else -> model.recursiveCategory
        }
}

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.base.ComposeContentText

// Placeholder of the search field: the keyword label
fun ComposeBaseSearchKeywords(
    keywordsQuery: String,
    sauryKeyMap: HashMap<String, String>
): @Composable () -> Unit = {
        ComposeContentText(
            textKey = keywordsQuery, sauryKeyMap = sauryKeyMap
        )
}

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarColors as p5
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.search.ComposeSearchBar

// Input field of the sheet's search bar
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun ComposeSearchComposeBaseSearchClosure9x1x1x1(
    textQuery: String,
    active: o0_2<Boolean>,
    onQueryChange: (String) -> Unit,
    keywordsQuery: String,
    sauryKeyMap: HashMap<String, String>
): @Composable () -> Unit = {
        val companion = Modifier
        val modifier = companion.fillMaxWidth(1.0f)
        val expandedModifier = companion.fillMaxWidth(1.0f)
        val query = textQuery
        val queryChange = ComposeBaseSearchQueryChange(onQueryChange)

        // Remembered callbacks, recreated only when the active state changes
        val onSearchCallback: (String) -> Unit = remember(active) { ComposeBaseSearchDeactivate(active) }
        val onExpandedChangeCallback: (Boolean) -> Unit = remember(active) { ComposeBaseSearchActiveChange(active) }

        val colorScheme = MaterialTheme.colorScheme
        ComposeSearchBar(
            modifier,
            expandedModifier,
            query,
            queryChange,
            onSearchCallback,
            false,
            onExpandedChangeCallback,
            placeholder = ComposeBaseSearchKeywords(keywordsQuery, sauryKeyMap),
            leadingIcon = { Icon(painterResource(R.drawable.ic_search), null) },
            trailingIcon = ComposeBaseSearchTrailing(textQuery, onQueryChange),
            colors = p5(
                colorScheme.background,
                colorScheme.onSurfaceVariant
            ),
        )
}

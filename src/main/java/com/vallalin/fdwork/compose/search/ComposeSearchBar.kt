/*
 * Wraps material3's SearchBarDefaults.InputField in a Box and passes every argument straight
 * through. The caller's `active` and `onActiveChange` become the field's `expanded` and
 * `onExpandedChange`, so the caller holds and updates that state. Two modifiers are taken: one for
 * the surrounding box and one for the input field itself.
 */
package com.vallalin.fdwork.compose.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Search input of the app's search bars: the material3 input field inside a box, expanded state kept by the caller.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeSearchBar(
    modifier: Modifier = Modifier,
    searchBoxModifier: Modifier = Modifier,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    colors: SearchBarColors = SearchBarDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) {
    // The outer modifier goes on the Box and searchBoxModifier on the field, so sizing or padding
    // given to one does not reach the other.
    Box(modifier = modifier) {
        // Only the inputFieldColors part of the given SearchBarColors is used, because no search
        // bar container is drawn here.
        SearchBarDefaults.InputField(
            query = query,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            expanded = active,
            onExpandedChange = onActiveChange,
            modifier = searchBoxModifier,
            enabled = enabled,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors.inputFieldColors,
            interactionSource = interactionSource,
        )
    }
}

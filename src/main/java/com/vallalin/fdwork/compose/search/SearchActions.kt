package com.vallalin.fdwork.compose.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

/** A click that moves the focus to the search box */
fun requestFocusAndReturnTrue(focusRequester: FocusRequester): Boolean {
    focusRequester.requestFocus()
    return true
}

/** The search box's click action: focus it */
fun FocusRequester.setOnClickRequestFocus(receiver: SemanticsPropertyReceiver) =
    receiver.onClick { requestFocusAndReturnTrue(this) }

/** The keyboard's search key: search for [query] */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun onSearchAction(onSearch: Function1<*, *>, query: String, scope: KeyboardActionScope) {
    (onSearch as (String) -> Unit)(query)
}

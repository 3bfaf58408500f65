package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

// Writes to the remembered states of ComposeSearch / ComposeBaseSearch and ComposeSelector that their
// closures call (the compiled form's accessors of `var x by mutableStateOf(...)`).

/** ComposeSearch: the text typed into the search field. */
internal fun MutableState<String>.accessComposeSearchLambda19(value: String) {
    this.value = value
}

/** ComposeBaseSearch: whether the search bar is active (expanded). */
internal fun MutableState<Boolean>.accessComposeBaseSearchLambda3(value: Boolean) {
    this.value = value
}

/** ComposeSelector: the selected records, taken over from the selector's view model. */
internal fun selectorSetSelectData(selectData: MutableState<Set<Any?>>, value: Set<Any?>) {
    selectData.value = value
}

/** ComposeSelector: the selected ids, taken over from the selector's view model. */
internal fun selectorSetSelectedIds(selectedIds: MutableState<Set<Any?>>, value: Set<Any?>) {
    selectedIds.value = value
}

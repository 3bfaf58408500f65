package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import com.vallalin.fdwork.model.config.ModelConfigJson

// State reads and writes that the closures of compose.widget.base call, by the names they call them
// (the compiled form's accessors of `var x by mutableStateOf(...)`).

// ComposeBaseSearch: sets whether the search field is active.
fun MutableState<Boolean>.accessComposeBaseSearchLambda3(value: Boolean) {
    this.value = value
}

// ComposeSearch: sets the text of the search query.
fun MutableState<String>.accessComposeSearchLambda19(value: String) {
    this.value = value
}

// The check box's checked state, read and written by its update closures.
fun checkStatus(checkStatus: State<Boolean>): Boolean = checkStatus.value

fun setCheckStatus(checkStatus: MutableState<Boolean>, value: Boolean) {
    checkStatus.value = value
}

fun writeCheckStatus(checkStatus: MutableState<Boolean>, value: Boolean) {
    checkStatus.value = value
}

// ComposeDefaultTextInputLabelOutsideStyle: shows or hides the input's suggestions.
fun setShowSuggestions(showSuggestions: MutableState<Boolean>, value: Boolean) {
    showSuggestions.value = value
}

// ComposeCellCRCheckList: the configuration of the cell's container, once loaded.
fun readConfigJson(configJson: State<ModelConfigJson?>): ModelConfigJson? = configJson.value

// ComposeCheckBox's constraint set: the box on its own line start, centred vertically, when the label has text;
// alone, the box spans the parent and sits at its start (the same constraints as ComposeCheckBox's own set).
fun checkConstraint1(): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

fun checkConstraint3(): ConstrainScope.() -> Unit = {
    horizontalBias = 0f
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}

/** ComposeSelector: the selected records, taken over from the selector's view model. */
internal fun selectorSetSelectData(selectData: MutableState<Set<Any?>>, value: Set<Any?>) {
    selectData.value = value
}

/** ComposeSelector: the selected ids, taken over from the selector's view model. */
internal fun selectorSetSelectedIds(selectedIds: MutableState<Set<Any?>>, value: Set<Any?>) {
    selectedIds.value = value
}

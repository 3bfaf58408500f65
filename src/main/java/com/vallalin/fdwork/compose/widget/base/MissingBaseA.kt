package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// State reads and writes that the compiled closures of compose.widget.base call by the names the compiler gave
// the delegated `var x by remember { mutableStateOf(...) }` properties of their composables.

// ComposeBaseSearch: sets whether the search field is active.
fun MutableState<Boolean>.accessComposeBaseSearchLambda3(value: Boolean) {
    this.value = value
}

// ComposeSearch: sets the text of the search query.
fun MutableState<String>.accessComposeSearchLambda19(value: String) {
    this.value = value
}

// ComposeCheckBox / ComposeBottomSheetCheckBox: reads and writes of the box's checked state and of whether its
// label has text.
object ComposeCheckBoxKt {
    // checkStatus (read)
    @JvmStatic
    fun `_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus: State<Boolean>): Boolean = checkStatus.value

    // checkStatus (write)
    @JvmStatic
    fun `_access$ComposeCheckBox_Fo4Odys$lambda_23`(checkStatus: MutableState<Boolean>, value: Boolean) {
        checkStatus.value = value
    }

    // containsText (read)
    @JvmStatic
    fun `_access$ComposeCheckBox_Fo4Odys$lambda_25`(containsText: State<Boolean>): Boolean = containsText.value

    // containsText (write)
    @JvmStatic
    fun `_access$ComposeCheckBox_Fo4Odys$lambda_26`(containsText: MutableState<Boolean>, value: Boolean) {
        containsText.value = value
    }

    // ComposeBottomSheetCheckBox's checkStatus (read)
    @JvmStatic
    fun `_access$ComposeBottomSheetCheckBox_8T5xrE0$lambda_1`(checkStatus: State<Boolean>): Boolean = checkStatus.value
}

// The check box's checked state, read and written by its update closures.
fun checkStatus(checkStatus: State<Boolean>): Boolean = checkStatus.value

fun setCheckStatus(checkStatus: MutableState<Boolean>, value: Boolean) {
    checkStatus.value = value
}

fun writeCheckStatus(checkStatus: MutableState<Boolean>, value: Boolean) {
    checkStatus.value = value
}

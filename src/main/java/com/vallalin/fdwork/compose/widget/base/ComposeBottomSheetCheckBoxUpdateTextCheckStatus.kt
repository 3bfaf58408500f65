package com.vallalin.fdwork.compose.widget.base

// This code is created by ComposeBottomSheetCheckBox

object ComposeBottomSheetCheckBoxUpdateTextCheckStatus : Function0<Unit> {

    /**
     * Invoking this has no effect and changes no state.
     */
    override fun invoke() {
        // do nothing
    }
}

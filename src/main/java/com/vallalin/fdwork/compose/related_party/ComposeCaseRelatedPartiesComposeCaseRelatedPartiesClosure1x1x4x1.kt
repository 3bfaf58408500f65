/*
 * Callback that closes the bottom sheet by writing false to the visibility state it was given.
 */
package com.vallalin.fdwork.compose.related_party

import androidx.compose.runtime.MutableState

internal class ComposeCaseRelatedPartiesComposeCaseRelatedPartiesClosure1x1x4x1(private val showBottomSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showBottomSheetState.value = false
    }
}

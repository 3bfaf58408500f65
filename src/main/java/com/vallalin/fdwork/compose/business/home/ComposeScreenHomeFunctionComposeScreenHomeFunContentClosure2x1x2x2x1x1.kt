package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x2x2x1x1(
    private val isItemAtTop: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    // The item counts as at the top once it reaches the parent's top edge
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.positionInParent()
        // A parent position above the top edge gives a negative y, so an item scrolled past the
        // top still counts as at the top.
        isItemAtTop.value = position.y <= 0f
    }
}

/*
 * Inverts a Boolean MutableState every time it is invoked, so two calls restore it.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.runtime.MutableState as o0_2

internal class ToggleUploadClick(
    private val toggleUpload: o0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        toggleUpload.value = !toggleUpload.value
    }
}

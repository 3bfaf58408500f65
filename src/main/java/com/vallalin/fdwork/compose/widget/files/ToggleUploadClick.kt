package com.vallalin.fdwork.compose.widget.files

import R.o0_2

internal class ToggleUploadClick(
    private val toggleUpload: o0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        toggleUpload.value = !toggleUpload.value
    }
}

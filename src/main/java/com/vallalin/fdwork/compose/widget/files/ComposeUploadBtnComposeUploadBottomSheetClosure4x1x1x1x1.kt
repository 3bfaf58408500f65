package com.vallalin.fdwork.compose.widget.files

import com.vallalin.fdwork.model.compose.ModelFlex

/** A choice of the upload sheet clicked: the sheet closes and the choice ([ModelFlex.onClick]) runs. */
internal class ComposeUploadBtnComposeUploadBottomSheetClosure4x1x1x1x1(
    private val model: ModelFlex,
    private val onHidden: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHidden()
        model.onClick?.invoke()
    }
}

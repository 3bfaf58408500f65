package com.vallalin.fdwork.model.compose

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import enums.ButtonType

// One button of a button group (ComposeBtnGroup)
class ModelGroupBtn(
    val btnType: ButtonType = ButtonType.IconBtn,
    val keyBtn: String? = null,
    val keyBtnFormatArgs: List<String>? = null,
    val imageVector: ImageVector? = null,
    val enabled: LiveData<Boolean> = MutableLiveData(true),
    val onClick: (() -> Unit)? = null,
) {
    // an icon button of a title's group (the expand arrow)
    constructor(icon: ImageVector, onClickExtra: () -> Unit) : this(imageVector = icon, onClick = onClickExtra)
}

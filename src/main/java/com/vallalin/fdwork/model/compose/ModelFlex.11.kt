package com.vallalin.fdwork.model.compose

import J3.c_2
import com.vallalin.fdwork.model.request.RequestInfo

data class ModelFlex(
    @field:c_2("iconSelectedRes") var iconSelectedRes: Int? = null,
    @field:c_2("status") var status: String? = null,
    @field:c_2("statusText") var statusText: String? = null,
    @field:c_2("selectSourceMethod") var selectSourceMethod: String? = "POST",
    @field:c_2("textSourceUrl") var textSourceUrl: String? = null,
    @field:c_2("textParams") var textParams: String? = null,
    @field:c_2("inputType") var inputType: String? = null,
    @field:c_2("linkTextKeys") var linkTextKeys: String? = null,
    @field:c_2("clearIfInvisible") var clearIfInvisible: Boolean = true,
    @field:c_2("defaultValue") var defaultValue: String? = null,
    @field:c_2("selectionEditable") var selectionEditable: Boolean = true,
    @field:c_2("relatedIdKey") var relatedIdKey: String? = null,
    @field:c_2("convertDisplayNameToId") var convertDisplayNameToId: Boolean = false,
    @field:c_2("bindingUpdates") var bindingUpdates: String? = null,
    var modelBindingUpdates: List<RequestInfo>? = null,
    @field:c_2("selectableTable") var selectableTable: Boolean = false,
    @field:c_2("selectableName") var selectableName: String? = null,
)

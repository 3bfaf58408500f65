/*
 * Holds an advanced filter setting read from JSON by Gson: a list of Field entries plus input,
 * method and url strings.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName

data class AdvancedWhere(
    @SerializedName("fieldList")
    var fieldList: List<Field>? = null,
    @SerializedName("inputName")
    var inputName: String? = null,
    @SerializedName("methodName")
    var methodName: String? = null,
    @SerializedName("url")
    var url: String? = null
)

/*
 * Models a filter field read from JSON by Gson, with the same ten properties, types and
 * SerializedName keys as Field.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName

/**
 * Because the keys match Field, one JSON field object can be read into either class, and each
 * absent key stays null.
 */
data class FieldX(
    @SerializedName("andOrCondition")
    var andOrCondition: List<String>? = null,
    @SerializedName("dataSource")
    var dataSource: String? = null,
    @SerializedName("dataSourceKey")
    var dataSourceKey: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("displayStyle")
    var displayStyle: String? = null,
    @SerializedName("fieldNames")
    var fieldNames: List<String>? = null,
    @SerializedName("fieldType")
    var fieldType: String? = null,
    @SerializedName("inputFieldName")
    var inputFieldName: String? = null,
    @SerializedName("isChoice")
    var isChoice: Boolean? = null,
    @SerializedName("valueType")
    var valueType: String? = null
)

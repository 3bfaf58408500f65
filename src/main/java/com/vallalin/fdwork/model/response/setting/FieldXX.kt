/*
 * Gson maps one settings entry holding field names, a description and an order-by type.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName

/**
 * Any JSON key that is missing leaves its property at the null default.
 */
data class FieldXX(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("fieldName")
    var fieldName: String? = null,
    @SerializedName("fieldNames")
    var fieldNames: String? = null,
    @SerializedName("orderByType")
    var orderByType: String? = null
)

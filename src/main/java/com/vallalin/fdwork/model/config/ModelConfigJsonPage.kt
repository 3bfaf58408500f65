/*
 * Holds one page entry from configuration JSON, which Gson fills through the SerializedName keys,
 * with the tenant list nested as ModelConfigJsonTenant items.
 */
package com.vallalin.fdwork.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. The order property has
 * no SerializedName, so Gson matches it by its own field name.
 */
data class ModelConfigJsonPage(

    var order: Int = 0,
    @SerializedName("_id")   var id: String? = null,
    @SerializedName("moduleId") var moduleId: String? = null,
    @SerializedName("moduleName") var moduleName: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("pageName") var pageName: String? = null,
    @SerializedName("pageNameKey") var pageNameKey: String? = null,
    @SerializedName("pageType") var pageType: Int? = null,
    @SerializedName("parentId") var parentId: String? = null,
    @SerializedName("path") var path : String? = null,
    @SerializedName("tenants") var tenants: List<ModelConfigJsonTenant>? = null

)

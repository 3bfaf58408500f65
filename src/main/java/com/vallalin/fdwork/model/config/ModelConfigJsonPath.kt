/*
 * Groups the pages of one module as Gson reads them from configuration JSON, with
 * ModelConfigJsonPage items nested under the pages key.
 */
package com.vallalin.fdwork.model.config

import com.google.gson.annotations.SerializedName

import com.vallalin.fdwork.model.response.ResponseCommonItems

/**
 * Passes itself as the type argument to ResponseCommonItems, and maps id from the JSON key _id.
 */
data class ModelConfigJsonPath(

    @SerializedName("_id") var id: String? = null,
    @SerializedName("moduleId") var moduleId: String? = null,
    @SerializedName("moduleName") var moduleName: String? = null,
    @SerializedName("pages") var pages: List<ModelConfigJsonPage>? = null,
    @SerializedName("composeConfigJsonPath") var composeConfigJsonPath: String? = null

): ResponseCommonItems<ModelConfigJsonPath>()

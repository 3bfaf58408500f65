/*
 * Carries a page path and a tenant string, serialized by Gson under the keys "path" and "tenant".
 */
package com.vallalin.fdwork.model.request

import com.google.gson.annotations.SerializedName as c_2

data class RequestConfigJsonPage(
    @field:c_2("path") var path: String? = null,
    @field:c_2("tenant") var tenant: String? = null
)

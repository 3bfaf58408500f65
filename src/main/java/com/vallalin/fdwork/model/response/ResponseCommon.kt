/*
 * Generic envelope for a server reply. The payload of type T may arrive in result or in response,
 * alongside status, a success flag, a message, a target URL and two optional flags.
 */
package com.vallalin.fdwork.model.response

import com.google.gson.annotations.SerializedName

open class ResponseCommon<T> {
    var result: T? = null

    /**
     * Gson keeps these initial values for fields missing from the JSON, so a reply without status
     * reads as 200.
     */
    @SerializedName("status")
    var status: Int = 200

    var success: Boolean = false
    var msg: String? = null
    var response: T? = null

    var targetUrl: String? = null

    @SerializedName("unAuthorizedRequest")
    var isUnAuthorizedRequest: Boolean? = false
    @SerializedName("__abp")
    var isAbp: Boolean? = false
}

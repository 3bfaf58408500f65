/*
 * Describes a request as a tree that Gson builds from JSON. Each node can hold child nodes in reqs
 * and one nested node in req, along with its own URL, method, output and dialog settings. Because
 * params, query and output are typed Any?, Gson fills them with its generic maps, lists, strings,
 * booleans or doubles.
 */
package com.vallalin.fdwork.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
data class RequestInfo(
    @field:c_2("reqsType") val reqsType: String? = null,
    @field:c_2("url") val url: String? = null,
    @field:c_2("reqs") val reqs: List<RequestInfo>? = null,
    @field:c_2("req") val req: RequestInfo? = null,
    @field:c_2("params") val params: Any? = null,
    @field:c_2("query") val query: Any? = null,
    @field:c_2("outputType") val outputType: String? = null,
    @field:c_2("output") val output: Any? = null,
    @field:c_2("linkTextKeys") val linkTextKeys: List<String>? = null,
    @field:c_2("condition") val condition: String? = null,
    @field:c_2("actionName") val actionName: String? = null,
    @field:c_2("method") val method: String? = null,
    @field:c_2("type") val type: List<String>? = null,
    @field:c_2("outputBindToInfo") val outputBindToInfo: Boolean? = null,
    @field:c_2("dialogOnlyConfirm") val dialogOnlyConfirm: Boolean? = null,
    @field:c_2("dialogFinish") val dialogFinish: Boolean? = null,
    @field:c_2("dialogRedirectPath") val dialogRedirectPath: String? = null,
    @field:c_2("conditionDialog") val conditionDialog: String? = null,
    @field:c_2("dialogHintKey") val dialogHintKey: String? = null
)

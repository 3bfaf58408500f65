/*
 * Gson maps one child action from FlowAction.flowActionDtos, with its type, node, sort order and
 * params.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName

/**
 * Gson keeps params as a plain string and does not parse it.
 */
data class FlowActionDto(
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("flowActionType")
    var flowActionType: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nodeId")
    var nodeId: String? = null,
    @SerializedName("params")
    var params: String? = null,
    @SerializedName("sort")
    var sort: Int? = null
)

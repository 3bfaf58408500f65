/*
 * Gson builds one flow action record from a settings response, and its flowActionDtos list holds
 * the nested FlowActionDto child actions. Every property is nullable with a null default, so
 * callers must check for null before use.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName

/**
 * sort and isAudit are nullable boxed types, so a missing key yields null rather than 0 or false,
 * and data class equality compares all sixteen properties.
 */
data class FlowAction(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("createBy")
    var createBy: String? = null,
    @SerializedName("createId")
    var createId: String? = null,
    @SerializedName("createTime")
    var createTime: String? = null,
    @SerializedName("definitionId")
    var definitionId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("flowActionDtos")
    var flowActionDtos: List<FlowActionDto>? = null,
    @SerializedName("flowState")
    var flowState: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("isAudit")
    var isAudit: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nodeId")
    var nodeId: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("status")
    var status: String? = null
)

/*
 * Gson-mapped flow action lists under the audit, manage and myList keys, each defaulting to null.
 * The class extends ResponseCommon, which is parameterised with this type itself.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName as c_2
import com.vallalin.fdwork.model.response.ResponseCommon

data class ResponseFlowStateList(
   @c_2("audit")
    var audit: List<FlowAction>? = null,// 审核
   @c_2("manage")
    var manage: List<FlowAction>? = null,
  @c_2("myList")
    var myList: List<FlowAction>? = null,
) : ResponseCommon<ResponseFlowStateList>() {
}

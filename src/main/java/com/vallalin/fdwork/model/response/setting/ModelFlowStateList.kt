package com.vallalin.fdwork.model.response.setting

// 流程信息定义
data class ModelFlowStateList(
    var flowKeys: HashMap<String, ResponseFlowStateList> = HashMap()
){

}

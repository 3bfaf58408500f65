/*
 * Holds one page configuration as Gson reads it from JSON, with each field bound to its JSON key
 * by @SerializedName. It is a plain mutable holder: values missing from the JSON keep their
 * initial values, which are null for most fields and false for the Boolean flags that have
 * defaults. The views list is the page's tree of ModelFlex widgets, and the remaining groups cover
 * list search, navigation, detail loading and submitting, workflow, and action settings.
 */
package com.vallalin.fdwork.model.config

import com.google.gson.annotations.SerializedName

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction

/**
 * 页面配置（page-config JSON）
 */
class ModelConfigJson {

    @SerializedName("path") var path: String? = null
    @SerializedName("pageName") var pageName: String? = null
    @SerializedName("pageNameKey") var pageNameKey: String? = null

    /**
     * 1 个人 2 审核 3 管理 6 列表 7 处理
     */
    @SerializedName("pageType") var pageType: Int? = null
    @SerializedName("theme") var theme: String? = null
    @SerializedName("permissionCode") var permissionCode: String? = null
    /**
     * When this config is handed to ComposeTableCell, the visible entries become the table's
     * columns in place of the table's own children.
     */
    @SerializedName("views") var views: List<ModelFlex>? = null
    @SerializedName("singleLine") var singleLine: Boolean? = null
    /**
     * Flags with a false default stay false when the JSON leaves them out, so only a key set to
     * true turns them on.
     */
    @SerializedName("hasStatusColor") var hasStatusColor: Boolean = false
    @SerializedName("usingTabbar") var usingTabbar: Boolean = false
    @SerializedName("processBtnType") var processBtnType: String? = null
    @SerializedName("refreshOnResume") var refreshOnResume: Boolean = false
    /** a new record without id gets a temporary "temp_<time>" id */
    @SerializedName("useTempId") var useTempId: Boolean? = null

    /**
     * 列表：搜索、排序、预查
     */
    @SerializedName("searchKey") var searchKey: String? = null
    @SerializedName("searchParams") var searchParams: String? = null
    @SerializedName("defaultSort") var defaultSort: String? = null
    @SerializedName("showSmartSort") var showSmartSort: Boolean = false
    @SerializedName("showAdvanceSearch") var showAdvanceSearch: Boolean = false
    @SerializedName("usingPrecheck") var usingPrecheck: Boolean = false
    @SerializedName("mergeAdvancePreCheckKeywords") var mergeAdvancePreCheckKeywords: Boolean = false
    @SerializedName("highlightKey") var highlightKey: String? = null
    @SerializedName("socketRefreshKeys") var socketRefreshKeys: String? = null
    @SerializedName("hideCreate") var hideCreate: Boolean = false

    /**
     * 跳转
     */
    @SerializedName("detailPath") var detailPath: String? = null
    @SerializedName("expandPath") var expandPath: String? = null
    @SerializedName("passInfoKeys") var passInfoKeys: String? = null
    @SerializedName("redirectPath") var redirectPath: String? = null
    @SerializedName("redirectParams") var redirectParams: String? = null
    /**
     * Conditions here are lists of ModelConfigJsonRules objects, not strings like the path and
     * parameter fields around them.
     */
    @SerializedName("redirectConditionModel") var redirectConditionModel: List<ModelConfigJsonRules>? = null
    @SerializedName("editPathJsonModel") var editPathJsonModel: List<ModelConfigJsonRules>? = null
    @SerializedName("backStackParams") var backStackParams: String? = null

    /**
     * 详情、提交
     */
    @SerializedName("detailUrl") var detailUrl: String? = null
    @SerializedName("modelRequests") var modelRequests: List<RequestInfo>? = null
    @SerializedName("mergeParams") var mergeParams: String? = null
    @SerializedName("modelRemoveConditions") var modelRemoveConditions: List<ModelConfigJsonRules>? = null
    @SerializedName("modelValidateConditions") var modelValidateConditions: List<ModelConfigJsonRules>? = null

    /**
     * 流程
     */
    @SerializedName("stateUrl") var stateUrl: String? = null
    @SerializedName("stateUrlMethod") var stateUrlMethod: String? = null
    @SerializedName("flowStateParams") var flowStateParams: String? = null
    /**
     * workflowName and rollbackWorkflowName match the parameters of the same name on
     * ComposeFormConfigJson.
     */
    @SerializedName("workflowName") var workflowName: String? = null
    @SerializedName("rollbackWorkflowName") var rollbackWorkflowName: String? = null
    @SerializedName("restrictWorkflowComponentNames") var restrictWorkflowComponentNames: String? = null

    /**
     * 操作
     */
    @SerializedName("actionJsonModel") var actionJsonModel: List<ResponseAction>? = null
    /**
     * The action lists hold ResponseAction items, the type whose name and actionTableType pick out
     * a table's own Add buttons.
     */
    @SerializedName("actionMoreJsonModel") var actionMoreJsonModel: List<ResponseAction>? = null
    @SerializedName("actionSubmitJsonModel") var actionSubmitJsonModel: List<ResponseAction>? = null
    @SerializedName("actionBaseBatchJsonModel") var actionBaseBatchJsonModel: List<ResponseAction>? = null
    /**
     * This field holds rules, not actions: it uses the same ModelConfigJsonRules type as the
     * redirect, edit, remove and validate conditions.
     */
    @SerializedName("actionUrlJsonModel") var actionUrlJsonModel: List<ModelConfigJsonRules>? = null
    @SerializedName("actionPassUrl") var actionPassUrl: String? = null
    @SerializedName("actionRejectUrl") var actionRejectUrl: String? = null
    @SerializedName("actionProcessUrl") var actionProcessUrl: String? = null
    @SerializedName("actionDeleteUrl") var actionDeleteUrl: String? = null
    @SerializedName("actionDeleteUrlMethod") var actionDeleteUrlMethod: String? = null
}

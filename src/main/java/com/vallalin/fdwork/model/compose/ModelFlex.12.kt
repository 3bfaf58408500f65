package com.vallalin.fdwork.model.compose

import android.util.SparseArray
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.ResponseAction
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config.form.ConfigFormModel
import kotlin.Pair

// Form and selection properties, each keyed by its serialized JSON name.
class ModelFlex {
	@SerializedName("statusType")
	var statusType: String? = null

	@SerializedName("redirectType")
	var redirectType: String? = null

	@SerializedName("redirectId")
	var redirectId: String? = null

	@SerializedName("keyPermission")
	var keyPermission: String? = null

	@SerializedName("keyCell")
	var keyCell: String? = null

	@SerializedName("buttonType")
	var buttonType: String? = null

	@SerializedName("showTitle")
	var showTitle: Boolean = false

	@SerializedName("selectableNameKey")
	var selectableNameKey: String? = null

	@SerializedName("selectableKey")
	var selectableKey: String? = null

	@SerializedName("selectableCondition")
	var selectableCondition: String? = null

	@SerializedName("selectableModelOutput")
	var selectableModelOutput: String? = null

	@SerializedName("selectableIdsOutput")
	var selectableIdsOutput: String? = null

	@SerializedName("selectableIdsKey")
	var selectableIdsKey: String? = null

	@SerializedName("selectableIdArrayOutput")
	var selectableIdArrayOutput: String? = null

	@SerializedName("isSelectableModelOutputNeedId")
	var isSelectableModelOutputNeedId: Boolean = false

	@SerializedName("distinctKey")
	var distinctKey: String? = null

	@SerializedName("caseClient")
	var caseClient: String? = null

	@SerializedName("litigant")
	var litigant: String? = null

	@SerializedName("other")
	var other: String? = null

	@SerializedName("recursiveMinDepth")
	var recursiveMinDepth: String? = null

	@SerializedName("workflowUrl")
	var workflowUrl: String? = null

	@SerializedName("liChongUrl")
	var liChongUrl: String? = null

	@SerializedName("liChongParams")
	var liChongParams: String? = null

	@SerializedName("modelSelectParams")
	var modelSelectParams: Map<String, Any?>? = null

	@SerializedName("selectParams")
	var selectParams: Any? = null

	@SerializedName("actions")
	var actions: List<ResponseAction>? = null

	@SerializedName("addActions")
	var addActions: List<ResponseAction>? = null

	@SerializedName("path")
	var path: String? = null

	@SerializedName("expandPath")
	var expandPath: String? = null

	@SerializedName("defaultCount")
	var defaultCount: Int? = null

	@SerializedName("selectSourceKey")
	var selectSourceKey: String? = null

	@SerializedName("mergeParams")
	var mergeParams: String? = null

	@SerializedName("textKeyElementMatches")
	var textKeyElementMatches: String? = null

	@SerializedName("tableAlterUrl")
	var tableAlterUrl: String? = null

	@SerializedName("tableAlterParams")
	var tableAlterParams: String? = null

	@SerializedName("deleteCondition")
	var deleteCondition: String? = null

	@SerializedName("mathRules")
	var mathRules: List<ModelConfigJsonRules>? = null

	@SerializedName("parentKeyPermission")
	var parentKeyPermission: String? = null

	@SerializedName("parentInfoModel")
	var parentInfoModel: Map<String, Any?>? = null

	var currentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>?>? = null
	var parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>?>? = null

	@SerializedName("redirectPath")
	var redirectPath: String? = null

	@SerializedName("redirectParams")
	var redirectParams: String? = null

	@SerializedName("redirectPreviewPath")
	var redirectPreviewPath: String? = null

	@SerializedName("redirectPreviewParams")
	var redirectPreviewParams: String? = null

	@SerializedName("redirectFormPath")
	var redirectFormPath: String? = null

	@SerializedName("redirectFormParams")
	var redirectFormParams: String? = null

	@SerializedName("tableType")
	var tableType: String? = null

	@SerializedName("totalCount")
	var totalCount: Int? = null

	@SerializedName("isExpand")
	var isExpand: Boolean = false

	@SerializedName("minStartTime")
	var minStartTime: String? = null

	@SerializedName("maxEndTime")
	var maxEndTime: String? = null

	// Never read from JSON
	@Expose(deserialize = false)
	var vmFormList: SparseArray<ConfigFormModel>? = null

	@SerializedName("tagsType")
	var tagsType: String? = null

	@SerializedName("dateFormatter")
	var dateFormatter: String? = null

	@SerializedName("_id")
	var id: String? = null

	@SerializedName("parentId")
	var parentId: String? = null

	@SerializedName("placeholder")
	var placeholder: String? = null

	@SerializedName("placeholderKey")
	var placeholderKey: String? = null

	@SerializedName("placeholderSupplement")
	var placeholderSupplement: String? = null

	@SerializedName("placeholderSupplementKey")
	var placeholderSupplementKey: String? = null

	@SerializedName("placeholderProperties")
	var placeholderProperties: String? = null

	@SerializedName("hintText")
	var hintText: String? = null

	@SerializedName("hintTextKey")
	var hintTextKey: String? = null

	@SerializedName("backupTextKey")
	var backupTextKey: String? = null

	@SerializedName("tag")
	var tag: String? = null

	@SerializedName("flowName")
	var flowName: String? = null

	@SerializedName("required")
	var required: Boolean = false

	@SerializedName("selectModelJson")
	var selectModelJson: String? = null

	@SerializedName("selectModelIncludeJson")
	var selectModelIncludeJson: String? = null

	@SerializedName("outputKeyType")
	var outputKeyType: String? = null

	@SerializedName("isHeader")
	var isHeader: Boolean? = null

	@SerializedName("maxCount")
	var maxCount: Int = 0

	@SerializedName("enabled")
	var enabled: Boolean = true

	var modelRules: List<ModelConfigJsonRules>? = null

	var modelSelectListParams: List<Any?>? = null

	@SerializedName("views")
	var views: List<ModelFlex>? = null

	@SerializedName("actionId")
	var actionId: String? = null

	@SerializedName("addActionId")
	var addActionId: String? = null

	@SerializedName("code")
	var code: String? = null
}

package com.vallalin.fdwork.model.compose

import form.FormType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import action.ActionList
import androidx.compose.ui.text.input.KeyboardType
import state.ExpandStateMap
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.request.RequestInfo
import java.text.DecimalFormat

class ModelFlex {

    @SerializedName("iconSelectedRes")
    var iconSelectedRes: Int? = null

    @SerializedName("iconRes")
    var iconRes: Int? = null

    @SerializedName("iconResKey")
    var iconResKey: String? = null

    @SerializedName("keyTitle")
    var keyTitle: String? = null

    @SerializedName("height")
    var height: Int? = null

    @Expose(deserialize = false)
    var decimalFormat: DecimalFormat? = null

    @SerializedName("keyPermission")
    var keyPermission: String? = null

    @SerializedName("keyCell")
    var keyCell: String? = null

    @SerializedName("group")
    var group: Int? = null

    @SerializedName("hideValidation")
    var hideValidation: Boolean = false

    @SerializedName("maxLines")
    var maxLines: Int = 0

    @SerializedName("formType")
    var formType: FormType? = null

    @SerializedName("dayLimit")
    var dayLimit: Int = 0

    @SerializedName("maxLength")
    var maxLength: Int = 0

    @Expose(deserialize = false)
    var keyboardType: KeyboardType? = null

    @SerializedName("fetchingTypeSpinner")
    var fetchingTypeSpinner: Boolean = false

    var fetchSpinner: Any? = null

    @SerializedName("disableIds")
    var disableIds: String? = null

    @SerializedName("enableDownload")
    var enableDownload: Boolean = false

    @SerializedName("enablePreview")
    var enablePreview: Boolean = false

    var modelUploadForm: ModelUploadForm? = null

    var modelAlertDialog: ModelAlertDialog? = null

    var onClick: (() -> Unit)? = null

    @SerializedName("keyOutput")
    var keyOutput: String? = null

    @SerializedName("keyOutputName")
    var keyOutputName: String? = null

    @SerializedName("keyOutputEnableKeys")
    var keyOutputEnableKeys: String? = null

    @SerializedName("pageType")
    var pageType: Int = 0

    @SerializedName("globalMap")
    var globalMap: MutableMap<String, Any?>? = null

    @SerializedName("documentJson")
    var documentJson: String? = null

    @SerializedName("formJson")
    var formJson: String? = null

    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

    @SerializedName("deleteUrl")
    var deleteUrl: String? = null

    @SerializedName("deleteParams")
    var deleteParams: String? = null

    @SerializedName("inputType")
    var inputType: String? = null

    @SerializedName("linkTextKeys")
    var linkTextKeys: String? = null

    @SerializedName("defaultValue")
    var defaultValue: String? = null

    var modelBindingUpdates: List<RequestInfo>? = null

    @SerializedName("distinctKey")
    var distinctKey: String? = null

    @SerializedName("litigant")
    var litigant: String? = null

    @SerializedName("other")
    var other: String? = null

    @SerializedName("liChongUrl")
    var liChongUrl: String? = null

    @SerializedName("liChongParams")
    var liChongParams: String? = null

    @SerializedName("modelSelectParams")
    var modelSelectParams: Map<String, Any?>? = null

    @SerializedName("path")
    var path: String? = null

    @SerializedName("expandPath")
    var expandPath: String? = null

    @SerializedName("defaultCount")
    var defaultCount: Int? = null

    @SerializedName("mergeParams")
    var mergeParams: String? = null

    @SerializedName("deleteCondition")
    var deleteCondition: String? = null

    var notifier: ActionList? = null

    @SerializedName("mathRules")
    var mathRules: List<ModelConfigJsonRules>? = null

    @SerializedName("parentKeyPermission")
    var parentKeyPermission: String? = null

    @SerializedName("parentInfoModel")
    var parentInfoModel: MutableMap<String, Any?>? = null

    var observerMap: ExpandStateMap? = null

    @SerializedName("minStartTime")
    var minStartTime: String? = null

    @SerializedName("maxEndTime")
    var maxEndTime: String? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("parentId")
    var parentId: String? = null

    @SerializedName("hintText")
    var hintText: String? = null

    @SerializedName("hintTextKey")
    var hintTextKey: String? = null

    @SerializedName("flowName")
    var flowName: String? = null

    @SerializedName("outputKeyType")
    var outputKeyType: String? = null

    @SerializedName("maxCount")
    var maxCount: Int = 0

    @SerializedName("enabled")
    var enabled: Boolean = false

    var modelRules: List<ModelConfigJsonRules>? = null

    var modelSelectListParams: MutableList<Any?>? = null

    @SerializedName("defaultCurrentUser")
    var defaultCurrentUser: Boolean = false

    @SerializedName("listUrl")
    var listUrl: String? = null

    @SerializedName("listUrlPaginationMergeParams")
    var listUrlPaginationMergeParams: String? = null

    @SerializedName("listUrlPagination")
    var listUrlPagination: String? = null

    @SerializedName("flowStateParams")
    var flowStateParams: String? = null

    @SerializedName("onSelectSourceUrl")
    var onSelectSourceUrl: String? = null

    @SerializedName("onSelectSourceMethod")
    var onSelectSourceMethod: String? = null

    @SerializedName("onSelectSourceReqConditions")
    var onSelectSourceReqConditions: String? = null

    @SerializedName("onSelectSourceParams")
    var onSelectSourceParams: String? = null

    @SerializedName("onSelectSourceOutput")
    var onSelectSourceOutput: String? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("detail")
    var detail: String? = null

    @SerializedName("expandable")
    var expandable: Boolean = false

    @SerializedName("hasStatusColor")
    var hasStatusColor: Boolean = false

    @SerializedName("labelSimplify")
    var labelSimplify: Boolean = false

    @SerializedName("editPathJsonModel")
    var editPathJsonModel: List<ModelConfigJsonRules>? = null

    @Expose(deserialize = false)
    var highlights: List<ModelSpanText>? = null

}

package com.vallalin.fdwork.model.compose

import api.ApiService
import form.FormType
import json.JsonKey
import json.JsonSkip
import state.ActionList
import dialog.ConfirmRequest
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.model.response.ResponseCommon
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

data class ModelFlex(
    @JsonKey("iconSelectedRes")
    private var iconSelectedRes: Int? = null,
    @JsonKey("iconRes")
    private var iconRes: Int? = null,
    @JsonKey("iconResKey")
    private var iconResKey: String? = null,
    @JsonKey("keyTitle")
    private var keyTitle: String? = null,
    @JsonKey("roundBracketTitle")
    private var roundBracketTitle: String? = null,
    @JsonKey("content")
    private var content: Any? = null,
    @JsonKey("height")
    private var height: Int? = null,
    @JsonSkip(deserialize = false)
    private var dateFormat: SimpleDateFormat? = null,
    @JsonSkip(deserialize = false)
    private var decimalFormat: DecimalFormat? = null,
    @JsonKey("status")
    private var status: String? = null,
    @JsonKey("statusText")
    private var statusText: String? = null,
    @JsonKey("statusType")
    private var statusType: String? = null,
    @JsonKey("redirectType")
    private var redirectType: String? = null,
    @JsonKey("redirectId")
    private var redirectId: String? = null,
    @JsonKey("keyPermission")
    private var keyPermission: String? = null,
    @JsonKey("keyCell")
    private var keyCell: String? = null,
    @JsonKey("buttonType")
    private var buttonType: String? = null,
    @JsonKey("showTitle")
    private var showTitle: Boolean = false,
    @JsonKey("isTitle")
    private var isTitle: Boolean = false,
    @JsonKey("isHint")
    private var isHint: Boolean = false,
    @JsonKey("isDivider")
    private var isDivider: Boolean = false,
    @JsonKey("isMore")
    private var isMore: Boolean = false,
    @JsonKey("isBtnGroup")
    private var isBtnGroup: Boolean = false,
    @JsonKey("isWrapFlex")
    private var isWrapFlex: Boolean = false,
    @JsonKey("isOutline")
    private var isOutline: Boolean = false,
    @JsonKey("autoValidate")
    private var autoValidate: Boolean = false,
    @JsonKey("group")
    private var group: Int? = null,
    @JsonKey("titleHidden")
    private var titleHidden: Boolean = false,
    @JsonKey("singleLine")
    private var singleLine: Boolean = false,
    @JsonKey("isWhether")
    private var isWhether: Boolean = false,
    @JsonKey("isTags")
    private var isTags: Boolean = false,
    @JsonKey("isRecyclerview")
    private var isRecyclerview: Boolean = false,
    @JsonKey("isOrganization")
    private var isOrganization: Boolean = false,
    @JsonKey("isUnFilled")
    private var isUnFilled: Boolean = false,
    @JsonKey("hideValidation")
    private var hideValidation: Boolean = false,
    @JsonKey("maxLines")
    private var maxLines: Int = 0,
    @JsonKey("categoryUpload")
    private var categoryUpload: String? = null,
    @JsonKey("color")
    private var color: String? = null,
    @JsonKey("visible")
    private var visible: Boolean = false,
    @JsonKey("validateError")
    private var validateError: String? = null,
    @JsonKey("validateErrorArgs")
    private var validateErrorArgs: List<Any?>? = null,
    @JsonKey("countUrl")
    private var countUrl: String? = null,
    @JsonKey("formType")
    private var formType: FormType? = null,
    @JsonKey("dayLimit")
    private var dayLimit: Int = 0,
    @JsonKey("currentDate")
    private var currentDate: Date? = null,
    @JsonKey("validateNotZero")
    private var validateNotZero: Boolean = false,
    @JsonKey("placeHolder")
    private var placeHolder: String? = null,
    @JsonKey("maxLength")
    private var maxLength: Int = 0,
    @JsonSkip(deserialize = false)
    private var keyboardType: KeyboardType? = null,
    private var updateField: ((Any?) -> Unit)? = null,
    @JsonKey("singleSelection")
    private var singleSelection: Boolean = false,
    @JsonKey("fetchingTypeSpinner")
    private var fetchingTypeSpinner: Boolean = false,
    @JsonKey("isRecursive")
    private var isRecursive: Boolean = false,
    @JsonKey("recursiveCategory")
    private var recursiveCategory: String? = null,
    @JsonKey("recursiveParentIdKey")
    private var recursiveParentIdKey: String? = null,
    @JsonKey("recursiveRootDepth")
    private var recursiveRootDepth: Boolean = false,
    @JsonKey("selectedList")
    private var selectedList: List<Any?>? = null,
    @JsonSkip(deserialize = false)
    private var spinnerData: ActionList? = null,
    @JsonSkip(deserialize = false)
    private var proceedCheck: ((
        keyboardPosition: Int?,
        itemSelected: Boolean?,
    ) -> Boolean?)? = null,
    @JsonSkip(deserialize = false)
    private var proceedConfirm: ((
        selectedItems: Set<String>?,
        confirmRequest: ConfirmRequest?,
    ) -> Unit)? = null,
    private var fetchSpinner: Any? = null,
    @JsonKey("disableIds")
    private var disableIds: String? = null,
    @JsonKey("isPagination")
    private var isPagination: Boolean = false,
    @JsonKey("selectionFilterKey")
    private var selectionFilterKey: String? = null,
    @JsonKey("selectSourceReqConditions")
    private var selectSourceReqConditions: String? = null,
    @JsonKey("enableDownload")
    private var enableDownload: Boolean = false,
    @JsonKey("enablePreview")
    private var enablePreview: Boolean = false,
    @JsonKey("radioGroupAutoSelect")
    private var radioGroupAutoSelect: Boolean = false,
    private var updateFormIntId: ((value: Int?) -> Unit)? = null,
    private var updateFormStrIds: ((value: String?) -> Unit)? = null,
    private var updateFormStrNames: ((value: String?) -> Unit)? = null,
    private var updateFormStrArr: ((value: List<String>?) -> Unit)? = null,
    private var updateFormArr: ((value: List<Any?>?) -> Unit)? = null,
    @JsonKey("singleUpload")
    private var singleUpload: Boolean = false,
    private var modelUploadForm: ModelUploadForm? = null,
    private var apiDelete: (suspend (ApiService?, Map<String, Any>?) -> ResponseCommon<Any>?)? = null,
    private var modelAlertDialog: ModelAlertDialog? = null,
    private var snackError: ActionList? = null,
    private var snackErrorFormatArgs: ActionList? = null,
    private var onClick: (() -> Unit)? = null,
)

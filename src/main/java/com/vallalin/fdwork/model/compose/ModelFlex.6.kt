package com.vallalin.fdwork.model.compose

import form.FormType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import action.ActionList

import confirm.ConfirmRequest

import api.ApiService

import androidx.compose.ui.text.input.KeyboardType

import com.vallalin.fdwork.model.response.ResponseCommon

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ModelFlex {

    @SerializedName("iconSelectedRes")
    private var iconSelectedRes: Int? = null

    @SerializedName("iconRes")
    private var iconRes: Int? = null

    @SerializedName("iconResKey")
    private var iconResKey: String? = null

    @SerializedName("keyTitle")
    private var keyTitle: String? = null

    @SerializedName("roundBracketTitle")
    private var roundBracketTitle: String? = null

    @SerializedName("content")
    private var content: Any? = null

    @SerializedName("height")
    private var height: Int? = null

    @Expose(deserialize = false)
    private var dateFormat: SimpleDateFormat? = null

    @Expose(deserialize = false)
    private var decimalFormat: DecimalFormat? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("statusText")
    private var statusText: String? = null

    @SerializedName("statusType")
    private var statusType: String? = null

    @SerializedName("redirectType")
    private var redirectType: String? = null

    @SerializedName("redirectId")
    private var redirectId: String? = null

    @SerializedName("keyPermission")
    private var keyPermission: String? = null

    @SerializedName("keyCell")
    private var keyCell: String? = null

    @SerializedName("buttonType")
    private var buttonType: String? = null

    @SerializedName("showTitle")
    private var showTitle: Boolean = false

    @SerializedName("isTitle")
    private var isTitle: Boolean = false

    @SerializedName("isHint")
    private var isHint: Boolean = false

    @SerializedName("isDivider")
    private var isDivider: Boolean = false

    @SerializedName("isMore")
    private var isMore: Boolean = false

    @SerializedName("isBtnGroup")
    private var isBtnGroup: Boolean = false

    @SerializedName("isWrapFlex")
    private var isWrapFlex: Boolean = false

    @SerializedName("isOutline")
    private var isOutline: Boolean = false

    @SerializedName("autoValidate")
    private var autoValidate: Boolean = false

    @SerializedName("group")
    private var group: Int? = null

    @SerializedName("titleHidden")
    private var titleHidden: Boolean = false

    @SerializedName("singleLine")
    private var singleLine: Boolean = false

    @SerializedName("isWhether")
    private var isWhether: Boolean = false

    @SerializedName("isTags")
    private var isTags: Boolean = false

    @SerializedName("isRecyclerview")
    private var isRecyclerview: Boolean = false

    @SerializedName("isOrganization")
    private var isOrganization: Boolean = false

    @SerializedName("isUnFilled")
    private var isUnFilled: Boolean = false

    @SerializedName("hideValidation")
    private var hideValidation: Boolean = false

    @SerializedName("maxLines")
    private var maxLines: Int = 0

    @SerializedName("categoryUpload")
    private var categoryUpload: String? = null

    @SerializedName("color")
    private var color: String? = null

    @SerializedName("visible")
    private var visible: Boolean = false

    @SerializedName("validateError")
    private var validateError: String? = null

    @SerializedName("validateErrorArgs")
    private var validateErrorArgs: List<Any?>? = null

    @SerializedName("countUrl")
    private var countUrl: String? = null

    @SerializedName("formType")
    private lateinit var formType: FormType

    @SerializedName("dayLimit")
    private var dayLimit: Int = 0

    @SerializedName("currentDate")
    private var currentDate: Date? = null

    @SerializedName("validateNotZero")
    private var validateNotZero: Boolean = false

    @SerializedName("placeHolder")
    private var placeHolder: String? = null

    @SerializedName("maxLength")
    private var maxLength: Int = 0

    @Expose(deserialize = false)
    private var keyboardType: KeyboardType? = null

    private var updateField: ((Any?) -> Unit)? = null

    @SerializedName("singleSelection")
    private var singleSelection: Boolean = false

    @SerializedName("fetchingTypeSpinner")
    private var fetchingTypeSpinner: Boolean = false

    @SerializedName("isRecursive")
    private var isRecursive: Boolean = false

    @SerializedName("recursiveCategory")
    private var recursiveCategory: String? = null

    @SerializedName("recursiveParentIdKey")
    private var recursiveParentIdKey: String? = null

    @SerializedName("recursiveRootDepth")
    private var recursiveRootDepth: Boolean = false

    @SerializedName("selectedList")
    private var selectedList: List<Any?>? = null

    @Expose(deserialize = false)
    private lateinit var spinnerData: ActionList

    @Expose(deserialize = false)
    private var proceedCheck: ((level: Int, emptyList: Boolean) -> Boolean)? = null

    @Expose(deserialize = false)
    private var proceedConfirm: ((selectedIds: MutableSet<String>, select: ConfirmRequest) -> Unit)? =
        null

    private var fetchSpinner: Any? = null

    @SerializedName("disableIds")
    private var disableIds: String? = null

    @SerializedName("isPagination")
    private var isPagination: Boolean = false

    @SerializedName("selectionFilterKey")
    private var selectionFilterKey: String? = null

    @SerializedName("selectSourceReqConditions")
    private var selectSourceReqConditions: String? = null

    @SerializedName("enableDownload")
    private var enableDownload: Boolean = false

    @SerializedName("enablePreview")
    private var enablePreview: Boolean = false

    @SerializedName("radioGroupAutoSelect")
    private var radioGroupAutoSelect: Boolean = true

    private var updateFormIntId: ((id: Int) -> Unit)? = null

    private var updateFormStrIds: ((ids: String) -> Unit)? = null

    private var updateFormStrNames: ((names: String) -> Unit)? = null

    private var updateFormStrArr: ((str: List<String>) -> Unit)? = null

    private var updateFormArr: ((arr: List<Any?>) -> Unit)? = null

    @SerializedName("singleUpload")
    private var singleUpload: Boolean = false

    private var modelUploadForm: ModelUploadForm? = null

    private var apiDelete: (suspend (api: ApiService, map: MutableMap<String, Any>) -> ResponseCommon<Any?>)? =
        null

    private var modelAlertDialog: ModelAlertDialog? = null

    private var snackError: ActionList? = null

    private var snackErrorFormatArgs: ActionList? = null

    private var onClick: (() -> Unit)? = null

    override fun hashCode(): Int {
        var result = iconSelectedRes?.hashCode() ?: 0
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        result = 31 * result + (iconResKey?.hashCode() ?: 0)
        result = 31 * result + (keyTitle?.hashCode() ?: 0)
        result = 31 * result + (roundBracketTitle?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (dateFormat?.hashCode() ?: 0)
        result = 31 * result + (decimalFormat?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusText?.hashCode() ?: 0)
        result = 31 * result + (statusType?.hashCode() ?: 0)
        result = 31 * result + (redirectType?.hashCode() ?: 0)
        result = 31 * result + (redirectId?.hashCode() ?: 0)
        result = 31 * result + (keyPermission?.hashCode() ?: 0)
        result = 31 * result + (keyCell?.hashCode() ?: 0)
        result = 31 * result + (buttonType?.hashCode() ?: 0)
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + isTitle.hashCode()
        result = 31 * result + isHint.hashCode()
        result = 31 * result + isDivider.hashCode()
        result = 31 * result + isMore.hashCode()
        result = 31 * result + isBtnGroup.hashCode()
        result = 31 * result + isWrapFlex.hashCode()
        result = 31 * result + isOutline.hashCode()
        result = 31 * result + autoValidate.hashCode()
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + titleHidden.hashCode()
        result = 31 * result + singleLine.hashCode()
        result = 31 * result + isWhether.hashCode()
        result = 31 * result + isTags.hashCode()
        result = 31 * result + isRecyclerview.hashCode()
        result = 31 * result + isOrganization.hashCode()
        result = 31 * result + isUnFilled.hashCode()
        result = 31 * result + hideValidation.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + (categoryUpload?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + visible.hashCode()
        result = 31 * result + (validateError?.hashCode() ?: 0)
        result = 31 * result + (validateErrorArgs?.hashCode() ?: 0)
        result = 31 * result + (countUrl?.hashCode() ?: 0)
        result = 31 * result + formType.hashCode()
        result = 31 * result + dayLimit
        result = 31 * result + (currentDate?.hashCode() ?: 0)
        result = 31 * result + validateNotZero.hashCode()
        result = 31 * result + (placeHolder?.hashCode() ?: 0)
        result = 31 * result + maxLength
        result = 31 * result + (keyboardType?.hashCode() ?: 0)
        result = 31 * result + (updateField?.hashCode() ?: 0)
        result = 31 * result + singleSelection.hashCode()
        result = 31 * result + fetchingTypeSpinner.hashCode()
        result = 31 * result + isRecursive.hashCode()
        result = 31 * result + (recursiveCategory?.hashCode() ?: 0)
        result = 31 * result + (recursiveParentIdKey?.hashCode() ?: 0)
        result = 31 * result + recursiveRootDepth.hashCode()
        result = 31 * result + (selectedList?.hashCode() ?: 0)
        result = 31 * result + spinnerData.hashCode()
        result = 31 * result + (proceedCheck?.hashCode() ?: 0)
        result = 31 * result + (proceedConfirm?.hashCode() ?: 0)
        result = 31 * result + (fetchSpinner?.hashCode() ?: 0)
        result = 31 * result + (disableIds?.hashCode() ?: 0)
        result = 31 * result + isPagination.hashCode()
        result = 31 * result + (selectionFilterKey?.hashCode() ?: 0)
        result = 31 * result + (selectSourceReqConditions?.hashCode() ?: 0)
        result = 31 * result + enableDownload.hashCode()
        result = 31 * result + enablePreview.hashCode()
        result = 31 * result + radioGroupAutoSelect.hashCode()
        result = 31 * result + (updateFormIntId?.hashCode() ?: 0)
        result = 31 * result + (updateFormStrIds?.hashCode() ?: 0)
        result = 31 * result + (updateFormStrNames?.hashCode() ?: 0)
        result = 31 * result + (updateFormStrArr?.hashCode() ?: 0)
        result = 31 * result + (updateFormArr?.hashCode() ?: 0)
        result = 31 * result + singleUpload.hashCode()
        result = 31 * result + (modelUploadForm?.hashCode() ?: 0)
        result = 31 * result + (apiDelete?.hashCode() ?: 0)
        result = 31 * result + (modelAlertDialog?.hashCode() ?: 0)
        result = 31 * result + (snackError?.hashCode() ?: 0)
        result = 31 * result + (snackErrorFormatArgs?.hashCode() ?: 0)
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + (composeContent?.hashCode() ?: 0)
        result = 31 * result + (textKey?.hashCode() ?: 0)
        result = 31 * result + (textName?.hashCode() ?: 0)
        result = 31 * result + (keyOutput?.hashCode() ?: 0)
        result = 31 * result + (keyOutputName?.hashCode() ?: 0)
        result = 31 * result + (keyOutputEnableKeys?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + pageType.hashCode()
        result = 31 * result + (configJsonMap?.hashCode() ?: 0)
        result = 31 * result + (globalMap?.hashCode() ?: 0)
        result = 31 * result + (documentJson?.hashCode() ?: 0)
        result = 31 * result + (formJson?.hashCode() ?: 0)
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + (uploadUrl?.hashCode() ?: 0)
        result = 31 * result + (deleteUrl?.hashCode() ?: 0)
        result = 31 * result + (deleteParams?.hashCode() ?: 0)
        result = 31 * result + (rules?.hashCode() ?: 0)
        result = 31 * result + (selectType?.hashCode() ?: 0)
        result = 31 * result + (selectSourceUrl?.hashCode() ?: 0)
        result = 31 * result + (selectSourceMethod?.hashCode() ?: 0)
        result = 31 * result + (textSourceUrl?.hashCode() ?: 0)
        result = 31 * result + (textParams?.hashCode() ?: 0)
        result = 31 * result + (inputType?.hashCode() ?: 0)
        result = 31 * result + (linkTextKeys?.hashCode() ?: 0)
        result = 31 * result + clearIfInvisible.hashCode()
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + selectionEditable.hashCode()
        result = 31 * result + (relatedIdKey?.hashCode() ?: 0)
        result = 31 * result + convertDisplayNameToId.hashCode()
        result = 31 * result + (bindingUpdates?.hashCode() ?: 0)
        result = 31 * result + (modelBindingUpdates?.hashCode() ?: 0)
        result = 31 * result + selectableTable.hashCode()
        result = 31 * result + (selectableName?.hashCode() ?: 0)
        result = 31 * result + (selectableNameKey?.hashCode() ?: 0)
        result = 31 * result + (selectableKey?.hashCode() ?: 0)
        result = 31 * result + (selectableCondition?.hashCode() ?: 0)
        result = 31 * result + (selectableModelOutput?.hashCode() ?: 0)
        result = 31 * result + (selectableIdsOutput?.hashCode() ?: 0)
        result = 31 * result + (selectableIdsKey?.hashCode() ?: 0)
        result = 31 * result + (selectableIdArrayOutput?.hashCode() ?: 0)
        result = 31 * result + isSelectableModelOutputNeedId.hashCode()
        result = 31 * result + (distinctKey?.hashCode() ?: 0)
        result = 31 * result + (caseClient?.hashCode() ?: 0)
        result = 31 * result + (litigant?.hashCode() ?: 0)
        result = 31 * result + (other?.hashCode() ?: 0)
        result = 31 * result + (recursiveMinDepth?.hashCode() ?: 0)
        result = 31 * result + (workflowUrl?.hashCode() ?: 0)
        result = 31 * result + (liChongUrl?.hashCode() ?: 0)
        result = 31 * result + (liChongParams?.hashCode() ?: 0)
        result = 31 * result + (modelSelectParams?.hashCode() ?: 0)
        result = 31 * result + (selectParams?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (addActions?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (expandPath?.hashCode() ?: 0)
        result = 31 * result + (defaultCount?.hashCode() ?: 0)
        result = 31 * result + (selectSourceKey?.hashCode() ?: 0)
        result = 31 * result + (mergeParams?.hashCode() ?: 0)
        result = 31 * result + (textKeyElementMatches?.hashCode() ?: 0)
        result = 31 * result + (tableAlterUrl?.hashCode() ?: 0)
        result = 31 * result + (tableAlterParams?.hashCode() ?: 0)
        result = 31 * result + (deleteCondition?.hashCode() ?: 0)
        result = 31 * result + notifier.hashCode()
        result = 31 * result + (mathRules?.hashCode() ?: 0)
        result = 31 * result + (parentKeyPermission?.hashCode() ?: 0)
        result = 31 * result + (parentInfoModel?.hashCode() ?: 0)
        result = 31 * result + (currentModelFlex?.hashCode() ?: 0)
        result = 31 * result + (parentModelFlex?.hashCode() ?: 0)
        result = 31 * result + (redirectPath?.hashCode() ?: 0)
        result = 31 * result + (redirectParams?.hashCode() ?: 0)
        result = 31 * result + (redirectPreviewPath?.hashCode() ?: 0)
        result = 31 * result + (redirectPreviewParams?.hashCode() ?: 0)
        result = 31 * result + (redirectFormPath?.hashCode() ?: 0)
        result = 31 * result + (redirectFormParams?.hashCode() ?: 0)
        result = 31 * result + (tableType?.hashCode() ?: 0)
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (observerMap?.hashCode() ?: 0)
        result = 31 * result + isExpand.hashCode()
        result = 31 * result + (minStartTime?.hashCode() ?: 0)
        result = 31 * result + (maxEndTime?.hashCode() ?: 0)
        result = 31 * result + (vmExpand?.hashCode() ?: 0)
        result = 31 * result + (vmFormList?.hashCode() ?: 0)
        result = 31 * result + (tagsType?.hashCode() ?: 0)
        result = 31 * result + (dateFormatter?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (placeholderKey?.hashCode() ?: 0)
        result = 31 * result + (placeholderSupplement?.hashCode() ?: 0)
        result = 31 * result + (placeholderSupplementKey?.hashCode() ?: 0)
        result = 31 * result + (placeholderProperties?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        result = 31 * result + (hintTextKey?.hashCode() ?: 0)
        result = 31 * result + (backupTextKey?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (flowName?.hashCode() ?: 0)
        result = 31 * result + required.hashCode()
        result = 31 * result + (selectModelJson?.hashCode() ?: 0)
        result = 31 * result + (selectModelIncludeJson?.hashCode() ?: 0)
        result = 31 * result + (outputKeyType?.hashCode() ?: 0)
        result = 31 * result + (isHeader?.hashCode() ?: 0)
        result = 31 * result + maxCount
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (modelRules?.hashCode() ?: 0)
        result = 31 * result + (modelSelectListParams?.hashCode() ?: 0)
        result = 31 * result + (views?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (addActionId?.hashCode() ?: 0)
        result = 31 * result + defaultCurrentUser.hashCode()
        result = 31 * result + (totalCountKey?.hashCode() ?: 0)
        result = 31 * result + (stateUrl?.hashCode() ?: 0)
        result = 31 * result + (stateUrlMethod?.hashCode() ?: 0)
        result = 31 * result + (listUrl?.hashCode() ?: 0)
        result = 31 * result + (listUrlPaginationMergeParams?.hashCode() ?: 0)
        result = 31 * result + (listUrlPagination?.hashCode() ?: 0)
        result = 31 * result + (tableUrl?.hashCode() ?: 0)
        result = 31 * result + (tableUrlMethod?.hashCode() ?: 0)
        result = 31 * result + (tableParams?.hashCode() ?: 0)
        result = 31 * result + (flowStateParams?.hashCode() ?: 0)
        result = 31 * result + (clearIfSelectedKey?.hashCode() ?: 0)
        result = 31 * result + (onSelectSourceUrl?.hashCode() ?: 0)
        result = 31 * result + (onSelectSourceMethod?.hashCode() ?: 0)
        result = 31 * result + (onSelectSourceReqConditions?.hashCode() ?: 0)
        result = 31 * result + (onSelectSourceParams?.hashCode() ?: 0)
        result = 31 * result + (selectSourceOutput?.hashCode() ?: 0)
        result = 31 * result + (onSelectSourceOutput?.hashCode() ?: 0)
        result = 31 * result + (advanceSearchUrl?.hashCode() ?: 0)
        result = 31 * result + advanceSearchHasFilter.hashCode()
        result = 31 * result + (pageSize?.hashCode() ?: 0)
        result = 31 * result + (componentType?.hashCode() ?: 0)
        result = 31 * result + showIfEmpty.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (align?.hashCode() ?: 0)
        result = 31 * result + (verticalAlign?.hashCode() ?: 0)
        result = 31 * result + (textWeight?.hashCode() ?: 0)
        result = 31 * result + expandable.hashCode()
        result = 31 * result + hasStatusColor.hashCode()
        result = 31 * result + (textStyle?.hashCode() ?: 0)
        result = 31 * result + labelSimplify.hashCode()
        result = 31 * result + copyToChildren.hashCode()
        result = 31 * result + (editPathJsonModel?.hashCode() ?: 0)
        result = 31 * result + (createJsonModel?.hashCode() ?: 0)
        result = 31 * result + (updateCalculate?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (configJson?.hashCode() ?: 0)
        result = 31 * result + (parentModel?.hashCode() ?: 0)
        result = 31 * result + (highlights?.hashCode() ?: 0)
        result = 31 * result + (spanTexts?.hashCode() ?: 0)
        result = 31 * result + (bindingViewModel?.hashCode() ?: 0)
        result = 31 * result + (vmSelector?.hashCode() ?: 0)
        return result
    }

}

package com.vallalin.fdwork.model.compose

import action.ActionList
import androidx.compose.ui.text.input.KeyboardType
import api.ApiService
import com.vallalin.fdwork.model.response.ResponseCommon
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import confirm.ConfirmRequest
import form.FormType
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ModelFlex {

    @SerializedName("iconSelectedRes")
    private var iconSelectedRes : Int? = null

    @SerializedName("iconRes")
    private var iconRes : Int? = null

    @SerializedName("iconResKey")
    private var iconResKey : String? = null

    @SerializedName("keyTitle")
    private var keyTitle : String? = null

    @SerializedName("roundBracketTitle")
    private var roundBracketTitle : String? = null

    @SerializedName("content")
    private var content : Any? = null

    @SerializedName("height")
    private var height : Int? = null

    @Expose(deserialize = false)
    private var dateFormat : SimpleDateFormat? = null

    @Expose(deserialize = false)
    private var decimalFormat : DecimalFormat? = null

    @SerializedName("status")
    private var status : String? = null

    @SerializedName("statusText")
    private var statusText : String? = null

    @SerializedName("statusType")
    private var statusType : String? = null

    @SerializedName("redirectType")
    private var redirectType : String? = null

    @SerializedName("redirectId")
    private var redirectId : String? = null

    @SerializedName("keyPermission")
    private var keyPermission : String? = null

    @SerializedName("keyCell")
    private var keyCell : String? = null

    /*Buttons*/
    @SerializedName("buttonType")
    private var buttonType : String? = null

    /*Titles*/
    @SerializedName("showTitle")
    private var showTitle : Boolean = false

    @SerializedName("isTitle")
    private var isTitle : Boolean = false

    @SerializedName("isHint")
    private var isHint : Boolean = false

    @SerializedName("isDivider")
    private var isDivider : Boolean = false

    @SerializedName("isMore")
    private var isMore : Boolean = false

    @SerializedName("isBtnGroup")
    private var isBtnGroup : Boolean = false

    @SerializedName("isWrapFlex")
    private var isWrapFlex : Boolean = false

    @SerializedName("isOutline")
    private var isOutline : Boolean = false

    @SerializedName("autoValidate")
    private var autoValidate : Boolean = false

    @SerializedName("group")
    private var group : Int? = null

    @SerializedName("titleHidden")
    private var titleHidden : Boolean = false

    @SerializedName("singleLine")
    private var singleLine : Boolean = false

    @SerializedName("isWhether")
    private var isWhether : Boolean = false

    @SerializedName("isTags")
    private var isTags : Boolean = false

    @SerializedName("isRecyclerview")
    private var isRecyclerview : Boolean = false

    @SerializedName("isOrganization")
    private var isOrganization : Boolean = false

    @SerializedName("isUnFilled")
    private var isUnFilled : Boolean = false

    @SerializedName("hideValidation")
    private var hideValidation : Boolean = false

    @SerializedName("maxLines")
    private var maxLines : Int = 0

    @SerializedName("categoryUpload")
    private var categoryUpload : String? = null

    @SerializedName("color")
    private var color: String? = null

    @SerializedName("visible")
    private var visible: Boolean = true

    @SerializedName("validateError")
    private var validateError: String? = null

    @SerializedName("validateErrorArgs")
    private var validateErrorArgs: List<Any?>? = null

    @SerializedName("countUrl")
    private var countUrl: String? = null

    @SerializedName("formType")
    private var formType: FormType?= null

    @SerializedName("dayLimit")
    private var dayLimit : Int = 0

    @SerializedName("currentDate")
    private var currentDate : Date? = null

    @SerializedName("validateNotZero")
    private var validateNotZero : Boolean = false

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
    private var spinnerData: ActionList? = null

    @Expose(deserialize = false)
    private var proceedCheck: ((Int?, Boolean?) -> Boolean)? = null

    @Expose(deserialize = false)
    private var proceedConfirm: ((Set<String>, ConfirmRequest) -> Unit)? = null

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
    private var enableDownload: Boolean = true

    @SerializedName("enablePreview")
    private var enablePreview: Boolean = true

    @SerializedName("radioGroupAutoSelect")
    private var radioGroupAutoSelect: Boolean = false

    private var updateFormIntId: ((Int?) -> Unit)? = null

    private var updateFormStrIds: ((String?) -> Unit)? = null

    private var updateFormStrNames: ((String?) -> Unit)? = null

    private var updateFormStrArr: ((List<String>) -> Unit)? = null

    private var updateFormArr: ((List<Any?>) -> Unit)? = null

    @SerializedName("singleUpload")
    private var singleUpload: Boolean = false

    private var modelUploadForm: ModelUploadForm? = null

    private var apiDelete: (suspend (ApiService, Map<String, Any?>) -> ResponseCommon<Any?>)? = null

    private var modelAlertDialog: ModelAlertDialog? = null

    private var snackError: ActionList? = null

    private var snackErrorFormatArgs: ActionList? = null

    private var onClick: (() -> Unit)? = null

    override fun toString(): String {
        return "ModelFlex(iconSelectedRes=$iconSelectedRes, iconRes=$iconRes, iconResKey=$iconResKey, keyTitle=$keyTitle, roundBracketTitle=$roundBracketTitle, content=$content, height=$height, dateFormat=$dateFormat, decimalFormat=$decimalFormat, status=$status, statusText=$statusText, statusType=$statusType, redirectType=$redirectType, redirectId=$redirectId, keyPermission=$keyPermission, keyCell=$keyCell, buttonType=$buttonType, showTitle=$showTitle, isTitle=$isTitle, isHint=$isHint, isDivider=$isDivider, isMore=$isMore, isBtnGroup=$isBtnGroup, isWrapFlex=$isWrapFlex, isOutline=$isOutline, autoValidate=$autoValidate, group=$group, titleHidden=$titleHidden, singleLine=$singleLine, isWhether=$isWhether, isTags=$isTags, isRecyclerview=$isRecyclerview, isOrganization=$isOrganization, isUnFilled=$isUnFilled, hideValidation=$hideValidation, maxLines=$maxLines, categoryUpload=$categoryUpload, color=$color, visible=$visible, validateError=$validateError, validateErrorArgs=$validateErrorArgs, countUrl=$countUrl, formType=$formType, dayLimit=$dayLimit, currentDate=$currentDate, validateNotZero=$validateNotZero, placeHolder=$placeHolder, maxLength=$maxLength, keyboardType=$keyboardType, updateField=$updateField, singleSelection=$singleSelection, fetchingTypeSpinner=$fetchingTypeSpinner, isRecursive=$isRecursive, recursiveCategory=$recursiveCategory, recursiveParentIdKey=$recursiveParentIdKey, recursiveRootDepth=$recursiveRootDepth, selectedList=$selectedList, spinnerData=$spinnerData, proceedCheck=$proceedCheck, proceedConfirm=$proceedConfirm, fetchSpinner=$fetchSpinner, disableIds=$disableIds, isPagination=$isPagination, selectionFilterKey=$selectionFilterKey, selectSourceReqConditions=$selectSourceReqConditions, enableDownload=$enableDownload, enablePreview=$enablePreview, radioGroupAutoSelect=$radioGroupAutoSelect, updateFormIntId=$updateFormIntId, updateFormStrIds=$updateFormStrIds, updateFormStrNames=$updateFormStrNames, updateFormStrArr=$updateFormStrArr, updateFormArr=$updateFormArr, singleUpload=$singleUpload, modelUploadForm=$modelUploadForm, apiDelete=$apiDelete, modelAlertDialog=$modelAlertDialog, snackError=$snackError, snackErrorFormatArgs=$snackErrorFormatArgs, onClick=$onClick, composeContent=$composeContent, textKey=$textKey, textName=$textName, keyOutput=$keyOutput, keyOutputName=$keyOutputName, keyOutputEnableKeys=$keyOutputEnableKeys, type=$type, pageType=$pageType, configJsonMap=$configJsonMap, globalMap=$globalMap, documentJson=$documentJson, formJson=$formJson, downloadUrl=$downloadUrl, uploadUrl=$uploadUrl, deleteUrl=$deleteUrl, deleteParams=$deleteParams, rules=$rules, selectType=$selectType, selectSourceUrl=$selectSourceUrl, selectSourceMethod=$selectSourceMethod, textSourceUrl=$textSourceUrl, textParams=$textParams, inputType=$inputType, linkTextKeys=$linkTextKeys, clearIfInvisible=$clearIfInvisible, defaultValue=$defaultValue, selectionEditable=$selectionEditable, relatedIdKey=$relatedIdKey, convertDisplayNameToId=$convertDisplayNameToId, bindingUpdates=$bindingUpdates, modelBindingUpdates=$modelBindingUpdates, selectableTable=$selectableTable, selectableName=$selectableName, selectableNameKey=$selectableNameKey, selectableKey=$selectableKey, selectableCondition=$selectableCondition, selectableModelOutput=$selectableModelOutput, selectableIdsOutput=$selectableIdsOutput, selectableIdsKey=$selectableIdsKey, selectableIdArrayOutput=$selectableIdArrayOutput, isSelectableModelOutputNeedId=$isSelectableModelOutputNeedId, distinctKey=$distinctKey, caseClient=$caseClient, litigant=$litigant, other=$other, recursiveMinDepth=$recursiveMinDepth, workflowUrl=$workflowUrl, liChongUrl=$liChongUrl, liChongParams=$liChongParams, modelSelectParams=$modelSelectParams, selectParams=$selectParams, actions=$actions, addActions=$addActions, path=$path, expandPath=$expandPath, defaultCount=$defaultCount, selectSourceKey=$selectSourceKey, mergeParams=$mergeParams, textKeyElementMatches=$textKeyElementMatches, tableAlterUrl=$tableAlterUrl, tableAlterParams=$tableAlterParams, deleteCondition=$deleteCondition, notifier=$notifier, mathRules=$mathRules, parentKeyPermission=$parentKeyPermission, parentInfoModel=$parentInfoModel, currentModelFlex=$currentModelFlex, parentModelFlex=$parentModelFlex, redirectPath=$redirectPath, redirectParams=$redirectParams, redirectPreviewPath=$redirectPreviewPath, redirectPreviewParams=$redirectPreviewParams, redirectFormPath=$redirectFormPath, redirectFormParams=$redirectFormParams, tableType=$tableType, totalCount=$totalCount, observerMap=$observerMap, isExpand=$isExpand, minStartTime=$minStartTime, maxEndTime=$maxEndTime, vmExpand=$vmExpand, vmFormList=$vmFormList, tagsType=$tagsType, dateFormatter=$dateFormatter, id=$id, parentId=$parentId, placeholder=$placeholder, placeholderKey=$placeholderKey, placeholderSupplement=$placeholderSupplement, placeholderSupplementKey=$placeholderSupplementKey, placeholderProperties=$placeholderProperties, hintText=$hintText, hintTextKey=$hintTextKey, backupTextKey=$backupTextKey, tag=$tag, flowName=$flowName, required=$required, selectModelJson=$selectModelJson, selectModelIncludeJson=$selectModelIncludeJson, outputKeyType=$outputKeyType, isHeader=$isHeader, maxCount=$maxCount, enabled=$enabled, modelRules=$modelRules, modelSelectListParams=$modelSelectListParams, views=$views, actionId=$actionId, addActionId=$addActionId, defaultCurrentUser=$defaultCurrentUser, totalCountKey=$totalCountKey, stateUrl=$stateUrl, stateUrlMethod=$stateUrlMethod, listUrl=$listUrl, listUrlPaginationMergeParams=$listUrlPaginationMergeParams, listUrlPagination=$listUrlPagination, tableUrl=$tableUrl, tableUrlMethod=$tableUrlMethod, tableParams=$tableParams, flowStateParams=$flowStateParams, clearIfSelectedKey=$clearIfSelectedKey, onSelectSourceUrl=$onSelectSourceUrl, onSelectSourceMethod=$onSelectSourceMethod, onSelectSourceReqConditions=$onSelectSourceReqConditions, onSelectSourceParams=$onSelectSourceParams, selectSourceOutput=$selectSourceOutput, onSelectSourceOutput=$onSelectSourceOutput, advanceSearchUrl=$advanceSearchUrl, advanceSearchHasFilter=$advanceSearchHasFilter, pageSize=$pageSize, componentType=$componentType, showIfEmpty=$showIfEmpty, code=$code, detail=$detail, align=$align, verticalAlign=$verticalAlign, textWeight=$textWeight, expandable=$expandable, hasStatusColor=$hasStatusColor, textStyle=$textStyle, labelSimplify=$labelSimplify, copyToChildren=$copyToChildren, editPathJsonModel=$editPathJsonModel, createJsonModel=$createJsonModel, updateCalculate=$updateCalculate, children=$children, configJson=$configJson, parentModel=$parentModel, highlights=$highlights, spanTexts=$spanTexts, bindingViewModel=$bindingViewModel, vmSelector=$vmSelector)"
    }
}

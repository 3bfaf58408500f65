package com.vallalin.fdwork.model.compose

import json.JsonField
import json.JsonSkip
import action.ActionList
import confirm.ConfirmRequest
import app.usecase.FlexFormViewModel
import viewmodel.FormViewModel
import android.util.SparseArray
import app.config.form.ConfigFormModel
import kotlin.Pair

// Part 8 of 13 of the ModelFlex class; the other parts hold its other members.
// Here the class keeps its JSON-mapped fields and their setters. The setters also store values
// into form, validation, table, selection and redirect state declared in other parts.
// Members used here and declared in other parts:
//   private var status: String?
//   private var statusText: String?
//   private var statusType: String?
//   private var isTitle: Boolean
//   private var isWrapFlex: Boolean
//   private var titleHidden: Boolean
//   private var isWhether: Boolean
//   private var isTags: Boolean
//   private var isUnFilled: Boolean
//   private var visible: Boolean
//   private var validateError: String?
//   private var validateErrorArgs: List<Any?>?
//   private var validateNotZero: Boolean
//   private var updateField: ((Any?) -> Unit)?
//   private var spinnerData: ActionList
//   private var updateFormIntId: ((Int?) -> Unit)?
//   private var updateFormStrIds: ((String?) -> Unit)?
//   private var updateFormStrNames: ((String?) -> Unit)?
//   private var updateFormStrArr: ((List<String>?) -> Unit)?
//   private var updateFormArr: ((List<Any?>?) -> Unit)?
//   private var textKey: String?
//   private var textName: String?
//   private var type: Int
//   private var uploadUrl: String?
//   private var textSourceUrl: String?
//   private var textParams: String?
//   private var workflowUrl: String?
//   private var textKeyElementMatches: String?
//   private var tableAlterUrl: String?
//   private var tableAlterParams: String?
//   private var tableType: String?
//   private var totalCount: Int?
//   private var vmExpand: FlexFormViewModel?
//   private var vmFormList: SparseArray<ConfigFormModel>?
//   private var tagsType: String?
//   private var tag: String?
//   private var views: List<ModelFlex>?
//   private var totalCountKey: String?
//   private var stateUrl: String?
//   private var stateUrlMethod: String?
//   private var tableUrl: String?
//   private var tableUrlMethod: String?
//   private var tableParams: String?
//   private var verticalAlign: String?
//   private var textWeight: String?
//   private var textStyle: String?
//   private var updateCalculate: (() -> Unit)?
//   private var vmSelector: FormViewModel?
class ModelFlex(
    @field:JsonField("roundBracketTitle") private var roundBracketTitle: String? = "",
    @field:JsonField("redirectId") private var redirectId: String? = "",
    @field:JsonField("showTitle") private var showTitle: Boolean = false,
    @field:JsonField("isOutline") private var isOutline: Boolean = false,
    @field:JsonField("singleLine") private var singleLine: Boolean = false,
    @field:JsonField("isRecyclerview") private var isRecyclerview: Boolean = false,
    @field:JsonField("isOrganization") private var isOrganization: Boolean = false,
    @field:JsonField("placeHolder") private var placeHolder: String? = "",
    @field:JsonField("singleSelection") private var singleSelection: Boolean = false,
    @field:JsonField("isRecursive") private var isRecursive: Boolean = false,
    @field:JsonField("recursiveCategory") private var recursiveCategory: String? = null,
    @field:JsonField("recursiveParentIdKey") private var recursiveParentIdKey: String? = null,
    @field:JsonField("recursiveRootDepth") private var recursiveRootDepth: Boolean = false,
    @field:JsonField("selectedList") private var selectedList: List<Any>? = emptyList(),
    @field:JsonField("isPagination") private var isPagination: Boolean = false,
    @field:JsonField("selectionFilterKey") private var selectionFilterKey: String? = null,
    @field:JsonField("selectSourceReqConditions") private var selectSourceReqConditions: String? = null,
    @field:JsonField("radioGroupAutoSelect") private var radioGroupAutoSelect: Boolean = true,
    @field:JsonField("singleUpload") private var singleUpload: Boolean = false,
    @field:JsonField("pageType") private var pageType: Int = 0,
    @field:JsonField("rules") private var rules: String? = "",
    @field:JsonField("selectType") private var selectType: String? = null,
    @field:JsonField("selectSourceUrl") private var selectSourceUrl: String? = null,
    @field:JsonField("selectSourceMethod") private var selectSourceMethod: String? = null,
    @field:JsonField("selectionEditable") private var selectionEditable: Boolean = false,
    @field:JsonField("relatedIdKey") private var relatedIdKey: String? = null,
    @field:JsonField("selectableTable") private var selectableTable: Boolean = false,
    @field:JsonField("selectableName") private var selectableName: String? = null,
    @field:JsonField("selectableNameKey") private var selectableNameKey: String? = null,
    @field:JsonField("selectableKey") private var selectableKey: String? = null,
    @field:JsonField("selectableCondition") private var selectableCondition: String? = null,
    @field:JsonField("selectableModelOutput") private var selectableModelOutput: String? = null,
    @field:JsonField("selectableIdsOutput") private var selectableIdsOutput: String? = null,
    @field:JsonField("selectableIdsKey") private var selectableIdsKey: String? = null,
    @field:JsonField("selectableIdArrayOutput") private var selectableIdArrayOutput: String? = null,
    @field:JsonField("isSelectableModelOutputNeedId") private var isSelectableModelOutputNeedId: Boolean = false,
    @field:JsonField("other") private var other: String? = null,
    @field:JsonField("recursiveMinDepth") private var recursiveMinDepth: String? = null,
    @field:JsonField("selectParams") private var selectParams: Any? = null,
    @field:JsonField("path") private var path: String? = null,
    @field:JsonField("selectSourceKey") private var selectSourceKey: String? = null,
    @field:JsonField("parentKeyPermission") private var parentKeyPermission: String? = null,
    @field:JsonField("parentInfoModel") private var parentInfoModel: Map<String, Any>? = null,
    @field:JsonField("redirectPath") private var redirectPath: String? = null,
    @field:JsonField("redirectParams") private var redirectParams: String? = null,
    @field:JsonField("redirectPreviewPath") private var redirectPreviewPath: String? = null,
    @field:JsonField("redirectPreviewParams") private var redirectPreviewParams: String? = null,
    @field:JsonField("redirectFormPath") private var redirectFormPath: String? = null,
    @field:JsonField("redirectFormParams") private var redirectFormParams: String? = null,
    @field:JsonField("parentId") private var parentId: String? = null,
    @field:JsonField("placeholder") private var placeholder: String? = null,
    @field:JsonField("placeholderKey") private var placeholderKey: String? = null,
    @field:JsonField("placeholderSupplement") private var placeholderSupplement: String? = null,
    @field:JsonField("placeholderSupplementKey") private var placeholderSupplementKey: String? = null,
    @field:JsonField("placeholderProperties") private var placeholderProperties: String? = null,
    @field:JsonField("required") private var required: Boolean = false,
    @field:JsonField("selectModelJson") private var selectModelJson: String? = null,
    @field:JsonField("selectModelIncludeJson") private var selectModelIncludeJson: String? = null,
    @field:JsonField("outputKeyType") private var outputKeyType: String? = null,
    @field:JsonField("onSelectSourceUrl") private var onSelectSourceUrl: String? = null,
    @field:JsonField("onSelectSourceReqConditions") private var onSelectSourceReqConditions: String? = null,
    @field:JsonField("onSelectSourceParams") private var onSelectSourceParams: String? = null,
    @field:JsonField("selectSourceOutput") private var selectSourceOutput: String? = null,
    @field:JsonField("pageSize") private var pageSize: Int? = null,
    @field:JsonField("showIfEmpty") private var showIfEmpty: Boolean = false,
) {
    @field:JsonField("redirectType")
    private var redirectType: String? = null
    private var snackError: ActionList? = null
    private var snackErrorFormatArgs: ActionList? = null

    @field:JsonSkip(deserialize = false)
    private var parentModel: ModelFlex? = null

    private var parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null

    @field:JsonSkip(deserialize = false)
    private var proceedCheck: ((Int?, Boolean?) -> Boolean?)? = null

    @field:JsonSkip(deserialize = false)
    private var proceedConfirm: ((Set<String>?, ConfirmRequest?) -> Unit)? = null

    @field:JsonSkip(deserialize = false)
    private var spanTexts: List<ModelSpanText>? = null

    // Setters
    fun setType(type: Int) {
        this.type = type
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setStatusText(statusText: String?) {
        this.statusText = statusText
    }

    fun setStatusType(statusType: String?) {
        this.statusType = statusType
    }

    fun setShowTitle(show: Boolean) {
        this.showTitle = show
    }

    fun setVerticalAlign(alignment: String?) {
        this.verticalAlign = alignment
    }

    fun setWrapFlex(wrapFlex: Boolean) {
        this.isWrapFlex = wrapFlex
    }

    fun setTitleHidden(hidden: Boolean) {
        this.titleHidden = hidden
    }

    fun setTextWeight(weight: String?) {
        this.textWeight = weight
    }

    fun setTextStyle(style: String?) {
        this.textStyle = style
    }

    fun setTextName(name: String?) {
        this.textName = name
    }

    fun setSnackError(snackError: ActionList?) {
        this.snackError = snackError
    }

    fun setSnackErrorFormatArgs(snackErrorFormatArgs: ActionList?) {
        this.snackErrorFormatArgs = snackErrorFormatArgs
    }

    fun setSelectedList(selectedList: List<Any>?) {
        this.selectedList = selectedList
    }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setOutline(outline: Boolean) {
        this.isOutline = outline
    }

    fun setRoundBracketTitle(title: String?) {
        this.roundBracketTitle = title
    }

    fun setRedirectType(type: String?) {
        this.redirectType = type
    }

    fun setRedirectId(id: String?) {
        this.redirectId = id
    }

    fun setSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
    }

    fun setRecyclerview(recyclerview: Boolean) {
        this.isRecyclerview = recyclerview
    }

    fun setOrganization(organization: Boolean) {
        this.isOrganization = organization
    }

    fun setPlaceHolder(placeHolder: String?) {
        this.placeHolder = placeHolder
    }

    fun setSingleSelection(singleSelection: Boolean) {
        this.singleSelection = singleSelection
    }

    fun setRecursive(recursive: Boolean) {
        this.isRecursive = recursive
    }

    fun setRecursiveCategory(category: String?) {
        this.recursiveCategory = category
    }

    fun setRecursiveParentIdKey(key: String?) {
        this.recursiveParentIdKey = key
    }

    fun setRecursiveRootDepth(depth: Boolean) {
        this.recursiveRootDepth = depth
    }

    fun setProceedCheck(proceedCheck: ((Int?, Boolean?) -> Boolean?)?) {
        this.proceedCheck = proceedCheck
    }

    fun setProceedConfirm(proceedConfirm: ((Set<String>?, ConfirmRequest?) -> Unit)?) {
        this.proceedConfirm = proceedConfirm
    }

    fun setPagination(pagination: Boolean) {
        this.isPagination = pagination
    }

    fun setSelectionFilterKey(key: String?) {
        this.selectionFilterKey = key
    }

    fun setUploadUrl(url: String?) {
        this.uploadUrl = url
    }

    fun setSelectSourceReqConditions(conditions: String?) {
        this.selectSourceReqConditions = conditions
    }

    fun setRadioGroupAutoSelect(autoSelect: Boolean) {
        this.radioGroupAutoSelect = autoSelect
    }

    fun setSingleUpload(singleUpload: Boolean) {
        this.singleUpload = singleUpload
    }

    fun setTextSourceUrl(url: String?) {
        this.textSourceUrl = url
    }

    fun setTextParams(params: String?) {
        this.textParams = params
    }

    fun setWorkflowUrl(url: String?) {
        this.workflowUrl = url
    }

    fun setUnFilled(unFilled: Boolean) {
        this.isUnFilled = unFilled
    }

    fun setTextKey(key: String?) {
        this.textKey = key
    }

    fun setTextKeyElementMatches(matches: String?) {
        this.textKeyElementMatches = matches
    }

    fun setTableAlterUrl(url: String?) {
        this.tableAlterUrl = url
    }

    fun setTableAlterParams(params: String?) {
        this.tableAlterParams = params
    }

    fun setTableType(type: String?) {
        this.tableType = type
    }

    fun setTotalCount(count: Int?) {
        this.totalCount = count
    }

    fun setVmExpand(viewModel: FlexFormViewModel?) {
        this.vmExpand = viewModel
    }

    fun setVmFormList(formList: SparseArray<ConfigFormModel>?) {
        this.vmFormList = formList
    }

    fun setTagsType(type: String?) {
        this.tagsType = type
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setSpanTexts(spanTexts: List<ModelSpanText>?) {
        this.spanTexts = spanTexts
    }

    fun setSpinnerData(spinnerData: ActionList) {
        this.spinnerData = spinnerData
    }

    fun setTitle(title: Boolean) {
        this.isTitle = title
    }

    fun setWhether(whether: Boolean) {
        this.isWhether = whether
    }

    fun setTags(tags: Boolean) {
        this.isTags = tags
    }

    fun setValidateError(error: String?) {
        this.validateError = error
    }

    fun setValidateErrorArgs(args: List<Any>?) {
        this.validateErrorArgs = args
    }

    fun setValidateNotZero(notZero: Boolean) {
        this.validateNotZero = notZero
    }

    fun setUpdateField(update: ((Any?) -> Unit)?) {
        this.updateField = update
    }

    fun setUpdateFormIntId(update: ((Int?) -> Unit)?) {
        this.updateFormIntId = update
    }

    fun setUpdateFormStrIds(update: ((String?) -> Unit)?) {
        this.updateFormStrIds = update
    }

    fun setUpdateFormStrNames(update: ((String?) -> Unit)?) {
        this.updateFormStrNames = update
    }

    fun setUpdateFormStrArr(update: ((List<String>?) -> Unit)?) {
        this.updateFormStrArr = update
    }

    fun setUpdateFormArr(update: ((List<Any?>?) -> Unit)?) {
        this.updateFormArr = update
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setVmSelector(viewModel: FormViewModel?) {
        this.vmSelector = viewModel
    }

    fun setOnSelectSourceParams(onSelectSourceParams: String?) {
        this.onSelectSourceParams = onSelectSourceParams
    }

    fun setOnSelectSourceReqConditions(onSelectSourceReqConditions: String?) {
        this.onSelectSourceReqConditions = onSelectSourceReqConditions
    }

    fun setOnSelectSourceUrl(onSelectSourceUrl: String?) {
        this.onSelectSourceUrl = onSelectSourceUrl
    }

    fun setOther(other: String?) {
        this.other = other
    }

    fun setOutputKeyType(outputKeyType: String?) {
        this.outputKeyType = outputKeyType
    }

    fun setPageSize(pageSize: Int?) {
        this.pageSize = pageSize
    }

    fun setParentId(parentId: String?) {
        this.parentId = parentId
    }

    fun setParentInfoModel(parentInfoModel: Map<String, Any>?) {
        this.parentInfoModel = parentInfoModel
    }

    fun setParentKeyPermission(parentKeyPermission: String?) {
        this.parentKeyPermission = parentKeyPermission
    }

    fun setParentModel(parentModel: ModelFlex?) {
        this.parentModel = parentModel
    }

    fun setParentModelFlex(parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>?) {
        this.parentModelFlex = parentModelFlex
    }

    fun setPath(path: String?) {
        this.path = path
    }

    fun setPlaceholder(placeholder: String?) {
        this.placeholder = placeholder
    }

    fun setPlaceholderKey(placeholderKey: String?) {
        this.placeholderKey = placeholderKey
    }

    fun setPlaceholderProperties(placeholderProperties: String?) {
        this.placeholderProperties = placeholderProperties
    }

    fun setPlaceholderSupplement(placeholderSupplement: String?) {
        this.placeholderSupplement = placeholderSupplement
    }

    fun setPlaceholderSupplementKey(placeholderSupplementKey: String?) {
        this.placeholderSupplementKey = placeholderSupplementKey
    }

    fun setRecursiveMinDepth(recursiveMinDepth: String?) {
        this.recursiveMinDepth = recursiveMinDepth
    }

    fun setRedirectFormParams(redirectFormParams: String?) {
        this.redirectFormParams = redirectFormParams
    }

    fun setRedirectFormPath(redirectFormPath: String?) {
        this.redirectFormPath = redirectFormPath
    }

    fun setRedirectParams(redirectParams: String?) {
        this.redirectParams = redirectParams
    }

    fun setRedirectPath(redirectPath: String?) {
        this.redirectPath = redirectPath
    }

    fun setRedirectPreviewParams(redirectPreviewParams: String?) {
        this.redirectPreviewParams = redirectPreviewParams
    }

    fun setRedirectPreviewPath(redirectPreviewPath: String?) {
        this.redirectPreviewPath = redirectPreviewPath
    }

    fun setRelatedIdKey(relatedIdKey: String?) {
        this.relatedIdKey = relatedIdKey
    }

    fun setRequired(required: Boolean) {
        this.required = required
    }

    fun setRules(rules: String?) {
        this.rules = rules
    }

    fun setSelectModelIncludeJson(selectModelIncludeJson: String?) {
        this.selectModelIncludeJson = selectModelIncludeJson
    }

    fun setSelectModelJson(selectModelJson: String?) {
        this.selectModelJson = selectModelJson
    }

    fun setSelectParams(selectParams: Any?) {
        this.selectParams = selectParams
    }

    fun setSelectSourceKey(selectSourceKey: String?) {
        this.selectSourceKey = selectSourceKey
    }

    fun setSelectSourceMethod(selectSourceMethod: String?) {
        this.selectSourceMethod = selectSourceMethod
    }

    fun setSelectSourceOutput(selectSourceOutput: String?) {
        this.selectSourceOutput = selectSourceOutput
    }

    fun setSelectSourceUrl(selectSourceUrl: String?) {
        this.selectSourceUrl = selectSourceUrl
    }

    fun setSelectType(selectType: String?) {
        this.selectType = selectType
    }

    fun setSelectableCondition(selectableCondition: String?) {
        this.selectableCondition = selectableCondition
    }

    fun setSelectableIdArrayOutput(selectableIdArrayOutput: String?) {
        this.selectableIdArrayOutput = selectableIdArrayOutput
    }

    fun setSelectableIdsKey(selectableIdsKey: String?) {
        this.selectableIdsKey = selectableIdsKey
    }

    fun setSelectableIdsOutput(selectableIdsOutput: String?) {
        this.selectableIdsOutput = selectableIdsOutput
    }

    fun setSelectableKey(selectableKey: String?) {
        this.selectableKey = selectableKey
    }

    fun setSelectableModelOutput(selectableModelOutput: String?) {
        this.selectableModelOutput = selectableModelOutput
    }

    fun setSelectableModelOutputNeedId(isSelectableModelOutputNeedId: Boolean) {
        this.isSelectableModelOutputNeedId = isSelectableModelOutputNeedId
    }

    fun setSelectableName(selectableName: String?) {
        this.selectableName = selectableName
    }

    fun setSelectableNameKey(selectableNameKey: String?) {
        this.selectableNameKey = selectableNameKey
    }

    fun setSelectableTable(selectableTable: Boolean) {
        this.selectableTable = selectableTable
    }

    fun setSelectionEditable(selectionEditable: Boolean) {
        this.selectionEditable = selectionEditable
    }

    fun setShowIfEmpty(showIfEmpty: Boolean) {
        this.showIfEmpty = showIfEmpty
    }

    fun setStateUrl(stateUrl: String?) {
        this.stateUrl = stateUrl
    }

    fun setStateUrlMethod(stateUrlMethod: String?) {
        this.stateUrlMethod = stateUrlMethod
    }

    fun setTableParams(tableParams: String?) {
        this.tableParams = tableParams
    }

    fun setTableUrl(tableUrl: String?) {
        this.tableUrl = tableUrl
    }

    fun setTableUrlMethod(tableUrlMethod: String?) {
        this.tableUrlMethod = tableUrlMethod
    }

    fun setTotalCountKey(totalCountKey: String?) {
        this.totalCountKey = totalCountKey
    }

    fun setUpdateCalculate(updateCalculate: (() -> Unit)?) {
        this.updateCalculate = updateCalculate
    }

    fun setViews(views: List<ModelFlex>?) {
        this.views = views
    }
}

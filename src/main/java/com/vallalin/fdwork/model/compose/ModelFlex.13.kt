package com.vallalin.fdwork.model.compose

import api.ApiService
import form.FormType
import action.ActionList
import confirm.ConfirmRequest

import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.model.response.ResponseCommon
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ModelFlex {

    @SerializedName("iconSelectedRes")
    var iconSelectedRes: Int? = null

    @SerializedName("iconRes")
    var iconRes: Int? = null

    @SerializedName("iconResKey")
    var iconResKey: String? = null

    @SerializedName("keyTitle")
    var keyTitle: String? = null

    @SerializedName("roundBracketTitle")
    var roundBracketTitle: String? = null

    @SerializedName("content")
    var content: Any? = null

    @SerializedName("height")
    var height: Int? = null

    @Expose(deserialize = false)
    var dateFormat: SimpleDateFormat? = null

    @Expose(deserialize = false)
    var decimalFormat: DecimalFormat? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("statusText")
    var statusText: String? = null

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

    @SerializedName("isTitle")
    var isTitle: Boolean = false

    @SerializedName("isHint")
    var isHint: Boolean = false

    @SerializedName("isDivider")
    var isDivider: Boolean = false

    @SerializedName("isMore")
    var isMore: Boolean = false

    @SerializedName("isBtnGroup")
    var isBtnGroup: Boolean = false

    @SerializedName("isWrapFlex")
    var isWrapFlex: Boolean = false

    @SerializedName("isOutline")
    var isOutline: Boolean = false

    @SerializedName("autoValidate")
    var autoValidate: Boolean = false

    @SerializedName("group")
    var group: Int? = null

    @SerializedName("titleHidden")
    var titleHidden: Boolean = false

    @SerializedName("singleLine")
    var singleLine: Boolean = false

    @SerializedName("isWhether")
    var isWhether: Boolean = false

    @SerializedName("isTags")
    var isTags: Boolean = false

    @SerializedName("isRecyclerview")
    var isRecyclerview: Boolean = false

    @SerializedName("isOrganization")
    var isOrganization: Boolean = false

    @SerializedName("isUnFilled")
    var isUnFilled: Boolean = false

    @SerializedName("hideValidation")
    var hideValidation: Boolean = false

    @SerializedName("maxLines")
    var maxLines: Int = 0

    @SerializedName("categoryUpload")
    var categoryUpload: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("visible")
    var visible: Boolean = false

    @SerializedName("validateError")
    var validateError: String? = null

    @SerializedName("validateErrorArgs")
    var validateErrorArgs: List<Any?>? = null

    @SerializedName("countUrl")
    var countUrl: String? = null

    @SerializedName("formType")
    var formType: FormType? = null

    @SerializedName("dayLimit")
    var dayLimit: Int = 0

    @SerializedName("currentDate")
    var currentDate: Date? = null

    @SerializedName("validateNotZero")
    var validateNotZero: Boolean = false

    @SerializedName("placeHolder")
    var placeHolder: String? = null

    @SerializedName("maxLength")
    var maxLength: Int = 0

    @Expose(deserialize = false)
    var keyboardType: KeyboardType? = null

    var updateField: ((Any?) -> Unit)? = null

    @SerializedName("singleSelection")
    var singleSelection: Boolean = false

    @SerializedName("fetchingTypeSpinner")
    var fetchingTypeSpinner: Boolean = false

    @SerializedName("isRecursive")
    var isRecursive: Boolean = false

    @SerializedName("recursiveCategory")
    var recursiveCategory: String? = null

    @SerializedName("recursiveParentIdKey")
    var recursiveParentIdKey: String? = null

    @SerializedName("recursiveRootDepth")
    var recursiveRootDepth: Boolean = false

    @SerializedName("selectedList")
    var selectedList: List<Any?>? = null

    @Expose(deserialize = false)
    var spinnerData: ActionList? = null

    @Expose(deserialize = false)
    var proceedCheck: ((Int?, Boolean?) -> Boolean)? = null

    @Expose(deserialize = false)
    var proceedConfirm: ((Set<String?>?, ConfirmRequest?) -> Unit)? = null

    var fetchSpinner: Any? = null

    @SerializedName("disableIds")
    var disableIds: String? = null

    @SerializedName("isPagination")
    var isPagination: Boolean = false

    @SerializedName("selectionFilterKey")
    var selectionFilterKey: String? = null

    @SerializedName("selectSourceReqConditions")
    var selectSourceReqConditions: String? = null

    @SerializedName("enableDownload")
    var enableDownload: Boolean = false

    @SerializedName("enablePreview")
    var enablePreview: Boolean = false

    @SerializedName("radioGroupAutoSelect")
    var radioGroupAutoSelect: Boolean = false

    var updateFormIntId: ((Int?) -> Unit)? = null

    var updateFormStrIds: ((String?) -> Unit)? = null

    var updateFormStrNames: ((String?) -> Unit)? = null

    var updateFormStrArr: ((List<String?>?) -> Unit)? = null

    var updateFormArr: ((List<Any?>?) -> Unit)? = null

    @SerializedName("singleUpload")
    var singleUpload: Boolean = false

    var modelUploadForm: ModelUploadForm? = null

    var apiDelete: (suspend (ApiService?, Map<String?, Any?>?) -> ResponseCommon<Any?>?)? = null

    var modelAlertDialog: ModelAlertDialog? = null

    var snackError: ActionList? = null

    var snackErrorFormatArgs: ActionList? = null

    var onClick: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelFlex) return false
        return iconSelectedRes == other.iconSelectedRes &&
                iconRes == other.iconRes &&
                iconResKey == other.iconResKey &&
                keyTitle == other.keyTitle &&
                roundBracketTitle == other.roundBracketTitle &&
                content == other.content &&
                height == other.height &&
                dateFormat == other.dateFormat &&
                decimalFormat == other.decimalFormat &&
                status == other.status &&
                statusText == other.statusText &&
                statusType == other.statusType &&
                redirectType == other.redirectType &&
                redirectId == other.redirectId &&
                keyPermission == other.keyPermission &&
                keyCell == other.keyCell &&
                buttonType == other.buttonType &&
                showTitle == other.showTitle &&
                isTitle == other.isTitle &&
                isHint == other.isHint &&
                isDivider == other.isDivider &&
                isMore == other.isMore &&
                isBtnGroup == other.isBtnGroup &&
                isWrapFlex == other.isWrapFlex &&
                isOutline == other.isOutline &&
                autoValidate == other.autoValidate &&
                group == other.group &&
                titleHidden == other.titleHidden &&
                singleLine == other.singleLine &&
                isWhether == other.isWhether &&
                isTags == other.isTags &&
                isRecyclerview == other.isRecyclerview &&
                isOrganization == other.isOrganization &&
                isUnFilled == other.isUnFilled &&
                hideValidation == other.hideValidation &&
                maxLines == other.maxLines &&
                categoryUpload == other.categoryUpload &&
                color == other.color &&
                visible == other.visible &&
                validateError == other.validateError &&
                validateErrorArgs == other.validateErrorArgs &&
                countUrl == other.countUrl &&
                formType == other.formType &&
                dayLimit == other.dayLimit &&
                currentDate == other.currentDate &&
                validateNotZero == other.validateNotZero &&
                placeHolder == other.placeHolder &&
                maxLength == other.maxLength &&
                keyboardType == other.keyboardType &&
                updateField == other.updateField &&
                singleSelection == other.singleSelection &&
                fetchingTypeSpinner == other.fetchingTypeSpinner &&
                isRecursive == other.isRecursive &&
                recursiveCategory == other.recursiveCategory &&
                recursiveParentIdKey == other.recursiveParentIdKey &&
                recursiveRootDepth == other.recursiveRootDepth &&
                selectedList == other.selectedList &&
                spinnerData == other.spinnerData &&
                proceedCheck == other.proceedCheck &&
                proceedConfirm == other.proceedConfirm &&
                fetchSpinner == other.fetchSpinner &&
                disableIds == other.disableIds &&
                isPagination == other.isPagination &&
                selectionFilterKey == other.selectionFilterKey &&
                selectSourceReqConditions == other.selectSourceReqConditions &&
                enableDownload == other.enableDownload &&
                enablePreview == other.enablePreview &&
                radioGroupAutoSelect == other.radioGroupAutoSelect &&
                updateFormIntId == other.updateFormIntId &&
                updateFormStrIds == other.updateFormStrIds &&
                updateFormStrNames == other.updateFormStrNames &&
                updateFormStrArr == other.updateFormStrArr &&
                updateFormArr == other.updateFormArr &&
                singleUpload == other.singleUpload &&
                modelUploadForm == other.modelUploadForm &&
                apiDelete == other.apiDelete &&
                modelAlertDialog == other.modelAlertDialog &&
                snackError == other.snackError &&
                snackErrorFormatArgs == other.snackErrorFormatArgs &&
                onClick == other.onClick &&
                composeContent == other.composeContent &&
                textKey == other.textKey &&
                textName == other.textName &&
                keyOutput == other.keyOutput &&
                keyOutputName == other.keyOutputName &&
                keyOutputEnableKeys == other.keyOutputEnableKeys &&
                type == other.type &&
                pageType == other.pageType &&
                configJsonMap == other.configJsonMap &&
                globalMap == other.globalMap &&
                documentJson == other.documentJson &&
                formJson == other.formJson &&
                downloadUrl == other.downloadUrl &&
                uploadUrl == other.uploadUrl &&
                deleteUrl == other.deleteUrl &&
                deleteParams == other.deleteParams &&
                rules == other.rules &&
                selectType == other.selectType &&
                selectSourceUrl == other.selectSourceUrl &&
                selectSourceMethod == other.selectSourceMethod &&
                textSourceUrl == other.textSourceUrl &&
                textParams == other.textParams &&
                inputType == other.inputType &&
                linkTextKeys == other.linkTextKeys &&
                clearIfInvisible == other.clearIfInvisible &&
                defaultValue == other.defaultValue &&
                selectionEditable == other.selectionEditable &&
                relatedIdKey == other.relatedIdKey &&
                convertDisplayNameToId == other.convertDisplayNameToId &&
                bindingUpdates == other.bindingUpdates &&
                modelBindingUpdates == other.modelBindingUpdates &&
                selectableTable == other.selectableTable &&
                selectableName == other.selectableName &&
                selectableNameKey == other.selectableNameKey &&
                selectableKey == other.selectableKey &&
                selectableCondition == other.selectableCondition &&
                selectableModelOutput == other.selectableModelOutput &&
                selectableIdsOutput == other.selectableIdsOutput &&
                selectableIdsKey == other.selectableIdsKey &&
                selectableIdArrayOutput == other.selectableIdArrayOutput &&
                isSelectableModelOutputNeedId == other.isSelectableModelOutputNeedId &&
                distinctKey == other.distinctKey &&
                caseClient == other.caseClient &&
                litigant == other.litigant &&
                this.other == other.other &&
                recursiveMinDepth == other.recursiveMinDepth &&
                workflowUrl == other.workflowUrl &&
                liChongUrl == other.liChongUrl &&
                liChongParams == other.liChongParams &&
                modelSelectParams == other.modelSelectParams &&
                selectParams == other.selectParams &&
                actions == other.actions &&
                addActions == other.addActions &&
                path == other.path &&
                expandPath == other.expandPath &&
                defaultCount == other.defaultCount &&
                selectSourceKey == other.selectSourceKey &&
                mergeParams == other.mergeParams &&
                textKeyElementMatches == other.textKeyElementMatches &&
                tableAlterUrl == other.tableAlterUrl &&
                tableAlterParams == other.tableAlterParams &&
                deleteCondition == other.deleteCondition &&
                notifier == other.notifier &&
                mathRules == other.mathRules &&
                parentKeyPermission == other.parentKeyPermission &&
                parentInfoModel == other.parentInfoModel &&
                currentModelFlex == other.currentModelFlex &&
                parentModelFlex == other.parentModelFlex &&
                redirectPath == other.redirectPath &&
                redirectParams == other.redirectParams &&
                redirectPreviewPath == other.redirectPreviewPath &&
                redirectPreviewParams == other.redirectPreviewParams &&
                redirectFormPath == other.redirectFormPath &&
                redirectFormParams == other.redirectFormParams &&
                tableType == other.tableType &&
                totalCount == other.totalCount &&
                observerMap == other.observerMap &&
                isExpand == other.isExpand &&
                minStartTime == other.minStartTime &&
                maxEndTime == other.maxEndTime &&
                vmExpand == other.vmExpand &&
                vmFormList == other.vmFormList &&
                tagsType == other.tagsType &&
                dateFormatter == other.dateFormatter &&
                id == other.id &&
                parentId == other.parentId &&
                placeholder == other.placeholder &&
                placeholderKey == other.placeholderKey &&
                placeholderSupplement == other.placeholderSupplement &&
                placeholderSupplementKey == other.placeholderSupplementKey &&
                placeholderProperties == other.placeholderProperties &&
                hintText == other.hintText &&
                hintTextKey == other.hintTextKey &&
                backupTextKey == other.backupTextKey &&
                tag == other.tag &&
                flowName == other.flowName &&
                required == other.required &&
                selectModelJson == other.selectModelJson &&
                selectModelIncludeJson == other.selectModelIncludeJson &&
                outputKeyType == other.outputKeyType &&
                isHeader == other.isHeader &&
                maxCount == other.maxCount &&
                enabled == other.enabled &&
                modelRules == other.modelRules &&
                modelSelectListParams == other.modelSelectListParams &&
                views == other.views &&
                actionId == other.actionId &&
                addActionId == other.addActionId &&
                defaultCurrentUser == other.defaultCurrentUser &&
                totalCountKey == other.totalCountKey &&
                stateUrl == other.stateUrl &&
                stateUrlMethod == other.stateUrlMethod &&
                listUrl == other.listUrl &&
                listUrlPaginationMergeParams == other.listUrlPaginationMergeParams &&
                listUrlPagination == other.listUrlPagination &&
                tableUrl == other.tableUrl &&
                tableUrlMethod == other.tableUrlMethod &&
                tableParams == other.tableParams &&
                flowStateParams == other.flowStateParams &&
                clearIfSelectedKey == other.clearIfSelectedKey &&
                onSelectSourceUrl == other.onSelectSourceUrl &&
                onSelectSourceMethod == other.onSelectSourceMethod &&
                onSelectSourceReqConditions == other.onSelectSourceReqConditions &&
                onSelectSourceParams == other.onSelectSourceParams &&
                selectSourceOutput == other.selectSourceOutput &&
                onSelectSourceOutput == other.onSelectSourceOutput &&
                advanceSearchUrl == other.advanceSearchUrl &&
                advanceSearchHasFilter == other.advanceSearchHasFilter &&
                pageSize == other.pageSize &&
                componentType == other.componentType &&
                showIfEmpty == other.showIfEmpty &&
                code == other.code &&
                detail == other.detail &&
                align == other.align &&
                verticalAlign == other.verticalAlign &&
                textWeight == other.textWeight &&
                expandable == other.expandable &&
                hasStatusColor == other.hasStatusColor &&
                textStyle == other.textStyle &&
                labelSimplify == other.labelSimplify &&
                copyToChildren == other.copyToChildren &&
                editPathJsonModel == other.editPathJsonModel &&
                createJsonModel == other.createJsonModel &&
                updateCalculate == other.updateCalculate &&
                children == other.children &&
                configJson == other.configJson &&
                parentModel == other.parentModel &&
                highlights == other.highlights &&
                spanTexts == other.spanTexts &&
                bindingViewModel == other.bindingViewModel &&
                vmSelector == other.vmSelector
    }
}

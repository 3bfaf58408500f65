package com.vallalin.fdwork.model.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import api.ApiService
import form.FormType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import action.ActionList
import confirm.ConfirmRequest
import android.util.SparseArray
import androidx.compose.ui.text.input.KeyboardType
import app.config.form.ConfigFormModel
import app.usecase.FlexFormViewModel
import viewmodel.FormViewModel
import expand.ExpandStateMap
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

data class ModelFlex(@DrawableRes val iconSelectedRes: Int? = null,
                @DrawableRes val iconRes: Int? = null,
                val iconResKey: String? = null,
                val keyTitle: String? = null,
                val roundBracketTitle: String? = null,
                @SerializedName("content")
                var content: Any? = null,
                val height: Int? = null,
                @Expose(deserialize = false) val dateFormat: SimpleDateFormat? = null,
                private val decimalFormat: DecimalFormat? = null,
                val status: String? = null,
                val statusText: String? = null,
                val statusType: String? = null,
                val redirectType: String? = null,
                val redirectId: String? = null,
                val keyPermission: String? = null,
                val keyCell: String? = null,
                @SerializedName("buttonType")
                val buttonType: String? = null,
                val showTitle: Boolean = false,
                val isTitle: Boolean = false,
                val isHint: Boolean = false,
                val isDivider: Boolean = false,
                val isMore: Boolean = false,
                val isBtnGroup: Boolean = false,
                val isWrapFlex: Boolean = false,
                val isOutline: Boolean = false,
                @SerializedName("autoValidate")
                val autoValidate: Boolean = false,
                val group: Int? = null,
                val titleHidden: Boolean = false,
                val singleLine: Boolean = false,
                val isWhether: Boolean = false,
                val isTags: Boolean = false,
                val isRecyclerview: Boolean = false,
                val isOrganization: Boolean = false,
                val isUnFilled: Boolean = false,
                val hideValidation: Boolean = false,
                val maxLines: Int = -1,
                @SerializedName("categoryUpload")
                val categoryUpload: String? = null,
                @SerializedName("color")
                val color: String? = null,
                val visible: Boolean = true,
                private val validateError: String? = null,
                @SerializedName("validateErrorArgs")
                private val validateErrorArgs: List<Any>? = null,
                @SerializedName("countUrl")
                val countUrl: String? = null,
                @SerializedName("formType")
                private val formType: FormType = FormType.TEXT,
                val dayLimit: Int = 0,
                @SerializedName("currentDate")
                val currentDate: Date? = null,
                val validateNotZero: Boolean = false,
                val placeHolder: String? = null,
                val maxLength: Int = Int.MAX_VALUE,
                val keyboardType: KeyboardType? = null,
                private val updateField: ((Any) -> Unit)? = null,
                private val singleSelection: Boolean = false,
                private val fetchingTypeSpinner: Boolean = false,
                val isRecursive: Boolean = false,
                val recursiveCategory: String? = null,
                val recursiveParentIdKey: String? = null,
                val recursiveRootDepth: Boolean = false,
                @SerializedName("selectedList")
                private val selectedList: List<Any>? = null,
                @Expose(deserialize = false)
                private val spinnerData: ActionList = ActionList(emptyList()),
                @Expose(deserialize = false)
                val proceedCheck: ((type: Int?, isMultiSelectSelected: Boolean?) -> Boolean?)? = null,
                @Expose(deserialize = false)
                private val proceedConfirm: ((tags: Set<String>?, request: ConfirmRequest?) -> Unit)? = null,
                val fetchSpinner: Any? = null,
                val disableIds: String? = null,
                val isPagination: Boolean = true,
                val selectionFilterKey: String? = null,
                private val selectSourceReqConditions: String? = null,
                val enableDownload: Boolean = false,
                val enablePreview: Boolean = false,
                private val radioGroupAutoSelect: Boolean = false,
                private val updateFormIntId: ((Int?) -> Unit)? = null,
                private val updateFormStrIds: ((String?) -> Unit)? = null,
                private val updateFormStrNames: ((String?) -> Unit)? = null,
                private val updateFormStrArr: ((List<String>?) -> Unit)? = null,
                private val updateFormArr: ((List<Any>?) -> Unit)? = null,
                val singleUpload: Boolean = false,
                val modelUploadForm: ModelUploadForm? = null,
                val apiDelete: (suspend ApiService.(requestMap: Map<String, Any?>) -> ResponseCommon<Any?>?)? = null,
                val modelAlertDialog: ModelAlertDialog? = null,
                private val snackError: ActionList? = null,
                private val snackErrorFormatArgs: ActionList? = null,
                private val onClick: (() -> Unit)? = null,
                val composeContent: (@Composable () -> Unit)? = null,
                val textKey: String? = null,
                val textName: String? = null,
                val keyOutput: String? = null,
                val keyOutputName: String? = null,
                val keyOutputEnableKeys: String? = null,
                val type: Int = 0,
                val pageType: Int = 0,
                @SerializedName("configJsonMap")
                val configJsonMap: Map<String, Any>? = null,
                @SerializedName("globalMap")
                val globalMap: Map<String, Any>? = null,
                val documentJson: String? = null,
                val formJson: String? = null,
                val downloadUrl: String? = null,
                val uploadUrl: String? = null,
                val deleteUrl: String? = null,
                val deleteParams: String? = null,
                val rules: String? = null,
                val selectType: String? = null,
                val selectSourceUrl: String? = null,
                val selectSourceMethod: String? = null,
                val textSourceUrl: String? = null,
                val textParams: String? = null,
                val inputType: String? = null,
                val linkTextKeys: String? = null,
                @SerializedName("clearIfInvisible")
                val clearIfInvisible: Boolean = false,
                val defaultValue: String? = null,
                val selectionEditable: Boolean = false,
                val relatedIdKey: String? = null,
                @SerializedName("convertDisplayNameToId")
                val convertDisplayNameToId: Boolean = false,
                @SerializedName("bindingUpdates")
                val bindingUpdates: String? = null,
                private val modelBindingUpdates: List<RequestInfo>? = null,
                val selectableTable: Boolean = false,
                val selectableName: String? = null,
                val selectableNameKey: String? = null,
                val selectableKey: String? = null,
                val selectableCondition: String? = null,
                val selectableModelOutput: String? = null,
                val selectableIdsOutput: String? = null,
                val selectableIdsKey: String? = null,
                val selectableIdArrayOutput: String? = null,
                val isSelectableModelOutputNeedId: Boolean = false,
                val distinctKey: String? = null,
                @SerializedName("caseClient")
                val caseClient: String? = null,
                val litigant: String? = null,
                val other: String? = null,
                val recursiveMinDepth: String? = null,
                val workflowUrl: String? = null,
                val liChongUrl: String? = null,
                val liChongParams: String? = null,
                @SerializedName("modelSelectParams")
                val modelSelectParams: Map<String, Any>? = null,
                val selectParams: Any? = null,
                @SerializedName("actions")
                val actions: List<ResponseAction>? = null,
                @SerializedName("addActions")
                val addActions: List<ResponseAction>? = null,
                val path: String? = null,
                val expandPath: String? = null,
                val defaultCount: Int? = null,
                val selectSourceKey: String? = null,
                val mergeParams: String? = null,
                val textKeyElementMatches: String? = null,
                val tableAlterUrl: String? = null,
                val tableAlterParams: String? = null,
                val deleteCondition: String? = null,
                private val notifier: ActionList,
                @SerializedName("mathRules")
                val mathRules: List<ModelConfigJsonRules>? = null,
                val parentKeyPermission: String? = null,
                @SerializedName("parentInfoModel")
                val parentInfoModel: Map<String, Any?>? = null,
                val currentModelFlex: List<Pair<ModelFlex, List<ModelFlex>?>>? = null,
                val parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>?>>? = null,
                val redirectPath: String? = null,
                val redirectParams: String? = null,
                val redirectPreviewPath: String? = null,
                val redirectPreviewParams: String? = null,
                val redirectFormPath: String? = null,
                val redirectFormParams: String? = null,
                val tableType: String? = null,
                val totalCount: Int? = null,
                private val observerMap: ExpandStateMap? = null,
                val isExpand: Boolean = false,
                val minStartTime: String? = null,
                val maxEndTime: String? = null,
                @Expose(deserialize = false)
                private val vmExpand: FlexFormViewModel? = null,
                @Expose(deserialize = false)
                private val vmFormList: SparseArray<ConfigFormModel>? = null,
                val tagsType: String? = null,
                @SerializedName("dateFormatter")
                val dateFormatter: String? = null,
                val id: String? = null,
                val parentId: String? = null,
                val placeholder: String? = null,
                val placeholderKey: String? = null,
                val placeholderSupplement: String? = null,
                val placeholderSupplementKey: String? = null,
                val placeholderProperties: String? = null,
                val hintText: String? = null,
                val hintTextKey: String? = null,
                @SerializedName("backupTextKey")
                val backupTextKey: String? = null,
                val tag: String? = null,
                val flowName: String? = null,
                val required: Boolean = false,
                val selectModelJson: String? = null,
                val selectModelIncludeJson: String? = null,
                val outputKeyType: String? = null,
                val isHeader: Boolean? = null,
                val maxCount: Int = Int.MAX_VALUE,
                val enabled: Boolean = true,
                private val modelRules: List<ModelConfigJsonRules>? = null,
                val modelSelectListParams: List<Any>? = null,
                @SerializedName("views")
                val views: List<ModelFlex>? = null,
                @SerializedName("actionId")
                val actionId: String? = null,
                @SerializedName("addActionId")
                val addActionId: String? = null,
                val defaultCurrentUser: Boolean = false,
                val totalCountKey: String? = null,
                val stateUrl: String? = null,
                val stateUrlMethod: String? = null,
                val listUrl: String? = null,
                val listUrlPaginationMergeParams: String? = null,
                val listUrlPagination: String? = null,
                val tableUrl: String? = null,
                val tableUrlMethod: String? = null,
                val tableParams: String? = null,
                val flowStateParams: String? = null,
                @SerializedName("clearIfSelectedKey")
                val clearIfSelectedKey: String? = null,
                val onSelectSourceUrl: String? = null,
                val onSelectSourceMethod: String? = null,
                private val onSelectSourceReqConditions: String? = null,
                val onSelectSourceParams: String? = null,
                private val selectSourceOutput: String? = null,
                val onSelectSourceOutput: String? = null,
                /**
                 * 用于获取高级搜索的爬取不同人员的列表
                 * */
                @SerializedName("advanceSearchUrl")
                val advanceSearchUrl: String? = null,
                /**
                 * 高级搜索是否是能够搜索json的第一层对象,如果是则...filter 否则为filter
                 * */
                @SerializedName("advanceSearchHasFilter")
                val advanceSearchHasFilter: Boolean = false,
                /**
                 * 刷新分页时的pageSize
                 * */
                val pageSize: Int? = null,
                @SerializedName("componentType")
                val componentType: String? = null,
                private var showIfEmpty: Boolean = false,
                @SerializedName("code")
                val code: String? = null,
                val detail: String? = null,
                @SerializedName("align")
                val align: String? = null,
                val verticalAlign: String? = null,
                val textWeight: String? = null,
                val expandable: Boolean = false,
                private var hasStatusColor: Boolean = false,
                val textStyle: String? = null,
                val labelSimplify: Boolean = false,
                /**
                 * 子 ModelFlex (Text类型) 的供应值是否复制到父 ModelFlex (Input类型) 的供应值,
                 * 父 ModelFlex 的 "供应值" (content属性为子孙设计的临时属性) 由输入框进行更新 (比如"名称1", "名称2", ... 会组成 "名称1.名称2.....名称N", 其中名称1, 名称2, ... 为从属 ModelFlex)
                 * */
                @SerializedName("copyToChildren")
                val copyToChildren: Boolean = false,
                @SerializedName("editPathJsonModel")
                private val editPathJsonModel: List<ModelConfigJsonRules>? = null,
                @SerializedName("createJsonModel")
                val createJsonModel: List<ModelConfigJsonCreate>? = null,
                private val updateCalculate: (() -> Unit)? = null,
                var children: List<ModelFlex>? = null,
                var configJson: ModelConfigJson? = null,

                // 提供一种方式获取配置过的父类
                @Expose(false)
                val parentModel: ModelFlex? = null,

                @Expose(deserialize = false)
                var highlights: List<ModelSpanText>? = null,
                @Expose(deserialize = false)
                var spanTexts: List<ModelSpanText>? = null,

                @Expose(deserialize = false)
                var bindingViewModel: BaseViewModel? = null,

                @Expose(deserialize = false)
                private val vmSelector: FormViewModel? = null
)

package com.vallalin.fdwork.model.compose;

import form.FormType;

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import action.ActionList;

import androidx.compose.runtime.Composable;
import androidx.compose.ui.text.input.KeyboardType;

import state.ExpandStateMap;

import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.model.config.ModelConfigJsonRules;
import com.vallalin.fdwork.model.request.RequestInfo;
import com.vallalin.fdwork.model.response.ResponseAction;
import com.vallalin.fdwork.model.response.ResponseCommon;
import com.vallalin.fdwork.view_model.BaseViewModel;

import api.ApiService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

class ModelFlex() {

    @SerializedName("code")
    var code: String? = null

    @Expose(serialize = false, deserialize = false)
    private var iconSelectedRes: Int? = null

    @Expose(serialize = false, deserialize = false)
    private var iconRes: Int? = null

    @Expose(serialize = false, deserialize = false)
    private var keyCell: String? = null

    @Expose(serialize = false, deserialize = false)
    private var hideValidation: Boolean = false

    @SerializedName("buttonType")
    var buttonType: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * 文本内容
     */
    @SerializedName("content")
    var content: Any? = null

    @Expose(deserialize = false)
    var dateFormat: SimpleDateFormat? = null

    @Expose(deserialize = false)
    var decimalFormat: DecimalFormat? = null

    @SerializedName("detail")
    var detail: String? = null

    @Expose(serialize = false, deserialize = false)
    var maxLines: Int = 3

    @Expose(serialize = false, deserialize = false)
    var maxLength: Int = 4500

    @Expose(serialize = false, deserialize = false)
    private var keyboardType: KeyboardType? = KeyboardType.Unspecified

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

    @SerializedName("isWhether")
    var isWhether: Boolean = false

    @SerializedName("isTags")
    var isTags: Boolean = false

    @SerializedName("isRecyclerview")
    var isRecyclerview: Boolean = false

    @SerializedName("isOrganization")
    var isOrganization: Boolean = false

    /**
     * 不显示输入框下划线
     */
    @SerializedName("isUnFilled")
    var isUnFilled: Boolean = false

    /**
     * CategoryType
     * /// 文件类型
     *
     * File
     *
     * /// 图片类型
     *
     * Image
     */
    @SerializedName("categoryUpload")
    var categoryUpload: String? = null

    @SerializedName("color")
    var color: String? = null

    /**
     * 弹窗modelSelectParams的统计展示
     * http请求方式:Post/Get...
     */
    @SerializedName("countType")
    var countType: String? = null

    /**
     * 弹窗modelSelectParams的统计展示
     * 结果集单独拼接成字段
     * fs_count+countKey = countResultKey
     * fs_count = {
     * 'ApproveStatus': null,
     * 'InspectorApproveStatus': null
     * },
     * ==>countKey=ApproveStatus
     *     countResultKey=fs_count_ApproveStatus
     */
    @SerializedName("countKey")
    var countKey: String? = null

    @SerializedName("countUrl")
    var countUrl: String? = null

    /**
     * PanoramaType
     * /// 全景类型
     *
     * File
     */
    @SerializedName("panoramaType")
    var panoramaType: String? = null


    @SerializedName("formType")
    lateinit var formType: FormType

    @Expose(serialize = false, deserialize = false)
    private var height: Int? = null

    @Expose(serialize = false, deserialize = false)
    private var keyTitle: String? = null

    @SerializedName("dayLimit")
    var dayLimit: Int = 0

    @SerializedName("currentDate")
    var currentDate: Date? = null

    @SerializedName("fetchingTypeSpinner")
    var fetchingTypeSpinner: Boolean = false

    @Expose(serialize = false, deserialize = false)
    private var keyPermission: String? = null

    @SerializedName("isRecursive")
    var isRecursive: Boolean = false

    var fetchSpinner: Any? = null

    @SerializedName("disableIds")
    var disableIds: String? = null

    var apiList: Function3<ApiService, Map<String, Any>, Continuation<ResponseCommon<List<Any>?>>, Any?>? = null

    /**
     * 是否开启分页查询
     */
    @SerializedName("isPagination")
    var isPagination: Boolean = false

    /**
     * 是否可下载
     */
    @SerializedName("enableDownload")
    var enableDownload: Boolean = false

    /**
     * 是否可预览
     */
    @SerializedName("enablePreview")
    var enablePreview: Boolean = false

    var apiDelete: Function3<ApiService, Map<String, Any>, Continuation<ResponseCommon<Any?>?>, Any>? = null

    var composeContent: (@Composable () -> Unit)? = null

    /**
     * Map<String, Any?>可缓存预览下载Urls文件链接等
     */
    @SerializedName("configJsonMap")
    var configJsonMap: MutableMap<String, Any?>? = null

    /**
     * previewImage -> images -> colIndex1(_d5) -> rowIndex0(_d1)
     * [[][][]]
     */
    @SerializedName("globalMap")
    var globalMap: MutableMap<String, Any?>? = null

    @SerializedName("documentJson")
    var documentJson: String? = null

    @SerializedName("formJson")
    var formJson: String? = null

    /**
     * 可下载预览链接
     */
    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

    /**
     * 可删除文件链接
     */
    @SerializedName("deleteUrl")
    var deleteUrl: String? = null

    /**
     * 可删除文件参数
     */
    @SerializedName("deleteParams")
    var deleteParams: String? = null

    /**
     * 未显示清除值
     */
    @SerializedName("clearIfInvisible")
    var clearIfInvisible: Boolean = false

    /**
     * 表单默认值
     */
    @SerializedName("defaultValue")
    var defaultValue: String? = null

    /**
     * 是否转显示名成Id
     */
    @SerializedName("convertDisplayNameToId")
    var convertDisplayNameToId: Boolean = false

    /**
     * 获取首列内容写入其它表单
     */
    @SerializedName("bindingUpdates")
    var bindingUpdates: String? = null

    /**
     * 选择的二级弹窗值需要Id选择
     */
    @SerializedName("isSelectableModelOutputNeedId")
    var isSelectableModelOutputNeedId: Boolean = false

    @Expose(serialize = false, deserialize = false)
    var keyOutput: String? = null

    @Expose(serialize = false, deserialize = false)
    private var keyOutputName: String? = null

    @Expose(serialize = false, deserialize = false)
    private var keyOutputEnableKeys: String? = null

    @Expose(serialize = false, deserialize = false)
    private var inputType: String? = null

    /**
     * 字符串拼接
     */
    @Expose(serialize = false, deserialize = false)
    private var linkTextKeys: String? = null

    /**
     * 去重字段名
     */
    @SerializedName("distinctKey")
    var distinctKey: String? = null

    @SerializedName("caseClient")
    var caseClient: String? = null

    /**
     * modelRoutes 弹窗 多页面
     */
    @SerializedName("actions")
    var actions: List<ResponseAction>? = null

    /**
     * modelRoutes 弹窗 多页面
     */
    @SerializedName("addActions")
    var addActions: List<ResponseAction>? = null

    @SerializedName("expandPath")
    var expandPath: String? = null

    @SerializedName("defaultCount")
    var defaultCount: Int? = null

    @SerializedName("deleteCondition")
    var deleteCondition: String? = null

    /**
     * 底部事件发送
     */
    lateinit var notifier: ActionList

    var currentModelFlex: MutableList<Pair<ModelFlex, MutableList<ModelFlex>?>>? = null

    @SerializedName("isExpand")
    var isExpand: Boolean = false

    @SerializedName("dateFormatter")
    var dateFormatter: String? = null

    @SerializedName("backupTextKey")
    var backupTextKey: String? = null

    @SerializedName("flowName")
    var flowName: String? = null

    @SerializedName("isHeader")
    var isHeader: Boolean? = null

    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("actionId")
    var actionId: String? = null

    @SerializedName("addActionId")
    var addActionId: String? = null

    /**
     * 使用默认用户
     */
    @SerializedName("defaultCurrentUser")
    var defaultCurrentUser: Boolean = false

    /**
     * 只能在fs_store的动态参数获取
     * 如WorkFlowStateActivity flowParams = {'InstanceForeignKey': self.projectId.toString()}
     */
    @SerializedName("flowStateParams")
    var flowStateParams: String? = null

    /**
     * 匹配指定key
     */
    @SerializedName("clearIfSelectedKey")
    var clearIfSelectedKey: String? = null

    var children: List<ModelFlex>? = null

    /**
     * 是否需要二次筛选
     */
    @SerializedName("advanceSearchHasFilter")
    var advanceSearchHasFilter: Boolean = false

    /**
     * 高级筛选接口
     */
    @SerializedName("advanceSearchUrl")
    var advanceSearchUrl: String? = null

    /**
     * ComponentType
     * /// 组件类型
     *
     * Picture / Button
     */
    @SerializedName("componentType")
    var componentType: String? = null

    @SerializedName("align")
    var align: String? = null

    /**
     * List初始可展开
     */
    @SerializedName("expandable")
    var expandable: Boolean = false

    /**
     * List头部有颜色状态
     */
    @SerializedName("hasStatusColor")
    var hasStatusColor: Boolean = false

    @SerializedName("copyToChildren")
    var copyToChildren: Boolean = false

    /**
     * modelUpdate:Boolean标记该实体需要更新
     */
    @SerializedName("editPathJsonModel")
    var editPathJsonModel: List<ModelConfigJsonRules?>? = null

    /**
     * modelCreate:Boolean标记该实体需要新增
     */
    @SerializedName("createJsonModel")
    var createJsonModel: List<ModelConfigJsonCreate?>? = null

    /**
     * checkbox最大数量
     */
    @Expose(serialize = false, deserialize = false)
    private var maxCount: Int = 0

    @Expose(serialize = false, deserialize = false)
    private var modelRules: List<ModelConfigJsonRules>? = null

    @Expose(serialize = false, deserialize = false)
    var modelSelectParams: Map<String, Any>? = null

    @Expose(serialize = false, deserialize = false)
    var modelSelectListParams: MutableList<Any>? = null

    @Expose(serialize = false, deserialize = false)
    var listUrl: String? = null

    @Expose(serialize = false, deserialize = false)
    var listUrlPaginationMergeParams: String? = null

    @Expose(serialize = false, deserialize = false)
    var listUrlPagination: String? = null

    @Expose(serialize = false, deserialize = false)
    var onSelectSourceMethod: String? = null

    @Expose(serialize = false, deserialize = false)
    var onSelectSourceOutput: String? = null

    /**
     * 二级子页面
     */
    var configJson: ModelConfigJson? = null

    @Expose(deserialize = false)
    var bindingViewModel: BaseViewModel? = null


    fun setIconSelectedRes(iconSelectedRes: Int?) {
        this.iconSelectedRes = iconSelectedRes
    }

    fun setIconRes(iconRes: Int?) {
        this.iconRes = iconRes
    }

    fun setIconResKey(iconResKey: String?) {
        this.iconResKey = iconResKey
    }

    fun setKeyTitle(keyTitle: String?) {
        this.keyTitle = keyTitle
    }

    fun setHeight(height: Int?) {
        this.height = height
    }

    fun setKeyPermission(keyPermission: String?) {
        this.keyPermission = keyPermission
    }

    fun setKeyCell(keyCell: String?) {
        this.keyCell = keyCell
    }

    fun setHideValidation(hideValidation: Boolean) {
        this.hideValidation = hideValidation
    }

    fun setKeyboardType(keyboardType: KeyboardType?) {
        this.keyboardType = keyboardType
    }

    fun setModelUploadForm(modelUploadForm: ModelUploadForm?) {
        this.modelUploadForm = modelUploadForm
    }

    fun setModelAlertDialog(modelAlertDialog: ModelAlertDialog?) {
        this.modelAlertDialog = modelAlertDialog
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    fun setKeyOutputName(keyOutputName: String?) {
        this.keyOutputName = keyOutputName
    }

    fun setKeyOutputEnableKeys(keyOutputEnableKeys: String?) {
        this.keyOutputEnableKeys = keyOutputEnableKeys
    }

    fun setInputType(inputType: String?) {
        this.inputType = inputType
    }

    fun setLinkTextKeys(linkTextKeys: String?) {
        this.linkTextKeys = linkTextKeys
    }

    fun setModelBindingUpdates(modelBindingUpdates: List<RequestInfo>?) {
        this.modelBindingUpdates = modelBindingUpdates
    }

    fun setLitigant(litigant: String?) {
        this.litigant = litigant
    }

    fun setLiChongUrl(liChongUrl: String?) {
        this.liChongUrl = liChongUrl
    }

    fun setLiChongParams(liChongParams: String?) {
        this.liChongParams = liChongParams
    }

    fun setMergeParams(mergeParams: String?) {
        this.mergeParams = mergeParams
    }

    fun setMathRules(mathRules: List<ModelConfigJsonRules>?) {
        this.mathRules = mathRules
    }

    fun setObserverMap(observerMap: ExpandStateMap?) {
        this.observerMap = observerMap
    }

    fun setMinStartTime(minStartTime: String?) {
        this.minStartTime = minStartTime
    }

    fun setMaxEndTime(maxEndTime: String?) {
        this.maxEndTime = maxEndTime
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    fun setHintTextKey(hintTextKey: String?) {
        this.hintTextKey = hintTextKey
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setModelRules(modelRules: List<ModelConfigJsonRules>?) {
        this.modelRules = modelRules
    }

    fun setLabelSimplify(labelSimplify: Boolean) {
        this.labelSimplify = labelSimplify
    }

    fun setHighlights(highlights: List<ModelSpanText>?) {
        this.highlights = highlights
    }

}

package com.vallalin.fdwork.model.compose

import action.ActionList
import android.util.SparseArray

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType

import api.ApiService

import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.config.form.ConfigFormModel
import confirm.ConfirmRequest
import form.FormType
import state.ExpandStateMap
import app.usecase.FlexFormViewModel
import viewmodel.FormViewModel

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

@Suppress("PropertyName")
class ModelFlex {

    @SerializedName("iconSelectedRes")
    var iconSelectedRes: Int? = null

    /**
     * 自定义icon
     */
    @SerializedName("iconRes")
    var iconRes: Int? = null
    @SerializedName("iconResKey")
    var iconResKey: String? = null

    @SerializedName("keyTitle")
    var keyTitle: String? = null

    /**
     * 圆括号标题
     */
    @SerializedName("roundBracketTitle")
    var roundBracketTitle: String? = null

    /**
     * 通用文字内容，可以用于固定内容，也可以有条件地进行赋值
     */
    @SerializedName("content")
    private var content: Any? = null

    @SerializedName("height")
    var height: Int? = null

    @Suppress("SpellCheckingInspection")
    @Expose(deserialize = false)
    var dateFormat: SimpleDateFormat? = null

    /**
     * 数字格式化方式
     */
    @Expose(deserialize = false)
    private var decimalFormat: DecimalFormat? = null

    /**
     * 状态
     */
    @SerializedName("status")
    var status: String? = null

    /**
     * 状态文字
     */
    @SerializedName("statusText")
    var statusText: String? = null

    /**
     * 状态类型
     */
    @SerializedName("statusType")
    var statusType: String? = null

    /**
     * 重定向方式
     */
    @SerializedName("redirectType")
    var redirectType: String? = null

    /**
     * 重定向页面id
     */
    @SerializedName("redirectId")
    var redirectId: String? = null

    /**
     * 根节点的权限
     */
    @SerializedName("keyPermission")
    var keyPermission: String? = null

    @SerializedName("keyCell")
    var keyCell: String? = null

    /**
     * 按钮类型
     */
    @SerializedName("buttonType")
    var buttonType: String? = null

    @SerializedName("showTitle")
    var showTitle: Boolean = false

    /**
     * 是否需要标题
     */
    @SerializedName("isTitle")
    var isTitle: Boolean = false

    /**
     * 是否显示提示
     */
    @SerializedName("isHint")
    var isHint: Boolean = false

    /**
     * 是否显示横线
     */
    @SerializedName("isDivider")
    var isDivider: Boolean = false

    /**
     * 是否更多
     */
    @SerializedName("isMore")
    var isMore: Boolean = false

    @SerializedName("isBtnGroup")
    var isBtnGroup: Boolean = false

    /**
     * 是否要设置flex包裹
     */
    @SerializedName("isWrapFlex")
    var isWrapFlex: Boolean = false

    @SerializedName("isOutline")
    var isOutline: Boolean = false

    @SerializedName("autoValidate")
    var autoValidate: Boolean = false

    @SerializedName("group")
    var group: Int? = null

    /**
     * 标题是否隐藏
     */
    @SerializedName("titleHidden")
    var titleHidden: Boolean = false

    /**
     * 单行显示
     */
    @SerializedName("singleLine")
    var singleLine: Boolean = false

    /**
     * 是否是单选题
     */
    @SerializedName("isWhether")
    var isWhether: Boolean = false

    /**
     * 是否是标签匹配组件
     */
    @SerializedName("isTags")
    var isTags: Boolean = false

    @SerializedName("isRecyclerview")
    var isRecyclerview: Boolean = false

    /**
     * 是否是点选树状图选择人员的公共组件
     */
    @SerializedName("isOrganization")
    var isOrganization: Boolean = false

    /**
     * 是否不需要填充下划线之类的
     */
    @SerializedName("isUnFilled")
    var isUnFilled: Boolean = false

    /**
     * 隐藏验证提示
     */
    @SerializedName("hideValidation")
    var hideValidation: Boolean = false

    // 最多的文本行数
    @SerializedName("maxLines")
    var maxLines: Int = 0

    // 上传至后台使用的文件分类
    @SerializedName("categoryUpload")
    var categoryUpload: String? = null

    // 自定义颜色dsl
    @SerializedName("color")
    var color: String? = null

    // 控件是否显示，如果组件有可见配置，应该以用户手动选择优先级最高，其次手动设置可见配置表，再其次读取configJson中的可见配置表，最后level可见配置拥有最低的优先级
    @SerializedName("visible")
    var visible: Boolean = false

    // 验证不通过的反馈内容
    @SerializedName("validateError")
    private var validateError: String? = null

    // 验证不通过的反馈内容附带格式化参数
    @SerializedName("validateErrorArgs")
    private var validateErrorArgs: List<Any?>? = null

    // 计数接口
    @SerializedName("countUrl")
    var countUrl: String? = null

    // 组件对应的表单类型
    @SerializedName("formType")
    private var formType: FormType? = null

    // 在多少天以内
    @SerializedName("dayLimit")
    var dayLimit: Int = 0

    // 默认值是当前时间
    @SerializedName("currentDate")
    var currentDate: Date? = null

    /**
     * 验证是否为零,比如说预约时间必须不能为0
     */
    @SerializedName("validateNotZero")
    var validateNotZero: Boolean = false

    // 提示词文本
    @SerializedName("placeHolder")
    var placeHolder: String? = null

    /**
     * 限制输入字符数量
     */
    @SerializedName("maxLength")
    var maxLength: Int = 0

    @Suppress("SpellCheckingInspection")
    @Expose(deserialize = false)
    private var keyboardType: KeyboardType? = null

    private var updateField: ((value: Any?) -> Unit)? = null

    @SerializedName("singleSelection")
    private var singleSelection: Boolean = false

    @SerializedName("fetchingTypeSpinner")
    var fetchingTypeSpinner: Boolean = false

    /**
     * 是否递归加载层级结构 / isSidebar
     */
    @SerializedName("isRecursive")
    var isRecursive: Boolean = false

    /**
     * 递归分类
     * administrativeForm：行政表单
     * violationCheck：违章
     * litigation：案件
     * dialog：单选
     * 默认以案件层级结构
     */
    @SerializedName("recursiveCategory")
    var recursiveCategory: String? = null

    @SerializedName("recursiveParentIdKey")
    var recursiveParentIdKey: String? = null

    /**
     * recursiveRootDepth：是否需要层级的结构，false 是 simplify 的简化结构
     */
    @SerializedName("recursiveRootDepth")
    private var recursiveRootDepth: Boolean = false

    @SerializedName("selectedList")
    private var selectedList: List<Any?>? = null

    @Expose(deserialize = false)
    private var spinnerData: ActionList? = null

    /**
     * 数值校验
     * 这个属性的意义是，需要校验需要校验的内容
     */
    @Expose(deserialize = false)
    var proceedCheck: ((type: Int?, checkItem: Boolean?) -> Boolean)? = null

    /**
     * 相应组件的ok事件，如果等于null说明没有这个功能
     */
    @Expose(deserialize = false)
    var proceedConfirm: ((keys: Set<String>?, request: ConfirmRequest?) -> Unit)? = null

    @Suppress("LocalVariableName")
    private var fetchSpinner: Any? = null

    /**
     * 禁用ids
     */
    @SerializedName("disableIds")
    private var disableIds: String? = null

    /**
     * 分页，是否需要触底分页
     */
    @SerializedName("isPagination")
    var isPagination: Boolean = false

    @SerializedName("selectionFilterKey")
    var selectionFilterKey: String? = null

    /**
     * 接受参数提供查询条件
     */
    @SerializedName("selectSourceReqConditions")
    private var selectSourceReqConditions: String? = null

    /**
     * 可下载
     */
    @SerializedName("enableDownload")
    private var enableDownload: Boolean = false

    /**
     * 可预览
     */
    @SerializedName("enablePreview")
    var enablePreview: Boolean = false

    /**
     * 自动帮助选中单选
     */
    @SerializedName("radioGroupAutoSelect")
    var radioGroupAutoSelect: Boolean = false


    @Suppress("SpellCheckingInspection")
    private var updateFormIntId: ((value: Int?) -> Unit)? = null

    @Suppress("SpellCheckingInspection")
    private var updateFormStrIds: ((value: String?) -> Unit)? = null

    @Suppress("SpellCheckingInspection")
    private var updateFormStrNames: ((value: String?) -> Unit)? = null

    @Suppress("SpellCheckingInspection")
    private var updateFormStrArr: ((value: List<String>?) -> Unit)? = null

    @Suppress("SpellCheckingInspection")
    private var updateFormArr: ((value: List<Any?>?) -> Unit)? = null

    /**
     * 单文件附件选择
     */
    @SerializedName("singleUpload")
    private var singleUpload: Boolean = false

    /**
     * 缺省上传表单
     */
    private var modelUploadForm: ModelUploadForm? = null

    /**
     * 图片删除
     */
    private var apiDelete: (suspend (apiService: ApiService?, input: Map<String, Any?>?) -> ResponseCommon<Any?>?)? = null

    /**
     * 文件预览时的弹窗
     */
    private var modelAlertDialog: ModelAlertDialog? = null

    private var snackError: ActionList? = null

    private var snackErrorFormatArgs: ActionList? = null

    /**
     * 点击事件
     */
    private var onClick: (() -> Unit)? = null

    /**
     * 组件自定义内容显示
     */
    var composeContent: (@Composable () -> Unit)? = null

    @SerializedName("textKey")
    var textKey: String? = null

    @SerializedName("textName")
    var textName: String? = null

    @SerializedName("keyOutput")
    var keyOutput: String? = null

    @SerializedName("keyOutputName")
    var keyOutputName: String? = null

    @SerializedName("keyOutputEnableKeys")
    var keyOutputEnableKeys: String? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("pageType")
    var pageType: Int = 0

    @SerializedName("configJsonMap")
    private var configJsonMap: Map<String, Any?>? = null

    /**
     * 全局映射
     */
    @SerializedName("globalMap")
    private var globalMap: Map<String, Any?>? = null

    /**
     * 文书json
     */
    @SerializedName("documentJson")
    var documentJson: String? = null

    /**
     * 表单json
     */
    @SerializedName("formJson")
    var formJson: String? = null

    /**
     * 下载链接
     */
    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

    /**
     * 上传链接
     */
    @SerializedName("uploadUrl")
    var uploadUrl: String? = null

    /**
     * 删除链接
     */
    @SerializedName("deleteUrl")
    var deleteUrl: String? = null

    /**
     * 删除参数
     */
    @SerializedName("deleteParams")
    var deleteParams: String? = null

    /**
     * 表单验证json
     * 对文本输入的限定条件
     */
    @SerializedName("rules")
    private var rules: String? = null

    /**
     * 传唤单类型，只有传唤单才有用到
     */
    @SerializedName("selectType")
    var selectType: String? = null

    /**
     * 获取选择源,仅做为字符串进行传递
     */
    @SerializedName("selectSourceUrl")
    var selectSourceUrl: String? = null

    /**
     * 准备哪个方式？ get/post
     * 仅做为字符串进行传递
     */
    @SerializedName("selectSourceMethod")
    var selectSourceMethod: String? = null

    /**
     * 如果自身是选择框,那么对应的文本输出字段
     */
    @SerializedName("textSourceUrl")
    var textSourceUrl: String? = null

    /**
     * 如果自己是select文本接口,那么对应的参数
     */
    @SerializedName("textParams")
    var textParams: String? = null

    /**
     * 输入类型
     * 就是html输入类型
     * checkbox
     * date
     * text
     * when
     * select
     */
    @SerializedName("inputType")
    var inputType: String? = null

    /**
     * 联动文本
     */
    @SerializedName("linkTextKeys")
    var linkTextKeys: String? = null

    /**
     * 如果不可见，清理此项内容
     */
    @SerializedName("clearIfInvisible")
    private var clearIfInvisible: Boolean = false

    /**
     * 默认值,一个个自定义处理比较困难些,使用文本的方式实现
     */
    @SerializedName("defaultValue")
    var defaultValue: String? = null

    /**
     * 是否允许选择框的值可编辑
     */
    @SerializedName("selectionEditable")
    var selectionEditable: Boolean = false

    /**
     * 关联给哪个id,一般table写的比较多
     */
    @SerializedName("relatedIdKey")
    private var relatedIdKey: String? = null

    /**
     * 将名字映射回id值对应的框
     */
    @SerializedName("convertDisplayNameToId")
    private var convertDisplayNameToId: Boolean = false

    /**
     * 请求绑定更新
     */
    @SerializedName("bindingUpdates")
    private var bindingUpdates: String? = null
    private var modelBindingUpdates: List<RequestInfo>? = null

    /**
     * 模糊匹配
     */
    @SerializedName("selectableTable")
    private var selectableTable: Boolean = false

    /**
     * 模糊匹配的字
     */
    @SerializedName("selectableName")
    private var selectableName: String? = null

    /**
     * 把获取源文档的哪个内容进行赋值 serviceName 默认是根节点
     */
    @SerializedName("selectableNameKey")
    private var selectableNameKey: String? = null

    /**
     * 把获取源文档的哪个内容进行传出值 entityId 默认是根节点
     */
    @SerializedName("selectableKey")
    private var selectableKey: String? = null

    /**
     *                 "" -> "name"
     * 通过内容表key找到的结果字段改成什么字段，名字就改成什么字段
     * 例如说：entityTypeIds -> name
     * example:
     *"keyOutputEnableKeys": [
     *                     "caseIds -> name",
     *                     "entityTypeIds -> name ",
     *                     "reason -> content"
     *             ]
     */
    @SerializedName("selectableCondition")
    private var selectableCondition: String? = null

    /**
     * 模糊查询表得到的结果放进哪里？哪一层？
     */
    @SerializedName("selectableModelOutput")
    private var selectableModelOutput: String? = null

    /**
     * 模糊匹配得到的ids传到哪个字段
     */
    @SerializedName("selectableIdsOutput")
    private var selectableIdsOutput: String? = null

    @SerializedName("selectableIdsKey")
    private var selectableIdsKey: String? = null

    @SerializedName("selectableIdArrayOutput")
    private var selectableIdArrayOutput: String? = null

    @SerializedName("isSelectableModelOutputNeedId")
    private var isSelectableModelOutputNeedId: Boolean = false

    /***
     * 去重根据的key 适用于table
     */
    @SerializedName("distinctKey")
    var distinctKey: String? = null

    /**
     * 案件当事人的种类
     */
    @SerializedName("caseClient")
    private var caseClient: String? = null

    @SerializedName("litigant")
    var litigant: String? = null

    @SerializedName("other")
    var other: String? = null

    @SerializedName("recursiveMinDepth")
    var recursiveMinDepth: String? = null

    /**
     * 工作流查询地址
     */
    @SerializedName("workflowUrl")
    var workflowUrl: String? = null

    @SerializedName("liChongUrl")
    var liChongUrl: String? = null

    @SerializedName("liChongParams")
    var liChongParams: String? = null

    @SerializedName("modelSelectParams")
    private var modelSelectParams: Map<String, Any?>? = null

    @SerializedName("selectParams")
    private var selectParams: Any? = null

    @SerializedName("actions")
    private var actions: List<ResponseAction>? = null

    /**
     * 那个添加操作对应的Action
     */
    @SerializedName("addActions")
    private var addActions: List<ResponseAction>? = null

    /**
     * 自身在全局中的位置
     */
    @SerializedName("path")
    var path: String? = null

    @SerializedName("expandPath")
    var expandPath: String? = null

    /**
     * 默认数量
     */
    @SerializedName("defaultCount")
    var defaultCount: Int? = null

    /**
     * 从组件的哪个末端提取选择结果
     * null也是允许的，只不过不走下列逻辑
     * 目前支持的内容有：
     *
     *"followUpProjectService" -> "project"
     *"followUpProject" -> "project"
     *"staff" -> "user"
     *"user" -> "user"
     *"organization" -> "staff"
     */
    @SerializedName("selectSourceKey")
    private var selectSourceKey: String? = null

    /**
     * 合并参数,查询联动模型的参数如果涉及到模型中的部分数据,那么免不得需要进行选择合并
     */
    @SerializedName("mergeParams")
    private var mergeParams: String? = null

    /**
     * 表示文本列表和数组键的对应关系，基于位置关系，key对应值
     */
    @SerializedName("textKeyElementMatches")
    private var textKeyElementMatches: String? = null

    /**
     * 表alter提交
     */
    @SerializedName("tableAlterUrl")
    var tableAlterUrl: String? = null

    /**
     * 表alter提交参数
     */
    @SerializedName("tableAlterParams")
    var tableAlterParams: String? = null

    /**
     * 删除条件
     */
    @SerializedName("deleteCondition")
    private var deleteCondition: String? = null

    /**
     * 消息通知
     */
    var notifier: ActionList? = null

    /**
     * 当前组件的校验需要怎么被配置
     */
    @SerializedName("mathRules")
    private var mathRules: List<ModelConfigJsonRules>? = null

    /**
     * 当前这个项目的父节点的权限
     */
    @SerializedName("parentKeyPermission")
    private var parentKeyPermission: String? = null

    @SerializedName("parentInfoModel")
    private var parentInfoModel: Map<String, Any?>? = null

    /**
     * 当前模型的元素在父节点中的映射
     * first：当前
     * second：父节点的所有项目
     */
    private var currentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null

    /**
     * 组件所在的子集的映射,结构与上面是相同的,主要是用来进行movable查找映射的
     */
    private var parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null

    /**
     * 直接重定向至某个页面
     */
    @SerializedName("redirectPath")
    private var redirectPath: String? = null

    @SerializedName("redirectParams")
    private var redirectParams: String? = null

    /**
     * 预览的动作
     */
    @SerializedName("redirectPreviewPath")
    private var redirectPreviewPath: String? = null

    @SerializedName("redirectPreviewParams")
    private var redirectPreviewParams: String? = null

    /**
     * 表单重定向 redirectFormPath 重定向路径
     */
    @SerializedName("redirectFormPath")
    private var redirectFormPath: String? = null

    @SerializedName("redirectFormParams")
    private var redirectFormParams: String? = null

    /**
     * 表格类型Type  Table表内容,一般常用的就是一个特殊的table都用这样
     * 例如说：
     * "不可重合时间表"
     */
    @SerializedName("tableType")
    private var tableType: String? = null

    @SerializedName("totalCount")
    private var totalCount: Int? = null

    private var observerMap: ExpandStateMap? = null

    /**
     * 列表组件,默认收起
     */
    @SerializedName("isExpand")
    var isExpand: Boolean = false

    /**
     * 表单查询项目的时候,目前都是用于组件之间的隐形默认值
     */
    @SerializedName("minStartTime")
    var minStartTime: String? = null

    @SerializedName("maxEndTime")
    var maxEndTime: String? = null

    @Expose(deserialize = false)
    var vmExpand: FlexFormViewModel? = null
    @Expose(deserialize = false)
    var vmFormList: SparseArray<ConfigFormModel>? = null

    @SerializedName("tagsType")
    private var tagsType: String? = null

    /**
     * 日期格式
     */
    @SerializedName("dateFormatter")
    var dateFormatter: String? = null

    /**
     * 值是id
     * 一般用于pickerTreeList treeList
     * 通过id值适配hint值
     */
    @SerializedName("_id")
    var id: String? = null


    @SerializedName("parentId")
    var parentId: String? = null

    /**
     * 值是hint
     * 一般用于pickerTreeList treeList
     * 通过hint值适配 id值
     */

    @SerializedName("placeholder")
    var placeholder: String? = null


    /**
     * 占位
     */

    @SerializedName("placeholderKey")
    var placeholderKey: String? = null


    /**
     * 占位到哪里
     */

    @SerializedName("placeholderSupplement")
    var placeholderSupplement: String? = null
    /**
     * 援引到什么地方
     */

    @SerializedName("placeholderSupplementKey")
    var placeholderSupplementKey: String? = null
    /**
     * placeholder祥相关配置
     */

    @SerializedName("placeholderProperties")
    var placeholderProperties: String? = null

    @SerializedName("hintText")
    var hintText: String? = null

    @SerializedName("hintTextKey")
    var hintTextKey: String? = null

    /**
     * 如果 hintTextKey 数值不存在,那么默认从这里获取数值
     */

    @SerializedName("backupTextKey")
    var backupTextKey: String? = null
    /**
     * 与flow配合使用，可以在流改变的时候进行调整
     */
    @SerializedName("tag")
    var tag: String? = null

    /**
     * 恢复表单html
     * 也就是版式文件
     */
    @SerializedName("flowName")
    var flowName: String? = null

    /***
     * 必须项 目前是用于单个item的是否必须勾选的项目
     */
    @SerializedName("required")
    private var required: Boolean = false

    /**
     * 转json
     * 一般用在json转换器使用
     */
    @SerializedName("selectModelJson")
    private var selectModelJson: String? = null

    /**
     * 转json的时候可以用这个玩意把转换出来的内容往后面加
     * 多用于首页 json转换器
     */
    @SerializedName("selectModelIncludeJson")
    private var selectModelIncludeJson: String? = null

    /**
     * root:{ outputKeyType:[Map] } 这样的,当前项目取出来,要放到哪个下面
     * 只支持一层吧
     */
    @SerializedName("outputKeyType")
    var outputKeyType: String? = null

    @SerializedName("isHeader")
    var isHeader: Boolean? = null

    /**
     * 添加图片等最大的数量
     */
    @SerializedName("maxCount")
    var maxCount: Int = 0

    @SerializedName("enabled")
    var enabled: Boolean = false

    private var modelRules: List<ModelConfigJsonRules>? = null

    private var modelSelectListParams: List<Any?>? = null

    /**
     * 下属元素
     */
    @SerializedName(value = "views")
    var views: List<ModelFlex>? = null

    /**
     * 设定活动event时逻辑
     */
    @SerializedName(value = "actionId")
    var actionId: String? = null

    /**
     * 添加活动下属元素
     */
    @SerializedName(value = "addActionId")
    var addActionId: String? = null

    /**
     * 默认当前用户
     */
    @SerializedName(value = "defaultCurrentUser")
    var defaultCurrentUser: Boolean = false

    /**
     * 用于映射至整体的总数
     */
    @SerializedName(value = "totalCountKey")
    var totalCountKey: String? = null

    /**
     * 状态组件对应的请求URL
     */
    @SerializedName(value = "stateUrl")
    var stateUrl: String? = null

    /**
     * 状态组件对应的请求URL - 请求方式
     */
    @SerializedName(value = "stateUrlMethod")
    var stateUrlMethod: String? = null

    /**
     * 和dropMenu配合,因为两个dropMenu不走一个接口,当dropList等于dropMenu的title的时候,走这个接口
     */
    @SerializedName(value = "listUrl")
    var listUrl: String? = null

    /**
     * 列表请求合并项目参数，在可以将某个Key参数合并至特定的终点位置
     */
    @SerializedName(value = "listUrlPaginationMergeParams")
    var listUrlPaginationMergeParams: String? = null
    /**
     * 和dropMenu配合,因为两个dropMenu不走一个接口,当dropList等于dropMenu的title的时候,走这个接口
     */
    @SerializedName(value = "listUrlPagination")
    var listUrlPagination: String? = null

    /**
     * 表内容
     * 一般这个参数比较罕见
     * 动态表单两个字段对应的值
     */
    @SerializedName(value = "tableUrl")
    var tableUrl: String? = null

    /**
     * 表内容
     * 一般这个参数比较罕见
     * tableUrl请求url方式，一般是get
     */
    @SerializedName(value = "tableUrlMethod")
    var tableUrlMethod: String? = null

    /**
     * 对于flex内容的请求，一般是根据一个值进行额外的获取状态
     */
    @SerializedName(value = "tableParams")
    var tableParams: String? = null

    @SerializedName(value = "flowStateParams")
    var flowStateParams: String? = null

    /**
     * 清理当findKey第一个名为changedKey的第一个名为selectedKey的值进行更改时，进行清理第二个
     */
    @SerializedName(value = "clearIfSelectedKey")
    var clearIfSelectedKey: String? = null

    /**
     * 当选择后，更改内容接口，例如说：当被上级单位时，公安机关不能再选择一次自己
     */
    @SerializedName(value = "onSelectSourceUrl")
    var onSelectSourceUrl: String? = null
    /**
     * 当选择后，更改内容接口，例如说：当被上级单位时，公安机关不能再选择一次自己
     */
    @SerializedName(value = "onSelectSourceMethod")
    var onSelectSourceMethod: String? = null

    /**
     * 当选择后，更改内容接口，例如说：当被上级单位时，公安机关不能再选择一次自己
     */
    @SerializedName(value = "onSelectSourceReqConditions")
    var onSelectSourceReqConditions: String? = null

    @SerializedName(value = "onSelectSourceParams")
    var onSelectSourceParams: String? = null

    @SerializedName(value = "selectSourceOutput")
    var selectSourceOutput: String? = null

    @SerializedName(value = "onSelectSourceOutput")
    var onSelectSourceOutput: String? = null
    /**
     * 查询链接
     */
    @SerializedName(value = "advanceSearchUrl")
    var advanceSearchUrl: String? = null

    /**
     * 高级查询专用，查询是否有筛选条件
     */
    @SerializedName(value = "advanceSearchHasFilter")
    var advanceSearchHasFilter: Boolean = false

    /**
     * 分页展示页面大小
     */
    @SerializedName(value = "pageSize")
    var pageSize: Int? = null

    /**
     * 额外指定一个内容显示类型
     * 目前此内容通常用于指定流程按钮
     */
    @SerializedName(value = "componentType")
    var componentType: String? = null


    /**
     * 为空时也显示
     */
    @SerializedName(value = "showIfEmpty")
    var showIfEmpty: Boolean = false

    /**
     * 代码
     */
    @SerializedName(value = "code")
    var code: String? = null

    /**
     * 公文类型
     */
    @SerializedName(value = "detail")
    var detail: String? = null

    /**
     * 本文的水平方向的位置
     */
    @SerializedName(value = "align")
    var align: String? = null

    /**
     * 本文的垂直方向的位置
     */
    @SerializedName(value = "verticalAlign")
    var verticalAlign: String? = null

    /**
     * 字体粗细
     */
    @SerializedName(value = "textWeight")
    var textWeight: String? = null

    /**
     * 是否允许展开
     */
    @SerializedName(value = "expandable")
    var expandable: Boolean = false

    /**
     * 是否含有状态颜色
     */
    @SerializedName(value = "hasStatusColor")
    var hasStatusColor: Boolean = false

    /**
     * 是否特殊的文本样式
     * 对于段落退格而言
     */
    @SerializedName(value = "textStyle")
    var textStyle: String? = null

    /**
     * 数量简化
     */
    @SerializedName(value = "labelSimplify")
    var labelSimplify: Boolean = false

    /**
     * 复制的键值到children
     */
    @SerializedName(value = "copyToChildren")
    var copyToChildren: Boolean = false

    @SerializedName(value = "editPathJsonModel")
    var editPathJsonModel: List<ModelConfigJsonRules>? = null

    @SerializedName(value = "createJsonModel")
    var createJsonModel: List<ModelConfigJsonCreate>? = null

    private var updateCalculate: (() -> Unit)? = null

    private var children: List<ModelFlex>? = null

    /**
     * **************************************************************************************************************************
     * **************************************************************************************************************************
     *                                                   非JSON映射字段
     * **************************************************************************************************************************
     * **************************************************************************************************************************
     */

    // 基础配置
    private var configJson: ModelConfigJson? = null

    // 父级项目
    @Expose(deserialize = false)
    private var parentModel: ModelFlex? = null

    // span text
    @Expose(deserialize = false)
    private var highlights: List<ModelSpanText>? = null

    @Expose(deserialize = false)
    var spanTexts: List<ModelSpanText>? = null

    // viewModel绑定
    @Expose(deserialize = false)
    var bindingViewModel: BaseViewModel? = null

    // formViewModel selector缓存
    @Expose(deserialize = false)
    var vmSelector: FormViewModel? = null

}

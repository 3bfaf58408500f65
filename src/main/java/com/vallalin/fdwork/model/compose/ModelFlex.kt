/*
 * Holds one node of a JSON-configured form or page as a mutable Gson-mapped object. Each
 * @SerializedName property reads the JSON key named in its annotation. Because the class has a
 * no-argument constructor, any key missing from the JSON keeps its Kotlin default. Nodes nest
 * downward through views and children and point back up through parentModel, currentModelFlex and
 * parentModelFlex. Properties that hold runtime objects (formatters, view models, Compose content,
 * callback lambdas) have no JSON key or are marked @Expose(deserialize = false). The hand-written
 * equals, hashCode and toString walk child lists downward but handle the upward links and
 * configJson by identity, so they never recurse back up the tree.
 */
package com.vallalin.fdwork.model.compose

import action.ActionList
import android.util.SparseArray

import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap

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
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.Continuation

/**
 * One node of the configured tree, with only mutable properties and a no-argument constructor.
 * Gson can build it directly from JSON, and code can fill in or change any property afterwards.
 * ModelFlex is not declared open, so it is final. That is why the `is ModelFlex` check in equals
 * covers exactly this class and no subclass. Any property added here must also be added to equals,
 * hashCode and toString. Otherwise two nodes that differ only in the new property would compare
 * equal.
 */
@Suppress("PropertyName")
class ModelFlex {

    /**
     * Stays null unless the JSON supplies the key. In hashCode a null here adds 0 to the running
     * result, which is the starting point of the whole hash chain.
     */
    @SerializedName("iconSelectedRes")
    var iconSelectedRes: Int? = null

    /**
     * 自定义icon
     */
    @SerializedName("iconRes")
    var iconRes: Int? = null
    /**
     * A String key kept next to the Int iconRes and iconSelectedRes. All three take part in equals
     * and hashCode, so changing any of them changes the node's identity in hashed collections.
     */
    @SerializedName("iconResKey")
    var iconResKey: String? = null

    /**
     * Read from the "keyTitle" JSON key. It is a nullable String, so a JSON null and a missing key
     * both leave it null.
     */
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
    var content: Any? = null

    /**
     * Typed Int? rather than Int, so a missing key stays null instead of becoming 0. hashCode
     * counts null as 0, so height = null and height = 0 give the same hash contribution. equals
     * still tells the two apart.
     */
    @SerializedName("height")
    var height: Int? = null

    /**
     * Takes part in equals, and SimpleDateFormat compares its pattern and settings rather than its
     * identity. Two separately built formatters with the same pattern therefore leave two nodes
     * equal. A SimpleDateFormat keeps mutable parse state, so a node shared across threads should
     * not format on several of them at once.
     */
    @Suppress("SpellCheckingInspection")
    @Expose(deserialize = false)
    var dateFormat: SimpleDateFormat? = null

    /**
     * 数字格式化方式
     */
    @Expose(deserialize = false)
    var decimalFormat: DecimalFormat? = null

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

    /**
     * Read from the "keyCell" JSON key. It stays null when the key is missing and takes part in
     * equals and hashCode like the other plain strings.
     */
    @SerializedName("keyCell")
    var keyCell: String? = null

    /**
     * 按钮类型
     */
    @SerializedName("buttonType")
    var buttonType: String? = null

    /**
     * Read from the "text" JSON key, but it takes no part in equals, hashCode or toString. Two
     * nodes that differ only in this value compare equal, hash alike and print alike.
     */
    @SerializedName("text")
    var text: String? = null

    /**
     * Each Boolean here defaults to false through the constructor. A Kotlin non-null Boolean is
     * backed by a primitive field. Gson does not write a JSON null into a primitive field, so an
     * explicit null in the JSON also leaves the default in place.
     */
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

    /**
     * Defaults to false. In hashCode it adds Boolean's standard 1237 for false or 1231 for true,
     * so flipping it changes the node's hash.
     */
    @SerializedName("isBtnGroup")
    var isBtnGroup: Boolean = false

    /**
     * 是否要设置flex包裹
     */
    @SerializedName("isWrapFlex")
    var isWrapFlex: Boolean = false

    /**
     * Read from the "isOutline" JSON key. Like the other flags, a missing key or a JSON null
     * leaves it false.
     */
    @SerializedName("isOutline")
    var isOutline: Boolean = false

    /**
     * Read from the "autoValidate" JSON key and defaults to false. It is compared in equals
     * alongside the other flags.
     */
    @SerializedName("autoValidate")
    var autoValidate: Boolean = false

    /**
     * Nullable Int, so "no group" (null) and group 0 are distinct to equals. They hash the same,
     * because null contributes 0.
     */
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

    /**
     * Read from the "isRecyclerview" JSON key. It defaults to false when the key is missing or
     * null.
     */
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
    var maxLines: Int = 3

    // 上传至后台使用的文件分类
    @SerializedName("categoryUpload")
    var categoryUpload: String? = null

    // 自定义颜色dsl
    @SerializedName("color")
    var color: String? = null

    // 控件是否显示，如果组件有可见配置，应该以用户手动选择优先级最高，其次手动设置可见配置表，再其次读取configJson中的可见配置表，最后level可见配置拥有最低的优先级
    @SerializedName("visible")
    var visible: Boolean = true

    // 验证不通过的反馈内容
    @SerializedName("validateError")
    var validateError: String? = null

    // 验证不通过的反馈内容附带格式化参数
    @SerializedName("validateErrorArgs")
    var validateErrorArgs: List<Any?>? = null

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

    // 计数接口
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

    // 组件对应的表单类型
    @SerializedName("formType")
    var formType: FormType = FormType.EditText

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
    var maxLength: Int = 4500

    /**
     * Nullable, but it starts as KeyboardType.Unspecified rather than null. equals therefore
     * treats an explicit null as different from the default. KeyboardType comes from Compose text
     * input and compares by its wrapped value.
     */
    @Suppress("SpellCheckingInspection")
    @Expose(deserialize = false)
    var keyboardType: KeyboardType? = KeyboardType.Unspecified

    /**
     * A callback that has no JSON key. A lambda object equals only itself. Two nodes holding
     * separately created callbacks never compare equal, even when every configured value matches.
     */
    var updateField: ((value: Any?) -> Unit)? = null

    /**
     * Read from the "singleSelection" JSON key. It defaults to false, so a list-style node allows
     * more than one choice unless the JSON sets it.
     */
    @SerializedName("singleSelection")
    var singleSelection: Boolean = false

    /**
     * Defaults to false. It takes part in equals and hashCode like the other flags.
     */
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

    /**
     * A raw String taken from JSON. It stays null unless the key is present.
     */
    @SerializedName("recursiveParentIdKey")
    var recursiveParentIdKey: String? = null

    /**
     * recursiveRootDepth：是否需要层级的结构，false 是 simplify 的简化结构
     */
    @SerializedName("recursiveRootDepth")
    var recursiveRootDepth: Boolean = false

    /**
     * Gson fills an untyped List<Any?> with its generic types. With default settings a JSON number
     * arrives as a Double (1 becomes 1.0), and a JSON object arrives as a map. Comparing elements
     * against Int values or typed objects therefore fails unless they are converted first.
     */
    @SerializedName("selectedList")
    var selectedList: List<Any?>? = null

    /**
     * Never null, because it starts as an ActionList around an empty list. hashCode and equals use
     * it without a null check, and toString prints whatever its own toString returns.
     */
    @Expose(deserialize = false)
    var spinnerData: ActionList<List<Any?>> = ActionList(emptyList())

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

    /**
     * Typed Any?, so it can hold any object. equals uses that object's own equals, and hashCode
     * uses that object's own hashCode.
     */
    @Suppress("LocalVariableName")
    var fetchSpinner: Any? = null

    /**
     * A three-argument function whose last argument is a Continuation. That is the shape a suspend
     * function of (ApiService, Map<String, Any>) returning ResponseCommon<List<Any>?> takes.
     * Calling it directly requires passing a continuation. It is left out of equals, hashCode and
     * toString, so it never affects whether two nodes match.
     */
    var apiList: Function3<ApiService, Map<String, Any>, Continuation<ResponseCommon<List<Any>?>>, Any?>? = null

    /**
     * 禁用ids
     */
    @SerializedName("disableIds")
    var disableIds: String? = null

    /**
     * 分页，是否需要触底分页
     */
    @SerializedName("isPagination")
    var isPagination: Boolean = false

    /**
     * Read from the "selectionFilterKey" JSON key and kept as a raw String. It stays null unless
     * supplied.
     */
    @SerializedName("selectionFilterKey")
    var selectionFilterKey: String? = null

    /**
     * 接受参数提供查询条件
     */
    @SerializedName("selectSourceReqConditions")
    var selectSourceReqConditions: String? = null

    /**
     * 可下载
     */
    @SerializedName("enableDownload")
    var enableDownload: Boolean = false

    /**
     * 可预览
     */
    @SerializedName("enablePreview")
    var enablePreview: Boolean = false

    /**
     * 自动帮助选中单选
     */
    @SerializedName("radioGroupAutoSelect")
    var radioGroupAutoSelect: Boolean = true


    /**
     * Like updateField, a setter callback compared by identity in equals. Assigning a new lambda
     * makes the node unequal to a copy that still holds the old one.
     */
    @Suppress("SpellCheckingInspection")
    var updateFormIntId: ((value: Int?) -> Unit)? = null

    /**
     * Callback taking a nullable String. A lambda has an identity-based hashCode, so setting it
     * changes the node's hash value.
     */
    @Suppress("SpellCheckingInspection")
    var updateFormStrIds: ((value: String?) -> Unit)? = null

    /**
     * Callback taking a nullable String. It is compared in equals and hashed in hashCode by the
     * identity of the lambda object.
     */
    @Suppress("SpellCheckingInspection")
    var updateFormStrNames: ((value: String?) -> Unit)? = null

    /**
     * Callback taking a nullable List<String>. It has no JSON key, so parsing never sets it.
     */
    @Suppress("SpellCheckingInspection")
    var updateFormStrArr: ((value: List<String>?) -> Unit)? = null

    /**
     * Callback taking a nullable List<Any?>. The callbacks here accept null, so callers may pass
     * null to clear a value rather than skip the call.
     */
    @Suppress("SpellCheckingInspection")
    var updateFormArr: ((value: List<Any?>?) -> Unit)? = null

    /**
     * 单文件附件选择
     */
    @SerializedName("singleUpload")
    var singleUpload: Boolean = false

    /**
     * 缺省上传表单
     */
    var modelUploadForm: ModelUploadForm? = null

    /**
     * 图片删除
     */
    var apiDelete: (suspend (apiService: ApiService?, input: Map<String, Any?>?) -> ResponseCommon<Any?>?)? = null

    /**
     * 文件预览时的弹窗
     */
    var modelAlertDialog: ModelAlertDialog? = null

    /**
     * A nullable ActionList. Unlike notifier and spinnerData it can be null, so callers must check
     * it before use. hashCode uses 0 for it while it is null.
     */
    var snackError: ActionList<String?>? = null

    /**
     * Nullable and unset by JSON. It is compared and hashed next to snackError.
     */
    var snackErrorFormatArgs: ActionList<Any?>? = null

    /**
     * 点击事件
     */
    var onClick: (() -> Unit)? = null

    /**
     * 组件自定义内容显示
     */
    var composeContent: (@Composable () -> Unit)? = null

    /**
     * Read from the "textKey" JSON key. It stays null unless supplied.
     */
    @SerializedName("textKey")
    var textKey: String? = null

    /**
     * Read from the "textName" JSON key. It is compared in equals like the other key strings.
     */
    @SerializedName("textName")
    var textName: String? = null

    /**
     * Read from the "keyOutput" JSON key and kept as a raw String.
     */
    @SerializedName("keyOutput")
    var keyOutput: String? = null

    /**
     * Read from the "keyOutputName" JSON key. It stays null unless supplied.
     */
    @SerializedName("keyOutputName")
    var keyOutputName: String? = null

    /**
     * Kept as one raw String even though the nearby selectableCondition comment shows a list of "a
     * -> b" entries. Whoever reads it has to split it.
     */
    @SerializedName("keyOutputEnableKeys")
    var keyOutputEnableKeys: String? = null

    /**
     * A plain Int defaulting to 0. Int.hashCode() returns the value itself, so type = 5 adds
     * exactly 5 at its step in hashCode.
     */
    @SerializedName("type")
    var type: Int = 0

    /**
     * Defaults to 0 when the JSON has no "pageType" key.
     */
    @SerializedName("pageType")
    var pageType: Int = 0

    /**
     * Gson builds an untyped Map<String, Any?> from nested JSON. Nested objects become maps,
     * arrays become lists, and numbers become Double under default settings. equals compares it
     * entry by entry.
     */
    @SerializedName("configJsonMap")
    var configJsonMap: Map<String, Any?>? = null

    /**
     * 全局映射
     */
    @SerializedName("globalMap")
    var globalMap: Map<String, Any?>? = null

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
    var rules: String? = null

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
    var selectSourceMethod: String? = "POST"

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
    var clearIfInvisible: Boolean = true

    /**
     * 默认值,一个个自定义处理比较困难些,使用文本的方式实现
     */
    @SerializedName("defaultValue")
    var defaultValue: String? = null

    /**
     * 是否允许选择框的值可编辑
     */
    @SerializedName("selectionEditable")
    var selectionEditable: Boolean = true

    /**
     * 关联给哪个id,一般table写的比较多
     */
    @SerializedName("relatedIdKey")
    var relatedIdKey: String? = null

    /**
     * 将名字映射回id值对应的框
     */
    @SerializedName("convertDisplayNameToId")
    var convertDisplayNameToId: Boolean = false

    /**
     * 请求绑定更新
     */
    @SerializedName("bindingUpdates")
    var bindingUpdates: String? = null
    var modelBindingUpdates: List<RequestInfo>? = null

    /**
     * 模糊匹配
     */
    @SerializedName("selectableTable")
    var selectableTable: Boolean = false

    /**
     * 模糊匹配的字
     */
    @SerializedName("selectableName")
    var selectableName: String? = null

    /**
     * 把获取源文档的哪个内容进行赋值 serviceName 默认是根节点
     */
    @SerializedName("selectableNameKey")
    var selectableNameKey: String? = null

    /**
     * 把获取源文档的哪个内容进行传出值 entityId 默认是根节点
     */
    @SerializedName("selectableKey")
    var selectableKey: String? = null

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
    var selectableCondition: String? = null

    /**
     * 模糊查询表得到的结果放进哪里？哪一层？
     */
    @SerializedName("selectableModelOutput")
    var selectableModelOutput: String? = null

    /**
     * 模糊匹配得到的ids传到哪个字段
     */
    @SerializedName("selectableIdsOutput")
    var selectableIdsOutput: String? = null

    /**
     * Read from the "selectableIdsKey" JSON key as a raw String.
     */
    @SerializedName("selectableIdsKey")
    var selectableIdsKey: String? = null

    /**
     * Read from the "selectableIdArrayOutput" JSON key. It stays null unless supplied.
     */
    @SerializedName("selectableIdArrayOutput")
    var selectableIdArrayOutput: String? = null

    /**
     * Defaults to false. It is compared and hashed with the other flags.
     */
    @SerializedName("isSelectableModelOutputNeedId")
    var isSelectableModelOutputNeedId: Boolean = false

    /***
     * 去重根据的key 适用于table
     */
    @SerializedName("distinctKey")
    var distinctKey: String? = null

    /**
     * 案件当事人的种类
     */
    @SerializedName("caseClient")
    var caseClient: String? = null

    /**
     * Read from the "litigant" JSON key as a raw String.
     */
    @SerializedName("litigant")
    var litigant: String? = null

    /**
     * Has the same name as equals' parameter. That is why equals must write this.other to reach
     * this property. Inside hashCode and toString the bare name `other` means this property.
     */
    @SerializedName("other")
    var other: String? = null

    /**
     * Typed as String, not a number, so any depth value stays in text form as the JSON gave it.
     */
    @SerializedName("recursiveMinDepth")
    var recursiveMinDepth: String? = null

    /**
     * 工作流查询地址
     */
    @SerializedName("workflowUrl")
    var workflowUrl: String? = null

    /**
     * Read from the "liChongUrl" JSON key as a raw String.
     */
    @SerializedName("liChongUrl")
    var liChongUrl: String? = null

    /**
     * Kept as a raw String next to liChongUrl. It stays null unless supplied.
     */
    @SerializedName("liChongParams")
    var liChongParams: String? = null

    /**
     * An untyped map, so number values inside it follow Gson's default handling and arrive as
     * Double.
     */
    @SerializedName("modelSelectParams")
    var modelSelectParams: Map<String, Any?>? = null

    /**
     * Typed Any?, so its runtime type follows the JSON shape. A JSON object becomes a map, an
     * array becomes a list, and a string stays a String.
     */
    @SerializedName("selectParams")
    var selectParams: Any? = null

    /**
     * A nullable list compared element by element in order through ResponseAction's equals. The
     * same actions in a different order make two nodes unequal.
     */
    @SerializedName("actions")
    var actions: List<ResponseAction>? = null

    /**
     * 那个添加操作对应的Action
     */
    @SerializedName("addActions")
    var addActions: List<ResponseAction>? = null

    /**
     * 自身在全局中的位置
     */
    @SerializedName("path")
    var path: String? = null

    /**
     * Read from the "expandPath" JSON key. It is compared in equals alongside path.
     */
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
    var selectSourceKey: String? = null

    /**
     * 合并参数,查询联动模型的参数如果涉及到模型中的部分数据,那么免不得需要进行选择合并
     */
    @SerializedName("mergeParams")
    var mergeParams: String? = null

    /**
     * 表示文本列表和数组键的对应关系，基于位置关系，key对应值
     */
    @SerializedName("textKeyElementMatches")
    var textKeyElementMatches: String? = null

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
    var deleteCondition: String? = null

    /**
     * 消息通知
     */
    var notifier: ActionList<Any?> = ActionList(false)

    /**
     * 当前组件的校验需要怎么被配置
     */
    @SerializedName("mathRules")
    var mathRules: List<ModelConfigJsonRules>? = null

    /**
     * 当前这个项目的父节点的权限
     */
    @SerializedName("parentKeyPermission")
    var parentKeyPermission: String? = null

    /**
     * An untyped map taken from JSON. Compared by content, not identity, unlike the parentModel
     * reference.
     */
    @SerializedName("parentInfoModel")
    var parentInfoModel: Map<String, Any?>? = null

    /**
     * 当前模型的元素在父节点中的映射
     * first：当前
     * second：父节点的所有项目
     */
    var currentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null

    /**
     * 组件所在的子集的映射,结构与上面是相同的,主要是用来进行movable查找映射的
     */
    var parentModelFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null

    /**
     * 直接重定向至某个页面
     */
    @SerializedName("redirectPath")
    var redirectPath: String? = null

    /**
     * Raw String paired with redirectPath. It stays null unless supplied.
     */
    @SerializedName("redirectParams")
    var redirectParams: String? = null

    /**
     * 预览的动作
     */
    @SerializedName("redirectPreviewPath")
    var redirectPreviewPath: String? = null

    /**
     * Raw String paired with redirectPreviewPath. It stays null unless supplied.
     */
    @SerializedName("redirectPreviewParams")
    var redirectPreviewParams: String? = null

    /**
     * 表单重定向 redirectFormPath 重定向路径
     */
    @SerializedName("redirectFormPath")
    var redirectFormPath: String? = null

    /**
     * Raw String paired with redirectFormPath. It stays null unless supplied.
     */
    @SerializedName("redirectFormParams")
    var redirectFormParams: String? = null

    /**
     * 表格类型Type  Table表内容,一般常用的就是一个特殊的table都用这样
     * 例如说：
     * "不可重合时间表"
     */
    @SerializedName("tableType")
    var tableType: String? = null

    /**
     * Int?, so "no total" (null) is distinct from a total of 0 in equals.
     */
    @SerializedName("totalCount")
    var totalCount: Int? = null

    /**
     * Declared through the ExpandStateMap alias, which is Compose's SnapshotStateMap. Composables
     * that read entries from it are notified of later writes. It has no JSON key.
     */
    var observerMap: ExpandStateMap<String, Any?>? = null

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

    /**
     * A runtime view-model reference with no JSON key. It is compared in equals through that
     * object's own equals.
     */
    @Expose(deserialize = false)
    var vmExpand: FlexFormViewModel? = null
    /**
     * SparseArray does not override equals. Two nodes match here only when they share the same
     * SparseArray instance, not when the arrays hold equal entries.
     */
    @Expose(deserialize = false)
    var vmFormList: SparseArray<ConfigFormModel>? = null

    /**
     * Read from the "tagsType" JSON key as a raw String.
     */
    @SerializedName("tagsType")
    var tagsType: String? = null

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


    /**
     * Read from the "parentId" JSON key. It is separate from the parentModel object link and
     * compared by value.
     */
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

    /**
     * Read from the "hintText" JSON key. It stays null unless supplied.
     */
    @SerializedName("hintText")
    var hintText: String? = null

    /**
     * Read from the "hintTextKey" JSON key. The comment on backupTextKey describes a fallback for
     * when this key is missing.
     */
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
    var required: Boolean = false

    /**
     * 转json
     * 一般用在json转换器使用
     */
    @SerializedName("selectModelJson")
    var selectModelJson: String? = null

    /**
     * 转json的时候可以用这个玩意把转换出来的内容往后面加
     * 多用于首页 json转换器
     */
    @SerializedName("selectModelIncludeJson")
    var selectModelIncludeJson: String? = null

    /**
     * root:{ outputKeyType:[Map] } 这样的,当前项目取出来,要放到哪个下面
     * 只支持一层吧
     */
    @SerializedName("outputKeyType")
    var outputKeyType: String? = null

    /**
     * A nullable Boolean, so it has three states. Null (key missing) differs from false in equals,
     * but both hash differently too: null adds 0, while false adds 1237.
     */
    @SerializedName("isHeader")
    var isHeader: Boolean? = null

    /**
     * 添加图片等最大的数量
     */
    @SerializedName("maxCount")
    var maxCount: Int = 0

    /**
     * Defaults to true, so a node is enabled unless the JSON says "enabled": false.
     */
    @SerializedName("enabled")
    var enabled: Boolean = true

    var modelRules: List<ModelConfigJsonRules>? = null

    /**
     * An untyped list with no JSON key. It stays null until assigned.
     */
    var modelSelectListParams: List<Any?>? = null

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

    /**
     * Read from the "flowStateParams" JSON key as a raw String.
     */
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

    /**
     * Raw String used alongside the other onSelectSource properties. It stays null unless
     * supplied.
     */
    @SerializedName(value = "onSelectSourceParams")
    var onSelectSourceParams: String? = null

    /**
     * Read from the "selectSourceOutput" JSON key. It stays null unless supplied.
     */
    @SerializedName(value = "selectSourceOutput")
    var selectSourceOutput: String? = null

    /**
     * Read from the "onSelectSourceOutput" JSON key. It stays null unless supplied.
     */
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

    /**
     * Typed list of ModelConfigJsonRules read from JSON. Gson builds each element with that
     * class's own fields.
     */
    @SerializedName(value = "editPathJsonModel")
    var editPathJsonModel: List<ModelConfigJsonRules>? = null

    /**
     * Declared with non-null Any values, but Gson does not check Kotlin nullability. A JSON null
     * inside an element can still arrive as null at run time.
     */
    @SerializedName(value = "createJsonModel")
    var createJsonModel: List<Map<String, Any>>? = null

    /**
     * Another identity-compared callback. It is printed in toString through the lambda's default
     * description.
     */
    var updateCalculate: (() -> Unit)? = null

    var children: List<ModelFlex>? = null

    /**
     * **************************************************************************************************************************
     * **************************************************************************************************************************
     *                                                   非JSON映射字段
     * **************************************************************************************************************************
     * **************************************************************************************************************************
     */

    // 基础配置
    var configJson: ModelConfigJson? = null

    // 父级项目
    @Expose(deserialize = false)
    var parentModel: ModelFlex? = null

    // span text
    @Expose(deserialize = false)
    var highlights: List<ModelSpanText>? = null

    /**
     * Like highlights, a list of span texts with no JSON key. It is compared element by element.
     */
    @Expose(deserialize = false)
    var spanTexts: List<ModelSpanText>? = null

    // viewModel绑定
    @Expose(deserialize = false)
    var bindingViewModel: BaseViewModel? = null

    // formViewModel selector缓存
    @Expose(deserialize = false)
    var vmSelector: FormViewModel? = null

    /**
     * Compares almost every property. Strings, numbers, flags, lists and maps compare by content.
     * Lambdas and objects that keep the default equals compare by identity. Child lists (views,
     * children) are compared recursively. The properties text, countType, countKey, panoramaType
     * and apiList are skipped, and hashCode skips the same ones, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        // Returns at once for the same instance, which skips the whole chain below.
        if (this === other) return true
        // Rejects null and any other type. Because the class is final, this check also smart-casts
        // `other` to ModelFlex for the rest of the method.
        if (other !is ModelFlex) return false
        // The && chain stops at the first mismatch, so a difference in an early property avoids
        // the costly recursive list comparisons further down. Any property added to this chain
        // must also go into hashCode, or equal nodes could hash differently.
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
                // the mappings, the parent and the config point back at this model: compared by identity, else equals never ends
                currentModelFlex === other.currentModelFlex &&
                parentModelFlex === other.parentModelFlex &&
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
                configJson === other.configJson &&
                parentModel === other.parentModel &&
                highlights == other.highlights &&
                spanTexts == other.spanTexts &&
                bindingViewModel == other.bindingViewModel &&
                vmSelector == other.vmSelector
    }

    /**
     * Combines properties in the same order equals checks them, using the usual result = 31 *
     * result + h step. Every var feeds the hash, so a node stored in a HashSet or used as a
     * HashMap key must not be changed while it sits there. Otherwise lookups would search the
     * wrong bucket.
     */
    override fun hashCode(): Int {
        // Starts the chain. A null here gives 0. If iconRes is 7, the next line gives 31 * 0 + 7 =
        // 7, and a null iconResKey after that gives 31 * 7 + 0 = 217.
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
        // A Boolean contributes 1231 for true and 1237 for false. showTitle = false therefore adds
        // 1237 after the running result is multiplied by 31.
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
        // Adds the Int directly. This is the same as calling hashCode on it, so the default
        // maxLines of 3 adds 3.
        result = 31 * result + maxLines
        result = 31 * result + (categoryUpload?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + visible.hashCode()
        result = 31 * result + (validateError?.hashCode() ?: 0)
        result = 31 * result + (validateErrorArgs?.hashCode() ?: 0)
        result = 31 * result + (countUrl?.hashCode() ?: 0)
        // formType is never null, but an enum constant's hashCode is identity-based. The node's
        // hash can differ from one process run to the next, so it must not be stored or sent
        // anywhere.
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
        // spinnerData cannot be null, so no `?: 0` fallback is needed.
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
        // type is a non-null Int, so its hashCode() is just its value. type = 0 adds nothing
        // beyond the multiplication by 31.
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
        // Here `other` is the property, since hashCode has no parameter that shadows it.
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
        // notifier is non-null from construction, so it is hashed directly.
        result = 31 * result + notifier.hashCode()
        result = 31 * result + (mathRules?.hashCode() ?: 0)
        result = 31 * result + (parentKeyPermission?.hashCode() ?: 0)
        result = 31 * result + (parentInfoModel?.hashCode() ?: 0)
        // the mappings, the parent and the config point back at this model: hashed by identity, else hashCode never ends
        result = 31 * result + System.identityHashCode(currentModelFlex)
        result = 31 * result + System.identityHashCode(parentModelFlex)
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
        // System.identityHashCode returns 0 for null and is otherwise tied to the instance. Two
        // nodes whose configJson objects have equal content still hash differently, which matches
        // the === test in equals.
        result = 31 * result + System.identityHashCode(configJson)
        // Matches parentModel === other.parentModel in equals. Hashing the parent by identity
        // keeps a child's hash from recursing into its parent, whose hash in turn covers this
        // child.
        result = 31 * result + System.identityHashCode(parentModel)
        result = 31 * result + (highlights?.hashCode() ?: 0)
        result = 31 * result + (spanTexts?.hashCode() ?: 0)
        result = 31 * result + (bindingViewModel?.hashCode() ?: 0)
        result = 31 * result + (vmSelector?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow, so after so many steps the result can be any Int,
        // including a negative one.
        return result
    }

    /**
     * Builds one long single-line description of every property that equals checks, except the
     * links that point back up the tree.
     */
    override fun toString(): String {
        // views and children print through their own toString, so the full subtree is expanded,
        // and a deep tree yields a very long string. The upward links are shortened.
        // currentModelFlex and parentModelFlex show only their sizes ("null" when unset).
        // configJson shows "@" plus its identity hash (0 when null). parentModel shows only its
        // id, so "parentModel=null" appears both with no parent and with a parent whose id is
        // null.
        return "ModelFlex(iconSelectedRes=$iconSelectedRes, iconRes=$iconRes, iconResKey=$iconResKey, keyTitle=$keyTitle, roundBracketTitle=$roundBracketTitle, content=$content, height=$height, dateFormat=$dateFormat, decimalFormat=$decimalFormat, status=$status, statusText=$statusText, statusType=$statusType, redirectType=$redirectType, redirectId=$redirectId, keyPermission=$keyPermission, keyCell=$keyCell, buttonType=$buttonType, showTitle=$showTitle, isTitle=$isTitle, isHint=$isHint, isDivider=$isDivider, isMore=$isMore, isBtnGroup=$isBtnGroup, isWrapFlex=$isWrapFlex, isOutline=$isOutline, autoValidate=$autoValidate, group=$group, titleHidden=$titleHidden, singleLine=$singleLine, isWhether=$isWhether, isTags=$isTags, isRecyclerview=$isRecyclerview, isOrganization=$isOrganization, isUnFilled=$isUnFilled, hideValidation=$hideValidation, maxLines=$maxLines, categoryUpload=$categoryUpload, color=$color, visible=$visible, validateError=$validateError, validateErrorArgs=$validateErrorArgs, countUrl=$countUrl, formType=$formType, dayLimit=$dayLimit, currentDate=$currentDate, validateNotZero=$validateNotZero, placeHolder=$placeHolder, maxLength=$maxLength, keyboardType=$keyboardType, updateField=$updateField, singleSelection=$singleSelection, fetchingTypeSpinner=$fetchingTypeSpinner, isRecursive=$isRecursive, recursiveCategory=$recursiveCategory, recursiveParentIdKey=$recursiveParentIdKey, recursiveRootDepth=$recursiveRootDepth, selectedList=$selectedList, spinnerData=$spinnerData, proceedCheck=$proceedCheck, proceedConfirm=$proceedConfirm, fetchSpinner=$fetchSpinner, disableIds=$disableIds, isPagination=$isPagination, selectionFilterKey=$selectionFilterKey, selectSourceReqConditions=$selectSourceReqConditions, enableDownload=$enableDownload, enablePreview=$enablePreview, radioGroupAutoSelect=$radioGroupAutoSelect, updateFormIntId=$updateFormIntId, updateFormStrIds=$updateFormStrIds, updateFormStrNames=$updateFormStrNames, updateFormStrArr=$updateFormStrArr, updateFormArr=$updateFormArr, singleUpload=$singleUpload, modelUploadForm=$modelUploadForm, apiDelete=$apiDelete, modelAlertDialog=$modelAlertDialog, snackError=$snackError, snackErrorFormatArgs=$snackErrorFormatArgs, onClick=$onClick, composeContent=$composeContent, textKey=$textKey, textName=$textName, keyOutput=$keyOutput, keyOutputName=$keyOutputName, keyOutputEnableKeys=$keyOutputEnableKeys, type=$type, pageType=$pageType, configJsonMap=$configJsonMap, globalMap=$globalMap, documentJson=$documentJson, formJson=$formJson, downloadUrl=$downloadUrl, uploadUrl=$uploadUrl, deleteUrl=$deleteUrl, deleteParams=$deleteParams, rules=$rules, selectType=$selectType, selectSourceUrl=$selectSourceUrl, selectSourceMethod=$selectSourceMethod, textSourceUrl=$textSourceUrl, textParams=$textParams, inputType=$inputType, linkTextKeys=$linkTextKeys, clearIfInvisible=$clearIfInvisible, defaultValue=$defaultValue, selectionEditable=$selectionEditable, relatedIdKey=$relatedIdKey, convertDisplayNameToId=$convertDisplayNameToId, bindingUpdates=$bindingUpdates, modelBindingUpdates=$modelBindingUpdates, selectableTable=$selectableTable, selectableName=$selectableName, selectableNameKey=$selectableNameKey, selectableKey=$selectableKey, selectableCondition=$selectableCondition, selectableModelOutput=$selectableModelOutput, selectableIdsOutput=$selectableIdsOutput, selectableIdsKey=$selectableIdsKey, selectableIdArrayOutput=$selectableIdArrayOutput, isSelectableModelOutputNeedId=$isSelectableModelOutputNeedId, distinctKey=$distinctKey, caseClient=$caseClient, litigant=$litigant, other=$other, recursiveMinDepth=$recursiveMinDepth, workflowUrl=$workflowUrl, liChongUrl=$liChongUrl, liChongParams=$liChongParams, modelSelectParams=$modelSelectParams, selectParams=$selectParams, actions=$actions, addActions=$addActions, path=$path, expandPath=$expandPath, defaultCount=$defaultCount, selectSourceKey=$selectSourceKey, mergeParams=$mergeParams, textKeyElementMatches=$textKeyElementMatches, tableAlterUrl=$tableAlterUrl, tableAlterParams=$tableAlterParams, deleteCondition=$deleteCondition, notifier=$notifier, mathRules=$mathRules, parentKeyPermission=$parentKeyPermission, parentInfoModel=$parentInfoModel, currentModelFlex=${currentModelFlex?.size}, parentModelFlex=${parentModelFlex?.size}, redirectPath=$redirectPath, redirectParams=$redirectParams, redirectPreviewPath=$redirectPreviewPath, redirectPreviewParams=$redirectPreviewParams, redirectFormPath=$redirectFormPath, redirectFormParams=$redirectFormParams, tableType=$tableType, totalCount=$totalCount, observerMap=$observerMap, isExpand=$isExpand, minStartTime=$minStartTime, maxEndTime=$maxEndTime, vmExpand=$vmExpand, vmFormList=$vmFormList, tagsType=$tagsType, dateFormatter=$dateFormatter, id=$id, parentId=$parentId, placeholder=$placeholder, placeholderKey=$placeholderKey, placeholderSupplement=$placeholderSupplement, placeholderSupplementKey=$placeholderSupplementKey, placeholderProperties=$placeholderProperties, hintText=$hintText, hintTextKey=$hintTextKey, backupTextKey=$backupTextKey, tag=$tag, flowName=$flowName, required=$required, selectModelJson=$selectModelJson, selectModelIncludeJson=$selectModelIncludeJson, outputKeyType=$outputKeyType, isHeader=$isHeader, maxCount=$maxCount, enabled=$enabled, modelRules=$modelRules, modelSelectListParams=$modelSelectListParams, views=$views, actionId=$actionId, addActionId=$addActionId, defaultCurrentUser=$defaultCurrentUser, totalCountKey=$totalCountKey, stateUrl=$stateUrl, stateUrlMethod=$stateUrlMethod, listUrl=$listUrl, listUrlPaginationMergeParams=$listUrlPaginationMergeParams, listUrlPagination=$listUrlPagination, tableUrl=$tableUrl, tableUrlMethod=$tableUrlMethod, tableParams=$tableParams, flowStateParams=$flowStateParams, clearIfSelectedKey=$clearIfSelectedKey, onSelectSourceUrl=$onSelectSourceUrl, onSelectSourceMethod=$onSelectSourceMethod, onSelectSourceReqConditions=$onSelectSourceReqConditions, onSelectSourceParams=$onSelectSourceParams, selectSourceOutput=$selectSourceOutput, onSelectSourceOutput=$onSelectSourceOutput, advanceSearchUrl=$advanceSearchUrl, advanceSearchHasFilter=$advanceSearchHasFilter, pageSize=$pageSize, componentType=$componentType, showIfEmpty=$showIfEmpty, code=$code, detail=$detail, align=$align, verticalAlign=$verticalAlign, textWeight=$textWeight, expandable=$expandable, hasStatusColor=$hasStatusColor, textStyle=$textStyle, labelSimplify=$labelSimplify, copyToChildren=$copyToChildren, editPathJsonModel=$editPathJsonModel, createJsonModel=$createJsonModel, updateCalculate=$updateCalculate, children=$children, configJson=@${System.identityHashCode(configJson)}, parentModel=${parentModel?.id}, highlights=$highlights, spanTexts=$spanTexts, bindingViewModel=$bindingViewModel, vmSelector=$vmSelector)"
    }

    /**
     * 组件对应的表单类型 (by ordinal: 0/11 text input, 1/4/7 picked from a list, 8 attachment)
     */
    enum class FormType {
        /**
         * Gson reads and writes enum constants by name, so the JSON string "EditText" maps here.
         * Renaming any constant breaks configs that use the old name. This constant is also the
         * Kotlin default for formType when the JSON has no "formType" key.
         */
        EditText,
        /**
         * Ordinal 1. Adding a constant above it would shift every ordinal after the insertion
         * point and change how the ordinal groups in the enum's comment line up.
         */
        SELECTABLE,
        DATE_PICKER,
        DATE_PICKER_RANGE,
        /**
         * Ordinal 4, counting EditText as 0.
         */
        RADIO_GROUP,
        CHECK_GROUP,
        CHECK_BOX_GROUP,
        /**
         * Ordinal 7, counting EditText as 0.
         */
        LABELS_ADD,
        /**
         * Ordinal 8, the attachment slot listed in the enum's comment. MULTI_FILES_UPLOAD follows
         * at 9 and is not part of that list.
         */
        FORM_UPLOAD,
        MULTI_FILES_UPLOAD,
        BUTTON,
        /**
         * Ordinal 11, counting EditText as 0.
         */
        NUMBER_RANGE_INPUT,
        INNER_TABLE,
        COLUMN_START,
        COLUMN_END,
        FORM_SWITCHER,
        KEYWORDS_GROUPS,
        GROUP_START,
        CUSTOMIZE_GROUP,
        FORM_SPACER,
        TIME_SHEET_SINGLE,
        TIME_SHEET_BATCH,
        TIME_SHEET_MERGE,
        /**
         * Last constant, ordinal 23. New constants added after it leave every existing ordinal
         * unchanged.
         */
        MULTI_FORM,
    }
}

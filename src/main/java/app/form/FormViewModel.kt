package app.form

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.action.LocaleUtils
import androidx.activity.ComponentActivity as ResultRegistryOwner
import app.config.MergeMode
import action.ActionList
import com.google.gson.Gson as JsonParser
import androidx.lifecycle.Observer as ActionObserver
import timber.log.Timber
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.base.strFormat
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.template.config_json.initConfigInfo
import com.vallalin.fdwork.template.config_json.initConfigJson
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.Date
import java.util.regex.Pattern

/**
 * Subclasses supply updateForm. The shared flow is updateViewModel for configuration, the
 * companion's mergeInfo for data, and validateField, matchRules and validateFormRoot for checking
 * fields and nested sub-forms.
 */
abstract class FormViewModel(mActivity: Context, val formTarget: Any?) : BaseViewModel(mActivity) {

    /**
     * Holds formTarget, the object that mergeInfo merges incoming data into and then refreshes.
     */
    val targetState = ActionList(formTarget)
    val configData = ActionList<ModelConfigJson>()
    /**
     * Uses a Gson instance from Koin when one is registered, otherwise creates a new one.
     */
    val helper = getKoin().getOrNull<JsonParser>() ?: JsonParser()
    val validatorFactory: Function1<Any?, Any?> by lazy {
        object : Function1<Any?, Any?> {
            override fun invoke(p1: Any?): Any? {
                // Each call pairs this view model with the argument, so the caller receives both.
                val pair = Pair(this@FormViewModel, p1)
                return pair
            }
        }
    }
    val resultState by lazy {
        ActionList<List<ModelFlex>>()
    }
    /**
     * Each group pairs a header flex with its child flexes; validateFormRoot reads these groups
     * from each sub-form.
     */
    val flexGroups = ActionList<List<Pair<ModelFlex, List<ModelFlex>>>>().apply {
        // The owner is the context itself when it is a ComponentActivity or any LifecycleOwner,
        // otherwise the activity found from it if that is a ComponentActivity; with no owner,
        // nothing is observed.
        val owner: LifecycleOwner? = when (mActivity) {
            is ResultRegistryOwner -> mActivity
            is LifecycleOwner -> mActivity
            else -> mActivity.findActivity() as? ResultRegistryOwner
        }
        if (owner != null) {
            // The observer reruns validateForm when the groups change, so assigning flexGroups, as
            // mergeInfo does, can trigger validation.
            observe(owner, ActionObserver { _: Any? -> validateForm() })
        }
    }
    var extraMap: Map<String, Any>? = null
    var extraList: List<Any>? = null
    var configHolder: ComposeNavigator? = null

    var defaultFactory: Function0<*>? = null

    init {
        // Set at construction; mergeInfo later calls updateFLBState(0) once data has been merged.
        flbState.value = 2
    }

    /** makes the grouped views of the merged info */
    open val infoTransform: Function1<Any?, Any?>? get() = null

    /**
     * The default returns null for every input.
     */
    open val defaultValidator: Function1<Any?, Any?>? = { _: Any? -> null }

    /**
     * Null until configData holds a value.
     */
    val configViews get() = configData.value?.views

    /**
     * 仅更新配置和标题, 不可在此合并info
     * */
    final override fun updateViewModel(data: Any?) {
        super.updateViewModel(data)
        // Only a ModelConfigJson updates the configuration; any other data goes only to the base
        // class.
        if (data is ModelConfigJson) {
            initConfigJson(
                this,
                configData,
                configJsonMap,
                data,
                refAct.get() as Context?,
                targetState.value,
                configHolder
            )

            titleKey.value = data.pageNameKey
            // Action names are collected into a set, so duplicates collapse and nameless entries
            // are dropped; when actionJsonModel is null, actionMap keeps its previous value.
            data.actionJsonModel?.mapNotNull { it.name }?.toHashSet()?.let {
                actionMap.value = it
            }
        }
    }

    /**
     * 组合详情和基础配置
     */
    abstract override fun updateForm(context: Context)

    /**
     * Returns the regexTextKey of the first rule whose check is triggered, or null when no rule
     * triggers or rules is null; the triggered rule also sets modelFlex.validateErrorArgs as a
     * side effect.
     */
    @Suppress("UNCHECKED_CAST")
    fun matchRules(
        modelFlex: ModelFlex,
        rules: List<ModelConfigJsonRules>?
    ): String? {
        val rule = rules?.firstOrNull { rule ->
            val str = rule.condition
            val str2 = rule.condition2
            // A rule with condition2 applies only when that condition matches the shared info map;
            // otherwise it is skipped.
            if (str2 != null && !findConditionMatches(
                    str2,
                    configJsonMap["info"] as MutableMap<String, Any?>, configJsonMap
                )
            ) return@firstOrNull false

            val pass = when (rule.type) {
                "compare" -> {
                    // A compare rule first resolves its condition against the flex's own
                    // configJsonMap, then parses the result.
                    val tempRule = arrangeConfigString(str, modelFlex.configJsonMap)
                    // Captures an optionally quoted number, an operator word after a dollar sign,
                    // and a second value; for example, 10:{$gt:3} gives the groups 10, gt and 3.
                    val regex = "\"?([0-9a-zA-Z.]+)\"?:\"?\\{\"?\\\$(\\w+)\"?:\"?([0-9a-zA-Z.:]*)\"?\\}\"?"
                    val matched = tempRule?.let { input ->
                        Regex(regex).findAll(input).map { it.groupValues }.toMutableList().firstOrNull()
                    }

                    val compareResult = matched?.let {
                        // Values that do not parse as numbers count as 0.0, and only the first
                        // match in the string is used.
                        val preValue = it[1].toDoubleOrNull() ?: 0.0
                        val postValue = it[3].toDoubleOrNull() ?: 0.0
                        val type = it[2]

                        // Only gt and lt are recognised; any other operator, or no match at all,
                        // leaves the rule untriggered. For example, 10 gt 3 triggers and 3 gt 10
                        // does not.
                        when (type) {
                            "gt" -> preValue > postValue
                            "lt" -> preValue < postValue
                            else -> false
                        }
                    } ?: false

                    !str.isNullOrEmpty() && compareResult
                }
                else -> {
                    // The content is turned into text first, so a null content is tested as the
                    // string null.
                    val number = modelFlex.content.toString()
                    // Other rule types trigger when the condition is non-empty and the whole
                    // content text fails to match it as a regex; for example, the pattern \d+
                    // triggers against 12a but not against 12.
                    !(str == null || (str.length == 0) || Pattern.matches(str, number))
                }
            }

            pass
        }

        return rule?.let { modelRules ->
            modelFlex.validateErrorArgs = modelRules.regexTextKeyArgs?.map {
                // An argument of the form ${language:word} is replaced by the value
                // sauryKeyMap.getSauryValue gives for that word; without an activity, a match or a
                // value, the argument is kept as it is.
                if (it.matches("\\$\\{language.*".toRegex())) {
                    val languages = Regex("\\$\\{language:(\\w+)").findAll(it)
                        .map { result -> result.groupValues }.toMutableList()
                    languages.firstOrNull()?.let { groups ->
                        (refAct.get() as Activity?)?.let { activity ->
                            sauryKeyMap.getSauryValue(activity, groups[1])
                        }
                    } ?: it
                } else it
            }?.toMutableList()
            modelRules.regexTextKey
        }
    }

    /**
     * Picks a default message key from the form type's ordinal and, for ordinals 0 and 11, from
     * the flex type as well; ordinal 17 defers to validateRoleSelection and may return null.
     */
    fun defaultErrorKey(modelFlex: ModelFlex): String? {
        return when (modelFlex.formType.ordinal) {
            0, 11 -> {
                when (modelFlex.type) {
                    20 -> {
                        "PleaseSelect"
                    }
                    23 -> {
                        "NotCompleted"
                    }
                    else -> {
                        "PleaseEnter"
                    }
                }
            }
            17 -> {
                validateRoleSelection(modelFlex)
            }
            else -> {
                "PleaseSelect"
            }
        }
    }

    /**
     * Requires that, for each child whose keyPermission is in mfSet, the content list holds an
     * entry whose lawyerRole field equals the child's tag.
     */
    @Suppress("UNCHECKED_CAST")
    fun validateRoleSelection(modelFlex: ModelFlex): String? {
        // Content that is not a list is treated as empty, so every checked child fails.
        val todoingLawyer = modelFlex.content as? List<Any>? ?: listOf()
        // If mfSet or views is null, no child is checked and the result is null.
        val validChildren = modelFlex.views?.filter { subFlex -> mfSet.value?.contains(subFlex.keyPermission) ?: false }
        var missing = false
        validChildren?.forEach { flex ->
            val hit = todoingLawyer.firstOrNull { it.getFieldValue("lawyerRole") == flex.tag } != null

            // Once a child misses, missing stays true for the rest of the loop, while each child
            // still gets its own validateError.
            if (missing || !hit) {
                missing = true
            }

            flex.validateError = if (hit) null else "PleaseSelect"
        }
        return if (missing) "PleaseSelect" else null
    }

    /**
     * Checks only the children marked required; with no views, the result is null.
     */
    fun firstRequiredError(
        model: ModelFlex,
        hideChildren: Boolean
    ): String? {
        val children = model.views?.filter {
            it.required
        } ?: emptyList()
        // 每个必填项都会被校验, 只返回第一个错误
        return children.fold(null) { acc: String?, subFlex ->
            val error = validateField(subFlex, hideChildren)
            // acc keeps the first non-null error, but validateField still runs for every later
            // child, so each one updates its own state.
            acc ?: error
        }
    }

    /**
     * Validates one flex by the runtime type of its value and returns a message key or null.
     */
    fun validateField(
        model: ModelFlex,
        hideChildren: Boolean
    ): String? {
        // When content is null, the value is looked up by keyOutput in the info map; with neither,
        // the null branch below is taken.
        val info = model.content ?: model.keyOutput?.let {
            findMapRecursive(model.configJsonMap?.get("info"), it)
        }
        return when (info) {
            is Int -> {
                // An integer fails only when validateNotZero is set and the value is not useful;
                // unlike a double, its required children are not checked.
                if (model.validateNotZero && !info.isUsefulValue()) {
                    defaultErrorKey(model)
                } else null
            }
            is Double -> {
                if (model.validateNotZero && !info.isUsefulValue()) {
                    defaultErrorKey(model) ?: firstRequiredError(model, hideChildren)
                } else firstRequiredError(model, hideChildren)
            }
            is RequestDateRangeInput -> {
                // A date range needs both ends; a start later than its end is checked in
                // validateFormRoot.
                if (info.startDate == null || info.endDate == null) defaultErrorKey(model)
                else null
            }
            is RequestNumberRangeInput -> {
                if (info.minValue == null || info.maxValue == null) defaultErrorKey(model)
                else null
            }
            is List<*> -> {
                // An empty list fails with the default key; a non-empty list is checked by flex
                // type, and unknown types pass.
                if (info.isEmpty()) defaultErrorKey(model)
                else {
                    when (model.type) {
                        20 -> {
                            validateFormRoot(model, true)
                        }
                        21 -> {
                            validateRoleSelection(model)
                        }
                        23 -> {
                            validateFormRoot(model, true)
                        }
                        53 -> {
                            // Type 53 fails if any required child has null content or an empty
                            // mutable list.
                            val hasInvalidChild = model.children?.any { child ->
                                val value by lazy { child.content }
                                child.required && ((value == null) || ((value is MutableList<*>) && (value as? MutableList<*>)?.isEmpty() == true))
                            } ?: false
                            if (hasInvalidChild) "NotCompleted" else null
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            is String?, null -> {
                // Type 15 marks a flex that holds sub-forms; hideChildren skips them entirely.
                if (model.type != 15) {
                    if (info.isNullOrEmpty()) {
                        // An empty or null text falls back to the default key, and only when that
                        // key is null to the first required child's error.
                        defaultErrorKey(model) ?: firstRequiredError(model, hideChildren)
                    } else {
                        firstRequiredError(model, hideChildren)
                    }
                } else {
                    Timber.d("form validate =============================== ")
                    if (hideChildren) null else validateFormRoot(model, false)
                }
            }
            else -> {
                // Any other value type passes.
                null
            }
        }
    }

    /**
     * 校验子表单, 出错时提示该表单第一个错误项
     */
    private fun validateFormRoot(
        model: ModelFlex,
        withChild: Boolean
    ): String? {
        // Walks each sub-form view model in vmFormList, marks every failing child, shows a message
        // for the first one, and returns NotCompleted if any sub-form failed.
        val composeNavigator = model.vmFormList
        var holder = false
        if (composeNavigator != null) {
            for (index in 0 until composeNavigator.size()) {
                val composeViews = composeNavigator.valueAt(index)
                val list = ArrayList<ModelFlex>()
                // For header types 20, 21 and 23, only the children are validated; other headers
                // are validated themselves and add their children only when their keyPermission is
                // visible.
                composeViews.flexGroups.value?.forEach {
                    when (it.first.type) {
                        20, 21, 23 -> {
                            list.addAll(it.second)
                        }
                        else -> {
                            val first = it.first
                            list.add(first)
                            if (composeViews.visible.value?.contains(first.keyPermission) == true) {
                                list.addAll(it.second)
                            }
                        }
                    }
                }
                // With no groups, the sub-form's resultState list is used instead.
                val list2 = if (list.isEmpty()) composeViews.resultState.value else list

                var errorUp = false
                list2?.forEach { child ->
                    child.validateError = null //clear
                    val keyPermission = child.keyPermission
                    val ableChild = run check@{
                        val dateRange = child.content
                        // Reversed ranges fail before the visibility checks, so they are reported
                        // even for hidden fields; for example, min 10 with max 5 gives
                        // InvalidData.
                        if (dateRange is RequestDateRangeInput) {
                            val s = dateRange.startDate
                            val e = dateRange.endDate
                            val error = if (s != null && e != null && s > e) "StartTimeMustLowerThanEndTime" else null
                            child.validateError = error
                            if (!error.isNullOrEmpty()) return@check true
                        }
                        val numberRange = child.content
                        if (numberRange is RequestNumberRangeInput) {
                            val s = numberRange.minValue
                            val e = numberRange.maxValue
                            val error = if (s != null && e != null && s > e) "InvalidData" else null
                            child.validateError = error
                            if (!error.isNullOrEmpty()) return@check true
                        }
                        //属于组
                        if (composeViews.visible.value?.contains(keyPermission) != true) return@check false
                        val hasRealData = composeViews.mfSet.value?.contains(keyPermission) ?: false
                        // Fields outside the sub-form's mfSet pass, except type 20 fields that
                        // already hold a non-empty list.
                        if (!hasRealData && (child.type != 20 || (child.content as? List<*>)?.isNotEmpty() != true)) {
                            return@check false
                        }
                        // Only regex and compare rules go to matchRules, and a triggered rule
                        // takes precedence over the type-based checks below.
                        val targetRules = child.modelRules?.mapNotNull {
                            when (it.type) {
                                "regex", "compare" -> it
                                else -> null
                            }
                        }?.toMutableList()
                        val targetError = composeViews.matchRules(child, targetRules)
                            ?: when (child.formType.ordinal) {
                                // Ordinals 1, 4 and 7 need a non-empty selectedList, and ordinal 8
                                // needs an attachment; the others go through validateField, which
                                // skips nested sub-forms when withChild is false.
                                1, 4, 7 -> if (child.selectedList.isNullOrEmpty()) composeViews.defaultErrorKey(child) else null
                                8 -> if (child.selectedList.isNullOrEmpty()) "PleaseUploadTheAttachment" else null
                                else -> composeViews.validateField(child, !withChild)
                            }

                        if (targetError.isNullOrEmpty()) false else {
                            child.validateError = targetError
                            true
                        }
                    }

                    // ableChild is computed before the OR, so every child is checked even after an
                    // earlier failure.
                    errorUp = errorUp || ableChild
                }
                // Runs after the loop, so the sub-form sees the errors just set.
                composeViews.validateForm()

                if (errorUp) {
                    // Only the first flagged child produces a snackbar; its error key selects a
                    // localized template, which strFormat fills with the localized placeholder, or
                    // with the raw placeholder when no localization is found.
                    list2?.firstOrNull { !it.validateError.isNullOrEmpty() }?.let { errorFlex ->
                        val format = when (errorFlex.validateError) {
                            "PleaseSelect" -> {
                                LocaleUtils.findLocalized("\u8bf7\u9009\u62e9{0}")
                            }
                            "NotCompleted" -> {
                                LocaleUtils.findLocalized("{0}\u672a\u5b8c\u6210")
                            }
                            else -> {
                                LocaleUtils.findLocalized("\u8bf7\u8f93\u5165{0}")
                            }
                        }
                        val name = LocaleUtils.findLocalized(errorFlex.placeholder) ?: errorFlex.placeholder
                        composeViews.snackError(composeViews.refAct.get() as Context?, strFormat(format, name))
                    }
                    // Every sub-form is still processed, so each one with an error shows its own
                    // message.
                    holder = true
                } else if (withChild) {
                    // With withChild, a sub-form that passed still fails when the outer model is a
                    // selectable table that is required and has no selected items; continue moves
                    // on to the next sub-form.
                    val vmExpand = model.vmExpand ?: continue
                    // The required flag comes from this view model's mfSet when that is set,
                    // otherwise from model.required.
                    val required = mfSet.value?.contains(model.keyPermission) ?: model.required
                    if (!model.selectableTable || !required) continue
                    val selected = vmExpand.selectedItems.value as Collection<*>?
                    if (!selected.isNullOrEmpty()) continue
                    holder = true
                }
            }
        }
        return if (holder) "NotCompleted" else null
    }

    companion object {
        /**
         * Merges data into formTarget, then rebuilds the groups, fills configuration info, updates
         * the form and marks the view model initialised; each step reads the result of the one
         * before it.
         */
        @Suppress("UNCHECKED_CAST")
        fun mergeInfo(
            viewModel: FormViewModel,
            data: Any?,
            isRedress: Boolean = true //没数据是否立刻填充id
        ) {
            // Null data leaves everything unchanged, including the state flags.
            data ?: return
            val target = viewModel.formTarget
            // Only map targets receive entries, and keys from data overwrite existing ones.
            if (target is MutableMap<*, *> && data is MutableMap<*, *>) {
                val map = target as MutableMap<String, Any?>
                (data as Map<String, Any?>).forEach {
                    map[it.key] = it.value
                }
                //设置默认id
                val id = map["id"]
                // A missing or empty string id is replaced by a temporary one when isRedress is
                // true and useTempId is not false; for example, a clock value of 42 ms gives
                // temp_42. Non-string ids are kept.
                if ((id == null || id is String) && (id as String?).isNullOrEmpty() && isRedress) {
                    if (viewModel.configData.value?.useTempId != false) {
                        target.setFieldValue("id", "temp_" + Date().time)
                    }
                }
                viewModel.targetState.refresh()
            }

            // The info map must point at the target before infoTransform runs, because the groups
            // are built from it.
            viewModel.infoTransform?.let { function ->
                viewModel.configJsonMap["info"] = target
                viewModel.flexGroups.value = function.invoke(target) as List<Pair<ModelFlex, List<ModelFlex>>>?
            }

            if (target is MutableMap<*, *>) {
                // Fills configuration info into map targets only, using
                // MergeMode.REPLACE_IF_EMPTY.
                initConfigInfo(
                    viewModel.refAct.get() as Activity?,
                    viewModel.configHolder,
                    target,
                    MergeMode.REPLACE_IF_EMPTY
                )
            }

            // Every child flex gets a reference to the same complete group list.
            viewModel.flexGroups.value?.forEach { group ->
                group.second.forEach {
                    it.currentModelFlex = viewModel.flexGroups.value
                }
            }

            (viewModel.refAct.get() as Activity?)?.let {
                // updateForm runs only while the activity is still available, and only after the
                // groups are linked.
                viewModel.updateForm(it)
            }
            // Runs even when no activity was available.
            viewModel.updateFLBState(0)
            viewModel.setInit(true)
        }
    }
}

/*
 * Renders a row of bottom action buttons, one per entry in the snapshot action list, each hidden
 * until its own launched effect sets its `fetchFinished` flag. A click on "Save" submits at once.
 * For a `FormViewModel`, any other action first collects the form's fields and clears and
 * re-checks each one, and on failure shows the first error in a snackbar. A valid form then
 * branches on the request style: a late-entry confirmation, a case-number dialog, or a direct
 * `doSubmit`. One shared `modelAlertDialog` state is reset and filled by the click handlers and
 * rendered once after the buttons.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.config.form.ConfigFormModel
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.dateTimeFormat
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.base.strFormat
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import enums.ButtonType
import app.state.RefreshState
import app.form.FormViewModel
import app.action.LateEntryChecker
import app.action.LocaleUtils
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * A composable lambda object whose constructor fields hold everything the button row reads.
 * `enabled` and `fetching` are read during composition, so changes to them recompose the buttons.
 * `modelAlertDialog` is written by click handlers and read by the dialog at the end of the row.
 */
internal class ComposeBottomSubmitActionsComposeBottomSubmitActionsClosure(
    private val actions: SnapshotStateList<ResponseAction>,
    private val vmScaffold: BaseViewModel,
    private val doSubmit: ((ResponseAction) -> Unit)?,
    private val context: Context,
    private val gson: Gson,
    private val configJson: ModelConfigJson,
    private val enabled: State<Int?>,
    private val fetching: State<RefreshState?>,
    private val  modelAlertDialog: MutableState<ModelAlertDialog>

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Row(
            modifier = Modifier
                .padding(horizontal = resize(17, 375), vertical = resize(15, 375)),
            horizontalArrangement = Arrangement.spacedBy(resize(17, 375)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The `remember` calls inside this loop are tied to loop position. `fillDefault` and
            // `fetchFinished` have no keys, so if the action list is reordered their values stay
            // with the slot rather than with the action.
            actions.forEach { action ->
                val response = action.name
                // The observer's values drive when each action's effect restarts.
                val observer = vmScaffold.observer
                // Starts true and is handed to the effect block; a button is enabled only while
                // this stays true and `enabled` holds 0.
                val fillDefault = remember { mutableStateOf(true) }
                // Starts false, so every button stays hidden until the effect block for its action
                // sets this flag.
                val fetchFinished = remember { mutableStateOf(false) }
                // The values are copied into an array at each composition so they can be spread as
                // effect keys; any change in them cancels and relaunches the effect.
                val requestStrings = observer.values.toTypedArray()
                // Keyed on `action` and `vmScaffold`, so the same block object is reused across
                // recompositions and is rebuilt only when either of those changes.
                val fetch = remember(action, vmScaffold) {
                    ComposeBottomSubmitActionsComposeBottomSubmitActionsClosure1x1x1x1x1(
                        action,
                        vmScaffold,
                        fillDefault,
                        fetchFinished
                    )
                }

                // With an empty observer the key array is empty, and the effect then runs only
                // once, when it enters composition.
                LaunchedEffect(*requestStrings, block = fetch)

                // The click handler is rebuilt when any listed key changes; `modelAlertDialog`,
                // `enabled` and `fetching` are read through this object's fields instead.
                val doAction = remember(response, doSubmit, action, vmScaffold, context, gson, configJson) {
                    {
                        // "Save" skips all validation and dialogs for every view model type.
                        if (response == "Save") {
                            doSubmit?.invoke(action)
                        } else when (vmScaffold) {
                            is FormViewModel -> {
                                // Builds the field list from the flex groups. For a group whose
                                // header type is not 20, 21 or 23, the header is added, and its
                                // children are added only when `visible` is non-null and contains
                                // the header's `keyPermission`. For types 20, 21 and 23 only the
                                // children are added. Example: a type-5 header whose permission is
                                // hidden contributes one field, while a type-20 group with three
                                // children contributes three.
                                val list = arrayListOf<ModelFlex>()
                                vmScaffold.flexGroups.value?.forEach {
                                    if (it.first.type != 20 && it.first.type != 21  && it.first.type != 23) {
                                        list.add(it.first)
                                        vmScaffold.visible.value?.let { v ->
                                            if (!v.contains(it.first.keyPermission)) {
                                                // Leaves only the `let` block, so the header stays
                                                // in the list and just its children are skipped.
                                                return@let
                                            }

                                            list.addAll(it.second)
                                        }
                                    } else {
                                        list.addAll(it.second)
                                    }
                                }
                                // 使用表单全部字段
                                val finalData = list.ifEmpty {
                                    // Used only when the flex groups gave no fields at all,
                                    // including when `flexGroups` is null.
                                    vmScaffold.resultState.value
                                }

                                // 校验表单
                                var error = false
                                finalData?.forEach {
                                    // Cleared first so an error from an earlier click does not
                                    // linger on a field that now passes or is skipped.
                                    it.validateError = null
                                    val k = it.keyPermission
                                    // `when(true)` takes the first branch whose condition holds;
                                    // content matching neither range type falls to the empty
                                    // branch.
                                    when(true) {
                                        (it.content is RequestDateRangeInput) -> {
                                            // Flags the range only when both ends are set and
                                            // start is later than end. For example, start 10 and
                                            // end 5 gives "StartTimeMustLowerThanEndTime", while
                                            // an equal start and end, or a missing end, gives
                                            // null.
                                            it.validateError = (it.content as? RequestDateRangeInput)
                                                ?.let { x ->
                                                if (x.startDate != null &&
                                                    x.endDate != null &&
                                                    x.startDate!! > x.endDate!!) {
                                                    it
                                                } else {
                                                    null
                                                }
                                            }?.takeIf { e -> e.content is RequestDateRangeInput }?.let { 

                                                "StartTimeMustLowerThanEndTime"
                                            }

                                            if(!it.validateError.isNullOrEmpty()) {
                                                error = true
                                                // A failing range field skips the visibility,
                                                // permission and rule checks below, so it keeps the
                                                // range error rather than a rule error.
                                                return@forEach
                                            }
                                        }
                                        (it.content is RequestNumberRangeInput) -> {
                                            // Same check as the date range: both bounds are set
                                            // and min is greater than max. For example, min 8 and
                                            // max 3 gives "InvalidData".
                                            it.validateError = (it.content as? RequestNumberRangeInput)
                                                ?.let { x ->
                                                if (x.minValue != null &&
                                                    x.maxValue != null &&
                                                    x.minValue!! > x.maxValue!!) {
                                                    it
                                                } else {
                                                    null
                                                }
                                            }?.takeIf { e -> e.content is RequestNumberRangeInput}?.let {

                                                "InvalidData"
                                            }

                                            if(!it.validateError.isNullOrEmpty()) {
                                                error = true
                                                return@forEach
                                            }
                                        }
                                        else -> {}
                                    }

                                    // Fields not in the visible set pass without rule checks,
                                    // though they have already been through the range checks
                                    // above.
                                    if (vmScaffold.visible.value?.contains(k) != true) {
                                        return@forEach
                                    }

                                    // `mfSet` decides whether the field's permission key allows
                                    // checking it.
                                    val permissionEnable = vmScaffold.mfSet.value?.contains(k) == true

                                    // A field without that permission is still checked when it has
                                    // type 20 and its content is a non-empty list. For example,
                                    // type 20 holding two items is checked, while type 20 with an
                                    // empty list, or any other type, is skipped.
                                    if (!permissionEnable && (it.type != 20 || (it.content as? List<*>)?.isNotEmpty() != true)) {
                                        return@forEach
                                    }

                                    // 仅保留 regex 与 compare 规则
                                    val rules = it.modelRules?.filter { r ->
                                        r.type == "regex" || r.type == "compare"
                                    }?.toMutableList()

                                    // 规则未给出结果时按表单类型校验
                                    val validateResult = vmScaffold.matchRules(it, rules) ?: when(it.formType) {
                                        // Selection-style fields fail when nothing is selected,
                                        // using the view model's default error key for the field.
                                        ModelFlex.FormType.SELECTABLE, ModelFlex.FormType.RADIO_GROUP, ModelFlex.FormType.LABELS_ADD ->
                                            if (it.selectedList.isNullOrEmpty())
                                                vmScaffold.defaultErrorKey(it)
                                            else null
                                        ModelFlex.FormType.FORM_UPLOAD -> if (it.selectedList.isNullOrEmpty()) "PleaseUploadTheAttachment" else null
                                        else -> vmScaffold.validateField(it, false)
                                    }

                                    // A null or empty result counts as passing and leaves
                                    // `validateError` cleared.
                                    if (!validateResult.isNullOrEmpty()) {
                                        error = true
                                        it.validateError = validateResult
                                    }
                                }

                                // Runs after the per-field pass on both outcomes, so it sees the
                                // errors just written onto the fields.
                                vmScaffold.validateForm()

                                if (error) {
                                    // Only the first failing field in list order is reported, so
                                    // the user sees one message at a time.
                                    finalData?.firstOrNull { 
                                        !it.validateError.isNullOrEmpty()
                                    }?.let {
                                        val ve = it.validateError
                                        // Maps the error key to a localized template.
                                        // "PleaseSelect" and "NotCompleted" have their own
                                        // templates; every other key, including the range and
                                        // upload keys, uses the "请输入{0}" template.
                                        val no = when(true) {
                                            (ve == "PleaseSelect") -> LocaleUtils.findLocalized("请选择{0}")
                                            (ve == "NotCompleted") -> LocaleUtils.findLocalized("{0}未完成")
                                            else -> LocaleUtils.findLocalized("请输入{0}")
                                        }
                                        // The `{0}` slot is filled with the localized placeholder,
                                        // or with the raw placeholder when no localization is
                                        // found.
                                        vmScaffold.snackError(
                                            vmScaffold.refAct.get(), strFormat(
                                                no,
                                                LocaleUtils.findLocalized(it.placeholder) ?: it.placeholder
                                            )
                                        )
                                    }
                                    
                                } else {
                                    // 提交前按请求的 style 处理
                                    when(action.request?.style) {
                                        "lateEntry" -> {
                                            // Reset before configuring so that title, content or
                                            // callbacks from an earlier use of the shared dialog
                                            // do not carry over.
                                            modelAlertDialog.value.reset()

                                            // A `Date` value is used as is; any other non-null
                                            // value is parsed from its string form. A parse
                                            // failure yields null, and the form then submits
                                            // without the late-entry check.
                                            val date = getFieldValue(vmScaffold.targetState.value, "workDate")
                                            val workDate = when(date) {
                                                is Date -> date
                                                null -> null
                                                else -> runCatching { dateTimeFormat.parse(date.toString()) }.getOrNull()
                                            }

                                            // Compares the work date with the current time. Only
                                            // when the check reports a late entry is the
                                            // confirmation dialog opened, with submission moved
                                            // into its confirmation closure.
                                            if (workDate != null && LateEntryChecker.isLateEntry(context, gson, workDate, Date())) {
                                                modelAlertDialog.value.keyTitle = vmScaffold.sauryKeyMap.getSauryValue(context, "Tips")
                                                modelAlertDialog.value.keyContent = "HintTimeSheetLateEntry"
                                                modelAlertDialog.value.openAlertDialog.value = true
                                                modelAlertDialog.value.onConfirmDismiss = false
                                                modelAlertDialog.value.onConfirmation =
                                                    ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x1(
                                                        doSubmit,
                                                        action
                                                    )
                                            } else {
                                                // 关闭弹窗
                                                modelAlertDialog.value.openAlertDialog.value = false
                                                // Reached when no work date is found, or when the
                                                // entry is not late.
                                                doSubmit?.invoke(action)
                                            }
                                        }
                                        "generateCaseSerialId" -> {
                                            // `String.toBoolean()` is true only for "true",
                                            // ignoring case. A missing cache or key gives "null"
                                            // and therefore false, which opens the case-number
                                            // dialog.
                                            if (getFieldValue(vmScaffold.configJsonMap["cache"], "isEdit").toString().toBoolean()) {
                                                doSubmit?.invoke(action)
                                            } else {
                                                // 动态案件编号
                                                modelAlertDialog.value.reset()

                                                // The same `request` map and `localData` reference
                                                // are passed to both the content closure and the
                                                // confirmation closure, so the two share this state
                                                // for this one dialog.
                                                val localData = AtomicReference<ConfigFormModel?>()
                                                val request = hashMapOf<String, Any?>()
                                                modelAlertDialog.value.keyTitle = "SetCaseNumber"
                                                // The map is also stored on the dialog model as its
                                                // request parameters.
                                                modelAlertDialog.value.requestParams = request
                                                modelAlertDialog.value.openAlertDialog.value = true
                                                modelAlertDialog.value.onConfirmDismiss = false
                                                // The content lambda builds a new closure object
                                                // each time the dialog content is composed, always
                                                // over the same shared map and reference.
                                                modelAlertDialog.value.content =
                                                    { ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x2(
                                                        action,
                                                        context,
                                                        request,
                                                        localData,
                                                        vmScaffold,
                                                        configJson
                                                    ).invoke() }
                                                // The confirmation closure receives the dialog state
                                                // as well as `doSubmit`.
                                                modelAlertDialog.value.onConfirmation =
                                                    ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x3(
                                                        vmScaffold,
                                                        localData,
                                                        doSubmit,
                                                        action,
                                                        modelAlertDialog
                                                    )
                                            }
                                        }
                                        else -> doSubmit?.invoke(action)
                                    }
                                }
                            }
                            else -> doSubmit?.invoke(action)
                        }
                    }
                }

                // 加载完成后显示按钮
                if (fetchFinished.value) {
                    // "Submit" gets the default filled button and every other name gets a stroke
                    // button. Both share the same size, enabling rule and fetching indicator.
                    if (response == "Submit") {
                        ComposeThemeColorBtn(
                            text = response,
                            modifier = Modifier
                                .weight(1f)
                                .height(resize(35, 375))
                                .animateContentSize(),
                            enabled = (enabled.value == 0) && fillDefault.value,
                            fetching = fetching.value == RefreshState.FETCHING,
                            roundPercentage = 50,
                            onClick = { doAction() }
                        )
                    } else {
                        ComposeThemeColorBtn(
                            text = response,
                            modifier = Modifier
                                .weight(1f)
                                .height(resize(35, 375))
                                .animateContentSize(),
                            btnType = ButtonType.StrokeBtn,
                            enabled = (enabled.value == 0) && fillDefault.value,
                            fetching = fetching.value == RefreshState.FETCHING,
                            roundPercentage = 50,
                            onClick = { doAction() }
                        )
                    }
                }
            }

            // Composed once for the whole row, after all buttons, whatever the number of actions.
            // It reads the shared model that the click handlers fill in.
            ComposeAlertDialog(modelAlertDialog.value, vmScaffold)
        }
    }
}

/*
 * Renders an add chip whose click fills the shared alert dialog state with a keyword form and a
 * confirmation handler. The dialog content creates a ConfigFormModel keyed "dialog_keyword", shows
 * it through ComposeFormConfigJson with the same requestParams map, and stores the model in a
 * local variable that the confirmation handler reads later. On confirmation the handler gathers
 * the form's fields and runs range, rule and required checks. It then either shows a snackbar for
 * the first failing field, or adds a new keyword to cacheKeywords and resets the dialog.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.action.LocaleUtils
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.widget.base.ComposeChipsAdd
import com.vallalin.fdwork.compose.widget.lazy_list.ComposeFormConfigJson
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.template.base.strFormat
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemCache

/**
 * Composable content for an animated-visibility block; the constructor holds the padding,
 * navigator, focus manager, keyword list and dialog state that the chip's handlers use after
 * composition.
 */
internal class ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x5(
    private val paddingChips: Dp,
    private val vmNav: ComposeNavigator?,
    private val focusManager: FocusManager,
    private val cacheKeywords: ItemCache<String>,
    private val modelDialog: MutableState<ModelAlertDialog>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Read here because the click and confirmation handlers are not composable and cannot read
        // LocalContext themselves; the captured context goes into the view model parameters.
        val context = LocalContext.current
        val vmNav = vmNav
        val focusManager = focusManager
        val cacheKeywords = cacheKeywords
        val modelDialog = modelDialog
        Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
            // The click handler only prepares dialog state. requestParams starts with keyword
            // mapped to null, and that one map instance is passed to both the view model
            // parameters and the form. formModel stays null until the dialog content composes.
            ComposeChipsAdd(
                modifier = Modifier
                    .height(resize(33, 375))
                    .width(resize(75, 375))
                    .padding(vertical = paddingChips),
                onClick = {
                    val requestParams = hashMapOf<String, Any?>("keyword" to null)
                    var formModel: ConfigFormModel? = null
                    modelDialog.value.keyTitle = "Add"
                    modelDialog.value.requestParams = requestParams
                    modelDialog.value.openAlertDialog.value = true
                    modelDialog.value.onConfirmDismiss = false
                    modelDialog.value.keyContent = null
                    modelDialog.value.content = {
                        val model = koinViewModel<ConfigFormModel>(
                            key = "dialog_keyword",
                            parameters = { parametersOf(context, requestParams) },
                        )
                        formModel = model
                        ComposeFormConfigJson(
                            model = model,
                            navigator = vmNav,
                            map = requestParams,
                            path = "/Common/Keywords",
                        )
                    }
                    modelDialog.value.onConfirmation = {
                        var keyword: String? = null
                        focusManager.clearFocus()
                        val element = formModel
                        if (element != null) {
                            // Reached only after the dialog content has composed and stored its
                            // model; otherwise confirming does nothing. Each flexGroups entry
                            // pairs a header field with its child fields.
                            val params = ArrayList<ModelFlex>()
                            val infoGroupTransforms = element.flexGroups.value
                            if (infoGroupTransforms != null) {
                                for (e in infoGroupTransforms) {
                                    when (e.component1().type) {
                                        // Group types only contribute their children
                                        20, 21, 23 ->
                                            params.addAll(e.component2())
                                        else -> {
                                            // A non-group header is always validated, but its
                                            // children only when the header's keyPermission is in
                                            // the visible set; so a hidden header keeps its
                                            // children out of params.
                                            params.add(e.component1())
                                            if (element.visible.value?.contains(e.component1().keyPermission) == true) {
                                                params.addAll(e.component2())
                                            }
                                        }
                                    }
                                }
                            }
                            // When flexGroups yields nothing, because it is null or holds no
                            // entries, the flat resultState list is validated instead; that list
                            // may itself be null, hence the orEmpty calls below.
                            val items = if (params.isEmpty()) element.resultState.value else params
                            // Set true on any failure, but the loop keeps going, so every item
                            // gets its own validateError before reporting.
                            var validateState = false
                            for (item in items.orEmpty()) {
                                // Clearing first drops an error left over from an earlier
                                // confirmation attempt.
                                item.validateError = null
                                val keyPermission = item.keyPermission
                                when {
                                    item.content is RequestDateRangeInput -> {
                                        item.validateError = (item.content as RequestDateRangeInput).let {
                                            // Fails only when both ends are set and the start is
                                            // later than the end; a missing end passes, and equal
                                            // dates pass because the comparison is strict.
                                            if ((it.startDate != null) && (it.endDate != null) && (it.startDate!! > it.endDate!!)) it else null
                                        }?.let { "StartTimeMustLowerThanEndTime" }
                                        if (!item.validateError.isNullOrEmpty()) {
                                            validateState = true
                                            // Skips the rule checks below, so the range error is
                                            // the one kept for this item.
                                            continue
                                        }
                                    }
                                    item.content is RequestNumberRangeInput -> {
                                        item.validateError = (item.content as RequestNumberRangeInput).let {
                                            // For example min 10 and max 5 gives "InvalidData",
                                            // while min 5 and max 5 passes.
                                            if ((it.minValue != null) && (it.maxValue != null) && (it.minValue!! > it.maxValue!!)) it else null
                                        }?.let { "InvalidData" }
                                        if (!item.validateError.isNullOrEmpty()) {
                                            validateState = true
                                            continue
                                        }
                                    }
                                    else -> {
                                    }
                                }
                                // Only visible fields that are mandatory, or non-empty type 20 lists, are checked further
                                if (element.visible.value?.contains(keyPermission) == true &&
                                    (element.mfSet.value?.contains(keyPermission) == true ||
                                        item.type == 20 &&
                                        item.content is List<*> &&
                                        (item.content as List<*>).isNotEmpty())
                                ) {
                                    // Only regex and compare rules reach matchRules; rules of any
                                    // other type on the item are not checked here, and a null rule
                                    // list stays null.
                                    val modelRules: MutableList<ModelConfigJsonRules>? =
                                        item.modelRules?.filter {
                                            it.type == "regex" || it.type == "compare"
                                        }?.toMutableList()
                                    // matchRules takes priority; the form-type checks run only
                                    // when it returns null, for example a selectable field with
                                    // nothing selected then gets defaultErrorKey's result.
                                    val error = element.matchRules(item, modelRules)
                                        ?: when (item.formType) {
                                            ModelFlex.FormType.SELECTABLE,
                                            ModelFlex.FormType.RADIO_GROUP,
                                            ModelFlex.FormType.LABELS_ADD,
                                            -> if (item.selectedList.isNullOrEmpty()) {
                                                element.defaultErrorKey(item)
                                            } else {
                                                null
                                            }
                                            // An upload field counts as filled only when
                                            // selectedList holds at least one entry.
                                            ModelFlex.FormType.FORM_UPLOAD ->
                                                if (item.selectedList.isNullOrEmpty()) "PleaseUploadTheAttachment" else null
                                            else ->
                                                element.validateField(item, false)
                                        }
                                    // An empty-string error passes, the same as null.
                                    if (!error.isNullOrEmpty()) {
                                        item.validateError = error
                                        validateState = true
                                    }
                                }
                            }
                            // Runs on every confirmation, whether or not any field failed.
                            element.validateForm()
                            if (validateState) {
                                // Only the first failing item, in items order, is reported, even
                                // when several failed.
                                items.orEmpty().firstOrNull { !it.validateError.isNullOrEmpty() }?.let {
                                    // "PleaseSelect" and "NotCompleted" each pick their own
                                    // template; every other error key, including the range and
                                    // upload keys, falls back to the third template.
                                    val errorStr = when (it.validateError) {
                                        "PleaseSelect" -> LocaleUtils.findLocalized("请选择{0}")
                                        "NotCompleted" -> LocaleUtils.findLocalized("{0}未完成")
                                        else -> LocaleUtils.findLocalized("请输入{0}")
                                    }
                                    // When findLocalized returns null, the raw placeholder is used
                                    // instead in the format call below.
                                    val placeHolder = LocaleUtils.findLocalized(it.placeholder)
                                    element.snackError(
                                        element.refAct.get(),
                                        strFormat(errorStr, placeHolder ?: it.placeholder),
                                    )
                                }
                            } else {
                                // Read from the form model's formData rather than from
                                // requestParams; an empty value or one already in cacheKeywords
                                // becomes null, so the list never gets a duplicate.
                                keyword = formModel?.formData?.value?.get("keyword")?.toString()?.let {
                                    if (it.isNotEmpty() && !cacheKeywords.contains(it)) it else null
                                }
                                keyword?.let { cacheKeywords.add(it) }
                                // Runs even when no keyword was added, for example when the
                                // entered keyword was a duplicate.
                                modelDialog.value.reset()
                            }
                        }
                    }
                },
            )
        }
    }
}

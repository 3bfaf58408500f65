/*
 * Renders a dynamic form inside a Compose FlowRow by walking the cached flex list and handing each
 * item to a widget chosen by its form type. One validation number is read per recomposition and
 * passed to most widgets under different parameter names (position, validateFlag, validate,
 * scrollableState, index). The view model, navigator and sauryKeyMap are shared by all children
 * that accept them. Because cacheFlex is a SnapshotStateList, changes to its contents recompose
 * this content.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.compose.ModelFlex.FormType as ModelFormType

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.handler.base.handlerFileGroups
import com.vallalin.fdwork.compose.widget.base.button.ComposeFormButton
import com.vallalin.fdwork.compose.widget.base.text.ComposeEditText
import com.vallalin.fdwork.compose.widget.case_lawyer.ComposeGroupFormCaseLawyer
import com.vallalin.fdwork.compose.widget.files.ComposeUploadFiles
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.compose.widget.table.ComposeFormInnerTables
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetDuration
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetSplit
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimesheetMerge
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.view_model.BaseViewModel

// Content of the form's flow row: renders every cached flex item with the widget for its form type.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ComposeFormCommonFormFlexClosure2x1(
    validateFlag: State<Int?>?,
    cacheFlex: SnapshotStateList<ModelFlex>,
    viewModel: BaseViewModel?,
    vmNav: ComposeNavigator?,
    sauryKeyMap: HashMap<String, String>,
    modifier: Modifier,
    filteredFlexItems: List<ModelFlex>?
) {
    // Reading value here subscribes this content to the state, so a new validation number
    // recomposes every child; a null state and a null value both become 0.
    val validate = validateFlag?.value ?: 0

    // Items are emitted in list order, which is their order in the flow row; an item carrying an
    // alert dialog model composes that dialog before its own widget.
    cacheFlex.forEach { item ->
        item.modelAlertDialog?.let { ComposeAlertDialog(it) }

        // Form types whose branch is empty, such as GROUP_START, add nothing to the row beyond any
        // dialog composed above.
        when (item.formType) {

            ModelFormType.EditText -> {
                ComposeEditText(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    model = item,
                    sauryKeyMap = sauryKeyMap,
                    position = validate
                )
            }

            ModelFormType.SELECTABLE -> {
                ComposeSelector(
                    Modifier.fillMaxWidth(),
                    viewModel,
                    vmNav,
                    item,
                    sauryKeyMap = sauryKeyMap,
                    validateFlag = validate
                )
            }

            ModelFormType.DATE_PICKER -> {
                ComposeDatePicker(
                    Modifier.fillMaxWidth(),
                    viewModel,
                    item,
                    sauryKeyMap,
                    validate
                )
            }

            ModelFormType.DATE_PICKER_RANGE -> {
                // The range picker gets no view model, only the item, sauryKeyMap and the
                // validation number.
                ComposeDateRangePicker(item, sauryKeyMap, validate = validate)
            }

            ModelFormType.RADIO_GROUP -> {
                ComposeRadioGroup(
                    item = item,
                    viewModel = viewModel,
                    sauryKeyMap = sauryKeyMap,
                    validate = validate
                )
            }

            ModelFormType.CHECK_GROUP -> {
                ComposeCheckBox(
                    model = item,
                    sauryKeyMap = sauryKeyMap,
                    validateFlag = validate
                )
            }

            ModelFormType.CHECK_BOX_GROUP -> {
                ComposeCheckBoxGroup(item, sauryKeyMap = sauryKeyMap, validateFlag = validate)
            }

            ModelFormType.LABELS_ADD -> {
                // Keyword adding gets neither sauryKeyMap nor the validation number.
                ComposeKeywordsAdd(viewModel, item)
            }

            ModelFormType.FORM_UPLOAD -> {
                ComposeUploadFiles(
                    viewModel = viewModel,
                    model = item,
                    resources = sauryKeyMap,
                    scrollableState = validate
                )
            }

            ModelFormType.MULTI_FILES_UPLOAD -> {
                // One item can expand into several upload widgets: one is composed for each model
                // that handlerFileGroups returns for this item with true, and all of them share
                // the same validation number.
                handlerFileGroups(item, true).forEach {
                    ComposeUploadFiles(
                        viewModel = viewModel,
                        model = it,
                        resources = sauryKeyMap,
                        scrollableState = validate
                    )
                }
            }

            // The button receives the caller's modifier and the filtered item list rather than
            // cacheFlex; a null list stays null through the cast.
            ModelFormType.BUTTON -> {
                ComposeFormButton(
                    modifier,
                    viewModel,
                    filteredFlexItems as MutableList<ModelFlex>?,
                    item,
                    validate
                )
            }

            ModelFormType.NUMBER_RANGE_INPUT -> {
                ComposeNumberRangeInput(viewModel, item, sauryKeyMap, validate)
            }

            ModelFormType.INNER_TABLE -> {
                // Inner tables get only the view model and the item, so they do not react to the
                // validation number.
                ComposeFormInnerTables(viewModel, item)
            }

            // COLUMN_START and COLUMN_END draw only a separator, solid here and dashed for the
            // end, each with 5 units above and below scaled by resize(375); they do not wrap the
            // items that follow.
            ModelFormType.COLUMN_START -> {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    SpacerInnerVertical(5.resize(375))
                    BaseDivider(Modifier.fillMaxWidth())
                    SpacerInnerVertical(5.resize(375))
                }
            }

            ModelFormType.COLUMN_END -> {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    SpacerInnerVertical(5.resize(375))
                    DashedDivider(Modifier.fillMaxWidth())
                    SpacerInnerVertical(5.resize(375))
                }
            }

            ModelFormType.FORM_SWITCHER -> {
                ComposeFormSwitcher(viewModel = viewModel, model = item, index = validate)
            }

            ModelFormType.KEYWORDS_GROUPS -> {
                ComposeCaseSerialId(viewModel, item, index = validate)
            }

            // Left empty, so a group start marker takes no space in the row.
            ModelFormType.GROUP_START -> {

            }

            ModelFormType.CUSTOMIZE_GROUP -> {
                // Modifier.then(modifier) applies the caller's modifier first, then horizontal
                // padding of semiHMargin, so the title and any lawyer group are indented.
                Column(modifier = Modifier.then(modifier).padding(horizontal = semiHMargin())) {
                    ComposeLargeTitle(textKey = item.keyTitle)
                    SpacerInnerVertical(10.resize(375))
                    // a case's lawyers (view type 21): its roles' lawyers under the title
                    if (item.type == 21) {
                        ComposeGroupFormCaseLawyer(viewModel, item, validate)
                    }
                }
            }

            ModelFormType.FORM_SPACER -> {
                // A spacer with a null height renders nothing; otherwise its height is scaled with
                // resize(375) before the vertical spacer is made.
                val height = item.height
                height?.resize(375)?.let {
                    SpacerInnerVertical(it)
                }
            }

            ModelFormType.TIME_SHEET_SINGLE -> {
                ComposeTimeSheetDuration(Modifier.fillMaxWidth(), viewModel, item, validate)
            }

            // Batch and merge timesheets receive filteredFlexItems as given, which may be null,
            // together with the full width modifier.
            ModelFormType.TIME_SHEET_BATCH -> {
                ComposeTimeSheetSplit(
                    Modifier.fillMaxWidth(),
                    viewModel,
                    filteredFlexItems,
                    item,
                    validate
                )
            }

            ModelFormType.TIME_SHEET_MERGE -> {
                ComposeTimesheetMerge(
                    Modifier.fillMaxWidth(),
                    viewModel,
                    filteredFlexItems,
                    item,
                    validate
                )
            }

            // The inner form gets the caller's modifier and the navigator but neither the
            // validation number nor sauryKeyMap.
            ModelFormType.MULTI_FORM -> {
                ComposeInnerForm(
                    modifier,
                    viewModel,
                    vmNav,
                    item
                )
            }
        }
    }
}

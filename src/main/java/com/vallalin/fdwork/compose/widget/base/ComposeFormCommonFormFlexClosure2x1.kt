package com.vallalin.fdwork.compose.widget.base

import R.o1_2
import W1.k_2
import c0.t_2
import com.vallalin.fdwork.model.compose.ModelFlex.FormType as ModelFormType
import y.j0_2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.handler.base.handlerFileGroups
import com.vallalin.fdwork.compose.widget.base.button.ComposeFormButton
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxGroup
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeLargeTitle
import com.vallalin.fdwork.compose.widget.base.text.ComposeEditText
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
internal class ComposeFormCommonFormFlexClosure2x1(
    private val validateFlag: o1_2<Int?>?,
    private val cacheFlex: t_2<ModelFlex>,
    private val viewModel: BaseViewModel,
    private val vmNav: k_2,
    private val sauryKeyMap: HashMap<String, String>,
    private val modifier: Modifier,
    private val filteredFlexItems: List<ModelFlex>
) : @Composable j0_2.() -> Unit {
    @Composable
    override fun invoke(
        flowRowScope: j0_2
    ) {
        val validate = validateFlag?.value ?: 0

        cacheFlex.map { item ->
            item.modelAlertDialog?.let { ComposeAlertDialog(it) }

            when (item.formType) {

                ModelFormType.EditText -> {
                    ComposeEditText(
                        viewModel = viewModel,
                        vmNav = vmNav,
                        item = item,
                        sauryKeyMap = sauryKeyMap,
                        validate = validate
                    )
                }

                ModelFormType.SELECTABLE -> {
                    ComposeSelector(
                        Modifier.fillMaxWidth(),
                        viewModel,
                        vmNav,
                        item,
                        sauryKeyMap = sauryKeyMap,
                        validate = validate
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
                        item = item,
                        sauryKeyMap = sauryKeyMap,
                        validate = validate
                    )
                }

                ModelFormType.CHECK_BOX_GROUP -> {
                    ComposeCheckBoxGroup(item, sauryKeyMap = sauryKeyMap, validate = validate)
                }

                ModelFormType.LABELS_ADD -> {
                    ComposeKeywordsAdd(viewModel, item)
                }

                ModelFormType.FORM_UPLOAD -> {
                    ComposeUploadFiles(
                        viewModel = viewModel,
                        item = item,
                        sauryKeyMap = sauryKeyMap,
                        validate = validate
                    )
                }

                ModelFormType.MULTI_FILES_UPLOAD -> {
                    handlerFileGroups(item, true).forEach {
                        ComposeUploadFiles(
                            viewModel = viewModel,
                            item = it,
                            sauryKeyMap = sauryKeyMap,
                            validate = validate
                        )
                    }
                }

                ModelFormType.BUTTON -> {
                    ComposeFormButton(
                        modifier,
                        viewModel,
                        filteredFlexItems,
                        item,
                        validate
                    )
                }

                ModelFormType.NUMBER_RANGE_INPUT -> {
                    ComposeNumberRangeInput(viewModel, item, sauryKeyMap, validate)
                }

                ModelFormType.INNER_TABLE -> {
                    ComposeFormInnerTables(viewModel, item)
                }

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
                    ComposeFormSwitcher(viewModel = viewModel, item = item, validate = validate)
                }

                ModelFormType.KEYWORDS_GROUPS -> {
                    ComposeCaseSerialId(viewModel, item, validate = validate)
                }

                ModelFormType.GROUP_START -> {

                }

                ModelFormType.CUSTOMIZE_GROUP -> {
                    Column(modifier = Modifier.then(modifier).padding(horizontal = semiHMargin())) {
                        ComposeLargeTitle(title = item.keyTitle)
                        SpacerInnerVertical(10.resize(375))
                    }
                }

                ModelFormType.FORM_SPACER -> {
                    val height = item.height
                    height?.resize(375)?.let {
                        SpacerInnerVertical(it)
                    }
                }

                ModelFormType.TIME_SHEET_SINGLE -> {
                    ComposeTimeSheetDuration(Modifier.fillMaxWidth(), viewModel, item, validate)
                }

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

}

/*
 * Suspending block that syncs a table's selection with the form's data. The shared
 * tableInitStateDelegate gates the work. It moves from -1 to 0 once cells exist. For a
 * ConfigFormModel form with both a permission key and a selectable key, state 0 triggers a single
 * preselection that fills vmExpand's selectedItems and selectedIds2 and then sets the state to 1.
 * On every run that passes the early return, the selected items, the id list and the joined id
 * string are written into the FormViewModel's target state on the main thread. After those writes
 * the model's updateCalculate runs and validateFlag is set.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableIntState as m0_2
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.splitToMutableSet
import com.vallalin.fdwork.template.config_json.updateInfoRecursive
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initSelectionIdKey
import com.vallalin.fdwork.template.widget.isNormalSelectionId
import com.vallalin.fdwork.view_model.BaseViewModel
import app.config.form.ConfigFormModel
import app.form.FormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.FlexFormViewModel

internal class ComposeTablesComposeTableHeaderClosure1x8x1(
    private val tableModel: ModelFlex?,
    private val currentCells: t_2<Any?>,
    private val isForm: Boolean,
    private val viewModel: BaseViewModel,
    private val keyPermission: String?,
    private val vmExpand: FlexFormViewModel,
    private val tableInitStateDelegate: m0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectableKey = tableModel?.selectableKey
        // Rows are identified by the "id" field when the model gives no selectableIdsKey or the
        // model itself is null.
        val selectableIdsKey = tableModel?.selectableIdsKey ?: "id"
        // State -1 means not yet initialized. Reaching 0 only once cells exist keeps the
        // preselection below from running on an empty table.
        if (tableInitStateDelegate.intValue == -1 && currentCells.isNotEmpty())
            tableInitStateDelegate.intValue = 0

        if (isForm && viewModel is ConfigFormModel) {
            if (!keyPermission.isNullOrEmpty() && !selectableKey.isNullOrEmpty()) {
                // 初始化已选择项
                if(tableInitStateDelegate.intValue == 0) {
                    // Previously chosen ids are read from formData under selectableIdsOutput, as a
                    // string split into a set. When that chain yields null, they are read under
                    // selectableIdArrayOutput as a list. If neither key is set, ids is null and
                    // only the flag field can select rows.
                    val ids = tableModel?.selectableIdsOutput
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { key ->
                            findMapRecursive(viewModel.formData.value, key)?.toString()
                                .splitToMutableSet()
                        }
                        ?: tableModel?.selectableIdArrayOutput
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { key ->
                                (findMapRecursive(viewModel.formData.value, key) as? List<*>)
                                    ?.toMutableSet()
                            }
                    val list = currentCells
                        .filter {
                            // A row is preselected if its selectableKey field stringifies to
                            // "true" or its id-field string is among ids. For example, a row with
                            // flag "false" and id 7 is selected when ids holds "7".
                            it.getFieldValue(selectableKey)?.toString() == "true" || (ids != null && ids.contains(it.getFieldValue(selectableIdsKey)?.toString()))
                        }
                    vmExpand.selectedItems.setValue(list.toMutableSet())
                    vmExpand.selectedIds2.setValue(
                        list.mapNotNull {
                            // A row without an id field is dropped when the model requires ids.
                            // Otherwise it gets an id from initSelectionIdKey, based on its index
                            // in currentCells.
                            it.getFieldValue(selectableIdsKey)?.toString()
                                ?: if (tableModel?.isSelectableModelOutputNeedId == true) null else currentCells.indexOf(it).let { i ->
                                    initSelectionIdKey(it as Map<String, Any?>, selectableIdsKey, i)
                                }
                        }.toMutableSet()
                    )
                    // State 1 keeps later runs from overwriting the user's selection with the
                    // preselection.
                    tableInitStateDelegate.intValue = 1
                }
            }
        }

        // When the view model is not a FormViewModel or its target state is not a map, this is
        // null and each write receives an empty list instead.
        val formRequestMap = (viewModel as? FormViewModel)?.targetState?.value as? MutableMap<String, Any?>
        // Writes a value into the form request on the main thread, skipping empty output keys
        val updateFormValue: suspend (String?, Any?) -> Unit = { output, newValue ->
            output?.takeIf { it.isNotEmpty() }?.let { nonEmptyOutput ->
                withContext(Dispatchers.Main) {
                    // updateInfoRecursive works on a list of maps, so the single request map is
                    // wrapped in a one-element list.
                    val mutableFormResponseList: MutableList<Map<String, Any?>> = formRequestMap?.let { map -> mutableListOf(map) }?: mutableListOf()
                    updateInfoRecursive(
                        nonEmptyOutput,
                        mutableFormResponseList,
                        viewModel as? FormViewModel,
                        nonEmptyOutput,
                        newValue
                    )
                }
            }
        }
        // Skips all writes while the table has never loaded, has no cells and has nothing
        // selected, so empty outputs are not pushed into the form.
        if (vmExpand.selectedItems.value.isNullOrEmpty() && currentCells.isEmpty() && tableInitStateDelegate.intValue == -1)
            return
        updateFormValue(
            tableModel?.selectableModelOutput,
            vmExpand.selectedItems.value?.filter {
                if(tableModel?.isSelectableModelOutputNeedId == true)
                    isNormalSelectionId(it.getFieldValue(selectableIdsKey).toString())
                else
                    true
            }?.toMutableList()
        )
        updateFormValue(
            tableModel?.selectableIdArrayOutput,
            vmExpand.selectedIds2.value?.filter { isNormalSelectionId(it) }?.toMutableList()
        )
        // joinToString uses its default ", " separator, so ids "a" and "b" become "a, b".
        updateFormValue(
            tableModel?.selectableIdsOutput,
            vmExpand.selectedIds2.value
                ?.filter { isNormalSelectionId(it) }
                ?.joinToString(transform = { it })
        )

        // updateCalculate is invoked only after all three outputs have been written.
        tableModel?.apply {
            updateCalculate?.invoke()
        }
        viewModel.validateFlag.value = 5
    }
}

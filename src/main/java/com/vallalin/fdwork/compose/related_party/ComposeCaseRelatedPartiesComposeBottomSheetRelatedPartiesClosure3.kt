/*
 * Renders bottom-sheet content as a lazy list of groups, optionally narrowed to those whose
 * derived identifier appears in a set of shown ids. The class is itself a composable lambda over
 * ColumnScope. Its invoke filters the groups, hands each kept group and its index to a per-row
 * composable, and ends the list with a navigation-bar spacer. A group's id depends on whether it
 * is a ResponseAction or a map, and for maps on the table model's selectType.
 */
package com.vallalin.fdwork.compose.related_party

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import app.config.form.ViewListModel

/**
 * The constructor values are kept as given and read on every composition; a null or empty showIds
 * turns filtering off.
 */
internal class ComposeCaseRelatedPartiesComposeBottomSheetRelatedPartiesClosure3(
    private val groups: List<Any>,
    private val showIds: HashSet<String>?,
    private val tableModel: ModelFlex,
    private val vmCard: ViewListModel?,
    private val path: String?
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(baseBottomSheet: ColumnScope) {
        // The ColumnScope argument is not used here; LazyColumn provides its own scope for the
        // items.
        LazyColumn {
            // Filtering runs again on each recomposition, and the index passed on counts only kept
            // groups: with three groups where the second is dropped, the third gets index 1.
            groups.filter { group ->
                if (showIds.isNullOrEmpty()) return@filter true

                // For maps, most selectTypes take the text of the first key whose value is
                // non-empty; for "currency" with no code and value "CNY", the id is "CNY".
                // "employee" instead needs isUsefulValue to pass on a String, Int, Long or Double
                // value, so values of other types never match. "actualControllers" uses the whole
                // map's text. Unknown selectTypes try a null key, then "id", "hash" and "value".
                // Any other kind of group gets null.
                val id: String? = when (group) {
                    is ResponseAction -> group.condition
                    is Map<*, *> -> when (tableModel.selectType) {
                        "caseContractList" -> group.firstFilledValue("id")
                        "actions" -> group.firstFilledValue("name", "value")
                        "comboBox" -> group.firstFilledValue("value", "id")
                        "caseSerialId" -> group.firstFilledValue("sequenceNumber")
                        "case" -> group.firstFilledValue("id")
                        "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(group))
                        "nickName" -> group.firstFilledValue("id")
                        "invoiceCaseClient" -> group.firstFilledValue("id")
                        "currency" -> group.firstFilledValue("code", "value", "id")
                        "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(group))
                        "organization" -> group.firstFilledValue("id", "officeId")
                        "employee" -> arrayOf("userId", "id").firstOrNull { key ->
                            when (val value = group[key]) {
                                is String -> value.isUsefulValue()
                                is Int -> value.isUsefulValue()
                                is Long -> value.isUsefulValue()
                                is Double -> value.isUsefulValue()
                                else -> false
                            }
                        }?.let { key -> group[key]?.toString() }
                        "entityNames" -> group.firstFilledValue("id", "name")
                        "actualControllers" -> group.toString()
                        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(group))
                        else -> group.firstFilledValue(null, "id", "hash", "value")
                    }
                    else -> null
                }

                // When filtering is active, a null id always excludes the group; otherwise the id
                // must equal an entry in showIds exactly.
                id != null && showIds.contains(id)
            }.forEachIndexed { index, group ->
                item { ComposeCaseRelatedPartiesComposeBottomSheetRelatedPartiesClosure3x1x1x2x1(vmCard, tableModel, path, index, group).invoke(this) }
            }

            // 用于展示底部安全便捷的区域
            item { Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars)) }
        }
    }
}

// Text of the first key whose value is not empty as text
private fun Map<*, *>.firstFilledValue(vararg keys: String?): String? =
    keys.firstOrNull { key -> !this[key]?.toString().isNullOrEmpty() }?.let { key -> this[key]?.toString() }

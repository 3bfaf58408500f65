/*
 * Draws one selectable row per entry of a radio list inside a flow row, each with a radio button
 * and a label. Whether a row is selected comes from matching an id taken from the entry against
 * selectionIdSet. Entries may be ResponseAction objects, plain strings or maps, and the label rule
 * for maps depends on model.selectType. Row and button clicks are handed to separate callback
 * objects that both carry onSelected and the entry.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToDisplayNameClosure31
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.pxToDP

/**
 * Acts as the content lambda of a flow row. The size field is a pixel width that sets the minimum
 * width of each row.
 */
class ComposeRadioGroupComposeSelectionRadioGroupClosure5(
    private val radioGroup: List<Any>?,
    private val selectionIdSet: Set<String>?,
    private val size: Int,
    private val model: ModelFlex,
    private val onSelected: (item: Any) -> Boolean
) : @Composable (FlowRowScope) -> Unit {

    /**
     * The suppression covers the casts of untyped maps to string-keyed maps below.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // A null radioGroup draws nothing, and an empty one draws no rows.
        radioGroup?.forEach { item ->
            val isSelected: Boolean = if (selectionIdSet != null) {
                // Plain strings and other types get a null condition, so only ResponseAction and
                // map entries can match an id.
                val condition: String? = when (item) {
                    is ResponseAction -> item.condition
                    is Map<*, *> -> {
                        val map = item as Map<String?, Any?>
                        // The first key with a non-empty value wins; a hit on the null key yields no id
                        arrayOf(null, "id", "hash", "value").firstOrNull { key ->
                            !map[key]?.toString().isNullOrEmpty()
                        }?.let { key -> map[key]?.toString() }
                    }
                    else -> null
                }
                // With ids {"7"}, a map {"id": 7, "hash": "x"} gives "7" and is selected.
                condition in selectionIdSet
            } else {
                // When there is no selection set, no row is shown as selected.
                false
            }

            // The row click object gets the model as well as the callback and entry, while the
            // button below gets only the callback and entry.
            val onClick = ComposeRadioGroupComposeSelectionRadioGroupClosure5x1x1(model, onSelected, item)

            // The end padding is applied before the width limit, so the padding and the reduced
            // minimum together make each row at least size in dp wide.
            Row(
                modifier = Modifier
                    .padding(end = hMargin())
                    .widthIn(min = size.pxToDP() - hMargin())
                    .selectable(selected = isSelected, onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button is kept at 20 dp with no padding, and it follows model.enabled.
                RadioButton(
                    selected = isSelected,
                    onClick = ComposeRadioGroupComposeSelectionRadioGroupClosure5x1x2x1(onSelected, item),
                    modifier = Modifier
                        .padding(0.dp)
                        .size(20.dp),
                    enabled = model.enabled
                )

                SpacerInnerHorizontal()
                // selectType only decides how map entries are labelled.
                val selectType = model.selectType
                // The label can be null for unknown types or when no listed key has text. For
                // "case" and "client", serialId 12 and name "Foo" give "12:Foo", and if both are
                // missing the label is an empty string. For "enum" there is one key, so the result
                // is the transform's output for "description".
                val text: String? = when (item) {
                    is ResponseAction -> item.displayName
                    is String -> item
                    is Map<*, *> -> when (selectType) {
                        "invoiceCaseClient" -> item.displayNonEmptyField("regName")
                        "employee" -> item.displayNonEmptyField("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
                        "entityNames", "actualControllers" -> item.displayNonEmptyField("name")
                        "currency" -> item.displayNonEmptyField("code", "value", "displayText", "name")
                        "case" ->
                            (item as Map<String, Any?>).let { map ->
                                listOf("serialId", "name")
                                    .mapNotNull(map::get)
                                    .map(Any::toString)
                                    .filter(String::isNotEmpty)
                                    .joinToString(":")
                            }
                        "client" ->
                            (item as Map<String, Any?>).let { map ->
                                listOf("serialId", "name")
                                    .mapNotNull(map::get)
                                    .map(Any::toString)
                                    .filter(String::isNotEmpty)
                                    .joinToString(":")
                            }
                        "actions" -> item.displayNonEmptyField("displayName", "description", "displayText")

                        "polymerizationFlowState" -> item.displayNonEmptyField("displayName")
                        "nickName" -> item.displayNonEmptyField("nickName")
                        "hourPay" -> item.displayNonEmptyField("rate")
                        "organization" -> item.displayNonEmptyField("displayName")
                        "caseSerialId" -> item.displayNonEmptyField("sequenceNumberStr")
                        "caseFolders" -> item.displayNonEmptyField("crumbs", "folderName", "name")
                        "comboBox" -> item.displayNonEmptyField("displayText", "name")
                        "caseContractList" -> item.displayNonEmptyField("title")
                        "enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(item))
                        else -> item.displayNonEmptyField(
                            "displayName",
                            "displayText",
                            "name"
                        )
                    }

                    else -> null
                }

                // The label is passed even when it is null.
                ComposeBodyText(
                    text = text,
                )
            }
        }
    }

    /**
     * Returns the first listed key's value whose text is not empty, or null if there is none. For
     * example, {"displayName": "", "displayText": "A"} with the keys displayName and displayText
     * gives "A".
     */
    private fun Map<*, *>.displayNonEmptyField(vararg priorityKeys: String): String? {
        @Suppress("UNCHECKED_CAST")
        val map = this as Map<String, Any?>

        return priorityKeys.firstNotNullOfOrNull { key ->
            val value = map[key]?.toString()
            // A present value whose string form is empty is skipped just like a missing key, so
            // the search moves on to the next key.
            if (value.isNullOrEmpty()) null else key
        }?.let { key ->
            map[key]?.toString()
        }
    }
}

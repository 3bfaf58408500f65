/*
 * Draws one entry of a selectable list: an optional check box, an optional avatar and a text block
 * whose layout depends on the model's select type. The enclosing layout places these pieces by the
 * layout ids in ids. The MutableState fields are shared with the caller: the check box writes
 * checkStatus and reports each change to updateCheck, while textStyle, textColor, isHeader and
 * stateEnabled are read on every recomposition. The row's data arrives as action, which may be a
 * ResponseAction, a String or a Map, and the private extension helpers pick a key and a display
 * name from it by select type.
 */
package com.vallalin.fdwork.compose.widget.base

import N.c5_2

import U1.a_2
import U1.d_2

import app.action.FieldNameConstants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin

import y.j_2

/**
 * Holds the state and data for one list entry. ids must have at least three entries, because every
 * branch of the select type reads ids[2]. It must have at least two when isEmployee is true, since
 * the avatar reads ids[1].
 */
internal class ComposeListSelectionContent(
    private val contentTracker: MutableState<Unit>,
    private val ids: Array<String>,
    private val circleCheckBox: Boolean,
    private val isEmployee: Boolean,
    private val action: Any?,
    private val model: ModelFlex,
    private val textStyle: MutableState<TextStyle>,
    private val isHeader: MutableState<Boolean>,
    private val checkStatus: MutableState<Boolean>,
    private val stateEnabled: MutableState<Boolean>,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val textColor: State<Color>,
) {
    /**
     * Composes the check box first, then the avatar, then the text block. The check box is skipped
     * for header rows, but the avatar and text block are still drawn.
     */
    @Composable
    operator fun invoke() {
        // Marks the content as composed for the enclosing layout.
        contentTracker.value = Unit

        // Slots are placed by layout id: ids[0] check box, ids[1] avatar, ids[2] text content.
        if (!isHeader.value) {
            val checkBoxModifier = Modifier.layoutId(ids[0])
            // Reading the state values here makes the check box recompose whenever the caller
            // changes checkStatus or stateEnabled.
            val checked = checkStatus.value
            val enabled = stateEnabled.value
            val schemeColor = MaterialTheme.colorScheme.b()
            val defaultColor = a_2.a()
            // The box shows this copy rather than checked itself. It starts false, so a row that
            // is already checked appears unchecked on the first frame and turns checked after the
            // effect below runs.
            val animatedChecked = remember { mutableStateOf(false) }
            val initialized = remember { mutableStateOf(false) }

            // Keyed on checked, so the copy is refreshed each time the shared value flips.
            LaunchedEffect(checked) {
                animatedChecked.value = checked
            }
            // Constant keys make this effect run only once while the entry stays in composition.
            LaunchedEffect(null, null) {
                initialized.value = true
            }

            CompositionLocalProvider(c5_2.a() provides d_2.b()) {
                // The shared checkStatus is written before updateCheck is called, so code inside
                // updateCheck that reads checkStatus already sees the new value.
                Checkbox(
                    checked = animatedChecked.value,
                    onCheckedChange = { isChecked ->
                        checkStatus.value = isChecked
                        updateCheck(isChecked)
                    },
                    modifier = checkBoxModifier,
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(checkedColor = schemeColor, uncheckedColor = defaultColor),
                )
            }
        }

        if (isEmployee) {
            // For the image URL, the first picture field name whose value is non-null is chosen.
            // The isNotEmpty test checks that field name, not its value, so an empty-string value
            // is passed through as "". When no picture field has a value, imageUrl is null.
            ComposeAvatar(
                modifier = Modifier.layoutId(ids[1]).size(resize(45)),
                imageUrl =
                    FieldNameConstants.getPictureFieldNames()
                        .firstOrNull { getFieldValue(action, it) != null }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { getFieldValue(action, it)?.toString() },
                identifier = action.resolveSelectKey(model.selectType),
                displayName = action.resolveDisplayName(model.selectType),
            )
        }

        // Unknown select types, including null, fall through to else, which lays out a single body
        // text with no secondary lines.
        when (model.selectType) {
            "case" -> {
                // Lines are stacked with a gap of semiHMargin(). Each secondary line is drawn only
                // when its field holds a non-empty value.
                Column(
                    modifier = Modifier.layoutId(ids[2]),
                    verticalArrangement = Arrangement.spacedBy(semiHMargin()),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The serial id is shown on its own line, so the title leaves it out.
                    ComposeBodyText(
                        text = action.resolveDisplayName(model.selectType, serialIdKey = null),
                        color = textColor.value,
                        style = textStyle.value,
                        textAlign = TextAlign.Start,
                    )
                    // Uses serialId, or caseSerialId when serialId is missing or empty. The line
                    // is skipped when both are empty.
                    action.fieldText("serialId", "caseSerialId")?.let {
                        ComposeContentText(text = it, textAlign = TextAlign.Start)
                    }
                    action.fieldText("clientName")?.let {
                        ComposeContentText(text = it, textAlign = TextAlign.Start)
                    }
                }
            }
            "currency" -> {
                // The weight lets the title take all the width not used by the secondary text.
                // This pushes the secondary text to the end of the row.
                Row(modifier = Modifier.layoutId(ids[2])) {
                    ComposeBodyText(
                        modifier = Modifier.weight(1f),
                        text = action.resolveDisplayName(model.selectType),
                        color = textColor.value,
                        style = textStyle.value,
                    )
                    // Uses displayName, or displayText when displayName is missing or empty. The
                    // resulting text takes the row colour.
                    action.fieldText("displayName", "displayText")?.let {
                        ComposeContentText(text = it, color = textColor.value)
                    }
                }
            }
            "employee" -> {
                Row(
                    modifier = Modifier.layoutId(ids[2]),
                    horizontalArrangement = j_2.b(),
                ) {
                    // The weighted column fills the width left over by other children of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        ComposeBodyText(
                            text = action.resolveDisplayName(model.selectType),
                            color = textColor.value,
                            style = textStyle.value,
                            textAlign = TextAlign.Start,
                        )
                        // Shows the first non-empty one of the three email keys.
                        action.fieldText("employeeEmailAddress", "email", "emailAddress")?.let {
                            ComposeContentText(text = it, textAlign = TextAlign.Start)
                        }
                    }
                }
            }
            "entityNames" -> {
                Row(
                    modifier = Modifier.layoutId(ids[2]),
                    horizontalArrangement = j_2.b(),
                ) {
                    // The weighted column leaves just enough room for the tag on the right.
                    Column(modifier = Modifier.weight(1f)) {
                        ComposeBodyText(
                            text = action.resolveDisplayName(model.selectType),
                            color = textColor.value,
                            style = textStyle.value,
                            textAlign = TextAlign.Start,
                        )
                        action.fieldText("serialId")?.let {
                            ComposeContentText(text = it, textAlign = TextAlign.Start)
                        }
                    }
                    // The tag is centred vertically against the two-line column. Its type and text
                    // may both be null when the map lacks those keys.
                    ComposeTag(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        type = getFieldValue(action, "dataType")?.toString(),
                        text = getFieldValue(action, "dataTypeText")?.toString(),
                    )
                }
            }
            else -> {
                // Here the text itself carries ids[2], with no column or row around it.
                ComposeBodyText(
                    modifier = Modifier.layoutId(ids[2]),
                    text = action.resolveDisplayName(model.selectType),
                    color = textColor.value,
                    style = textStyle.value,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }

    // Text of the first field that holds a non-empty value.
    private fun Any?.fieldText(vararg keys: String): String? =
        keys.firstOrNull { !getFieldValue(this, it)?.toString().isNullOrEmpty() }
            ?.let { getFieldValue(this, it)?.toString() }

    /**
     * Returns the text of the first key whose value is non-empty, or null when none is. For
     * example, {"code": "", "value": "USD"} with keys code and value gives "USD". A null key looks
     * up the map's null entry.
     */
    private fun Map<*, *>.firstText(vararg keys: String?): String? =
        keys.firstOrNull { !this[it]?.toString().isNullOrEmpty() }
            ?.let { this[it]?.toString() }

    /**
     * Joins the non-empty values of the given keys with ":". It returns "" rather than null when
     * none are present. For example, {"serialId": "A1", "name": "Foo"} gives "A1:Foo"; with
     * serialId missing, it gives "Foo".
     */
    private fun Map<*, *>.joinTexts(vararg keys: String?): String =
        keys.mapNotNull { this[it]?.toString()?.takeIf { text -> text.isNotEmpty() } }
            .joinToString(":")

    /**
     * Resolves the identifier for an entry. A ResponseAction gives its condition, a Map is read by
     * select type, and anything else gives null. The enum and hourPay branches join a single key,
     * so they return "" instead of null when the key is missing. For employee, userId is preferred
     * over id, and only String, Int, Long or Double values that pass isUsefulValue count; any
     * other value type is skipped. For actualControllers, the whole map's toString is used. The
     * fallback branch tries the null key first, then id, hash and value.
     */
    private fun Any?.resolveSelectKey(type: String?): String? =
        when (this) {
            is ResponseAction -> condition
            is Map<*, *> ->
                when (type) {
                    "caseContractList", "case", "nickName", "invoiceCaseClient" -> firstText("id")
                    "actions" -> firstText("name", "value")
                    "comboBox" -> firstText("value", "id")
                    "caseSerialId" -> firstText("sequenceNumber")
                    "enum" -> arrayOf("key").joinToString { key -> this[key]?.toString().orEmpty() }
                    "currency" -> firstText("code", "value", "id")
                    "hourPay" -> arrayOf("rate").joinToString { key -> this[key]?.toString().orEmpty() }
                    "organization" -> firstText("id", "officeId")
                    "employee" ->
                        arrayOf("userId", "id")
                            .firstOrNull { key ->
                                when (val value = this[key]) {
                                    is String -> isUsefulValue(value)
                                    is Int -> isUsefulValue(value)
                                    is Long -> isUsefulValue(value)
                                    is Double -> isUsefulValue(value)
                                    else -> false
                                }
                            }?.let { this[it]?.toString() }
                    "entityNames" -> firstText("id", "name")
                    "actualControllers" -> toString()
                    "polymerizationFlowState" ->
                        arrayOf("value", "name").joinToString { key -> this[key]?.toString().orEmpty() }
                    else -> firstText(null, "id", "hash", "value")
                }
            else -> null
        }

    /**
     * Resolves the display text for an entry. A String is shown as it is, and a ResponseAction
     * gives its displayName. For client and case, the serial id and name are joined; the case
     * title passes null for serialIdKey, so the map's null entry is looked up instead and is
     * normally absent. This leaves just the name, for example "Foo" rather than "A1:Foo". The enum
     * branch returns "" when description is missing, and the employee branch takes the first
     * non-empty of seven name fields in the order listed.
     */
    private fun Any?.resolveDisplayName(
        type: String?,
        serialIdKey: String? = "serialId",
    ): String? =
        when (this) {
            is ResponseAction -> displayName
            is String -> this
            is Map<*, *> ->
                when (type) {
                    "caseContractList" -> firstText("title")
                    "client", "case" -> joinTexts(serialIdKey, "name")
                    "actions" -> firstText("displayName", "description", "displayText")
                    "comboBox" -> firstText("displayText", "name")
                    "caseFolders" -> firstText("crumbs", "folderName", "name")
                    "caseSerialId" -> firstText("sequenceNumberStr")
                    "enum" -> arrayOf("description").joinToString { key -> this[key]?.toString().orEmpty() }
                    "nickName" -> firstText("nickName")
                    "invoiceCaseClient" -> firstText("regName")
                    "currency" -> firstText("code", "value", "displayText", "name")
                    "hourPay" -> firstText("rate")
                    "organization" -> firstText("displayName")
                    "employee" ->
                        firstText(
                            "inChargeLawyerName",
                            "confirmLawyerName",
                            "lawyerName",
                            "employeeName",
                            "displayName",
                            "userName",
                            "name",
                        )
                    "entityNames", "actualControllers" -> firstText("name")
                    "polymerizationFlowState" -> firstText("displayName")
                    else -> firstText("displayName", "displayText", "name")
                }
            else -> null
        }
}

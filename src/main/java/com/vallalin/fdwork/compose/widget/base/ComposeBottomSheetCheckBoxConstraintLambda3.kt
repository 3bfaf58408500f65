/*
 * Renders one selectable row of a bottom-sheet checkbox list as the content of a ConstraintLayout
 * scope, with each child placed by a layout id taken from ids. invoke first touches the shared
 * contentTracker and compositionSource refs and then runs the content block. The content block
 * draws a checkbox unless the row is a header, an avatar for employee rows, and a text block whose
 * shape depends on model.selectType. Text comes from the action through itemId, itemName and
 * fieldText, which accept a ResponseAction, a plain String or a Map and pick the first non-empty
 * value from an ordered list of keys.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.LayoutScope
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.base.userKeys
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * ids must hold at least three entries: index 0 is the checkbox, 1 the avatar and 2 the text
 * block, and each must match a reference in the constraint set so the child can be placed.
 */
internal class ComposeBottomSheetCheckBoxConstraintLambda3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changed: Int,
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
    private val textColor: State<Color>
) : Lambda<Unit>(3), Function3<LayoutScope, Composer, Int, Unit> {

    /**
     * Writes the tracker, records the source, then runs content with the scope, composer and
     * changed flags it was given, so the content renders in the caller's composition.
     */
    override fun invoke(
        scope: LayoutScope,
        composer: Composer,
        changed: Int
    ) {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // A composable lambda with receiver is compiled to (receiver, Composer, changed)
        @Suppress("UNCHECKED_CAST")
        (content as (LayoutScope, Composer, Int) -> Unit)(scope, composer, changed)
    }

    private val content: @Composable LayoutScope.() -> Unit = {
        if (!isHeader.value) {
            // Header rows show no checkbox, so only their text and avatar are laid out.
            ComposeCheckBox(
                modifier = Modifier.layoutId(ids[0]),
                checked = checkStatus.value,
                enabled = stateEnabled.value,
                circleCheckBox = circleCheckBox
            ) { checked ->
                if (!checked || model.proceedCheck == null || model.proceedCheck?.invoke(selectedIds.size, true) == true) {
                    // This runs only when the change passes the guard: unchecking is always
                    // accepted, and checking is accepted when proceedCheck is null or returns true
                    // for the current selectedIds size. For example, if proceedCheck returns false
                    // for 3, tapping an unchecked box while three ids are selected leaves
                    // checkStatus false and updateCheck is not called. The local state is set
                    // before the callback is told.
                    checkStatus.value = checked
                    updateCheck(checked)
                }
            }
        }
        if (isEmployee) {
            // Only employee rows get an avatar, fixed at 45 resized units high.
            ComposeAvatar(
                modifier = Modifier
                    .layoutId(ids[1])
                    .height(45.resize()),
                avatar = userKeys().firstOrNull {
                    // Picks the first user key that has a non-null field on the action. The
                    // emptiness test below checks the key name, not its value, and the value is
                    // then read again. When no key matches, avatar is null.
                    action.getFieldValue(it) != null
                }?.takeIf { it.isNotEmpty() }?.let {
                    action.getFieldValue(it)?.toString()
                },
                id = itemId(action, model.selectType),
                name = itemName(action, model.selectType)
            )
        }
        when (model.selectType) {
            "case" -> {
                // Case rows stack the title and up to two detail lines, with semiHMargin between
                // them.
                Column(
                    modifier = Modifier.layoutId(ids[2]),
                    verticalArrangement = Arrangement.spacedBy(semiHMargin())
                ) {
                    // The serial id is shown on its own line below, so it is left out of the title
                    ComposeBodyText(
                        text = itemName(action, model.selectType, serialKey = null),
                        color = textColor.value,
                        style = textStyle.value,
                        textAlign = TextAlign.Start
                    )
                    // serialId is preferred over caseSerialId. The line is skipped entirely when
                    // both are missing or empty.
                    fieldText("serialId", "caseSerialId")?.let {
                        ComposeContentText(
                            text = it,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The client line is skipped when clientName is missing or empty.
                    fieldText("clientName")?.let {
                        ComposeContentText(
                            text = it,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
            "currency" -> {
                // The name takes all remaining width through weight 1f, which pushes the display
                // text to the end of the row.
                Row(modifier = Modifier.layoutId(ids[2])) {
                    ComposeBodyText(
                        modifier = Modifier.weight(1f),
                        text = itemName(action, model.selectType),
                        color = textColor.value,
                        style = textStyle.value
                    )
                    // displayName is preferred over displayText. Nothing is drawn when both are
                    // empty.
                    fieldText("displayName", "displayText")?.let {
                        ComposeContentText(
                            text = it,
                            color = textColor.value
                        )
                    }
                }
            }
            "employee" -> {
                // The single weighted column fills the row, which keeps the name and email
                // left-aligned across the full width.
                Row(modifier = Modifier.layoutId(ids[2])) {
                    Column(modifier = Modifier.weight(1f)) {
                        ComposeBodyText(
                            text = itemName(action, model.selectType),
                            color = textColor.value,
                            style = textStyle.value,
                            textAlign = TextAlign.Start
                        )
                        // The first non-empty address wins, in the order employeeEmailAddress,
                        // email, emailAddress.
                        fieldText("employeeEmailAddress", "email", "emailAddress")?.let {
                            ComposeContentText(
                                text = it,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
            "entityNames" -> {
                // The text column is weighted so that the tag keeps its natural width at the row's
                // end.
                Row(modifier = Modifier.layoutId(ids[2])) {
                    Column(modifier = Modifier.weight(1f)) {
                        ComposeBodyText(
                            text = itemName(action, model.selectType),
                            color = textColor.value,
                            style = textStyle.value,
                            textAlign = TextAlign.Start
                        )
                        fieldText("serialId")?.let {
                            ComposeContentText(
                                text = it,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // The tag receives the raw dataType and dataTypeText, either of which may be
                    // null when the field is absent.
                    ComposeTag(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        type = action.getFieldValue("dataType")?.toString(),
                        text = action.getFieldValue("dataTypeText")?.toString()
                    )
                }
            }
            else -> {
                // Every other selectType shows only the item name from itemName.
                ComposeBodyText(
                    modifier = Modifier.layoutId(ids[2]),
                    text = itemName(action, model.selectType),
                    color = textColor.value,
                    style = textStyle.value,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    // Value of the first key whose field on the action is not empty
    private fun fieldText(vararg keys: String): String? =
        keys.firstOrNull { !action.getFieldValue(it)?.toString().isNullOrEmpty() }?.let {
            // The winning field is read twice, once to test it and once to return it. For example,
            // serialId "" and caseSerialId "C-7" gives "C-7", and when every key is missing or
            // empty the result is null.
            action.getFieldValue(it)?.toString()
        }

    // Value of the first key whose entry in the map is not empty
    private fun Map<*, *>.firstText(vararg keys: String?): String? =
        keys.firstOrNull { !this[it]?.toString().isNullOrEmpty() }?.let {
            // Keys may be null, as with the default primaryKey in itemId. A map with no null key
            // returns null for that key, so it is skipped.
            this[it]?.toString()
        }

    /**
     * Finds the identifier of an item. A ResponseAction gives its condition and a Map is read by
     * selectType, while any other value, including a String, gives null. For hourPay, joining the
     * single key rate gives the rate text, or "" when it is missing, never null. For employee,
     * userId is preferred over id only when its String, Int, Long or Double value passes
     * isUsefulValue; values of any other type are skipped. For actualControllers, the whole map's
     * text is used.
     */
    private fun itemId(item: Any?, selectType: String?, primaryKey: String? = null): String? =
        when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> -> when (selectType) {
                "caseContractList", "case", "nickName", "invoiceCaseClient" -> item.firstText("id")
                "actions" -> item.firstText("name", "value")
                "comboBox" -> item.firstText("value", "id")
                "caseSerialId" -> item.firstText("sequenceNumber")
                "currency" -> item.firstText("code", "value", "id")
                "hourPay" -> arrayOf("rate").joinToString { item[it]?.toString().orEmpty() }
                "organization" -> item.firstText("id", "officeId")
                "employee" -> arrayOf("userId", "id").firstOrNull { key ->
                    when (val value = item[key]) {
                        is String -> value.isUsefulValue()
                        is Int -> value.isUsefulValue()
                        is Long -> value.isUsefulValue()
                        is Double -> value.isUsefulValue()
                        else -> false
                    }
                }?.let { item[it]?.toString() }
                "entityNames" -> item.firstText("id", "name")
                "actualControllers" -> item.toString()
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString {
                    // Missing keys become empty strings, so {value=1} gives "1, " and the result
                    // is never null.
                    item[it]?.toString().orEmpty()
                }
                else -> item.firstText(primaryKey, "id", "hash", "value")
            }
            else -> null
        }

    /**
     * Finds the display text of an item: a ResponseAction gives its displayName, a String is
     * returned as it is, and a Map is read by selectType. For client and case, the non-empty
     * serialKey value and name are joined with ":", so {serialId=A12, name=Lease} gives
     * "A12:Lease". With serialKey null, as in the case title above, the same map gives "Lease".
     * When both are empty the result is "" rather than null.
     */
    private fun itemName(item: Any?, selectType: String?, serialKey: String? = "serialId"): String? =
        when (item) {
            is ResponseAction -> item.displayName
            is String -> item
            is Map<*, *> -> when (selectType) {
                "caseContractList" -> item.firstText("title")
                "client", "case" -> arrayOf(serialKey, "name").mapNotNull { key ->
                    item[key]?.toString()?.takeIf { it.isNotEmpty() }
                }.joinToString(":")
                "actions" -> item.firstText("displayName", "description", "displayText")
                "comboBox" -> item.firstText("displayText", "name")
                "caseFolders" -> item.firstText("crumbs", "folderName", "name")
                "caseSerialId" -> item.firstText("sequenceNumberStr")
                "nickName" -> item.firstText("nickName")
                "invoiceCaseClient" -> item.firstText("regName")
                "currency" -> item.firstText("code", "value", "displayText", "name")
                "hourPay" -> item.firstText("rate")
                "organization" -> item.firstText("displayName")
                "employee" -> item.firstText(
                    "inChargeLawyerName",
                    "confirmLawyerName",
                    "lawyerName",
                    "employeeName",
                    "displayName",
                    "userName",
                    "name"
                )
                "entityNames", "actualControllers" -> item.firstText("name")
                "polymerizationFlowState" -> item.firstText("displayName")
                else -> item.firstText("displayName", "displayText", "name")
            }
            else -> null
        }
}

/*
 * Renders one selected chip: an optional avatar, a text label, and either a clear icon or a
 * spacer, all derived from the selected item. The item may be a ResponseAction, a plain String or
 * a Map. For maps, the selection type decides which keys are read, trying each key list in order
 * until one yields non-empty text. invoke writes contentTracker first and then lays out the pieces
 * using ids[0], ids[1] and ids[2], so ids needs at least three entries. Tapping the clear icon
 * passes the action to onUnSelected through a separate closure class.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2

import F.g_2
import N.J_2

import app.action.FieldNameConstants
import theme.ThemeColors

import app.codec.y3_2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6(
    private val contentTracker: o0_2<Unit>,
    private val ids: Array<String>,
    private val action: Any?,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Float,
    private val onUnSelected: ((Any?) -> Unit),
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This assignment happens on every run of invoke, before any content is emitted.
        contentTracker.value = Unit

        Box(
            modifier = y3_2.b(Modifier, ids[0]),
        ) {
            // Only employee selections show an avatar in front of the text
            when (model?.selectType) {
                "employee" -> {
                    // Walks pictureFieldNames in order and takes the first name whose
                    // getFieldValue result on the action is non-null. An empty name is dropped,
                    // and the chosen name's value is read again and turned into text. For example,
                    // if the first name yields null and the second yields "a.png", defaultText is
                    // "a.png".
                    val defaultText = FieldNameConstants.pictureFieldNames
                        .firstOrNull { getFieldValue(action, it) != null }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { getFieldValue(action, it)?.toString() }
                    // The avatar's condition and type come from the same action with type
                    // employee, so conditionFor tries userId before id.
                    ComposeAvatar(
                        modifier = d_2.r(Modifier, 30.resize()),
                        size = 30,
                        defaultText = defaultText,
                        condition = conditionFor(action, model?.selectType),
                        type = displayFor(action, model?.selectType) {
                            // displayFor only calls this transform in its enum branch, so with
                            // type employee it is passed but never called.
                            ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x4(it)
                        },
                    )
                }
            }
        }

            // The label is capped at maxLength 20. Its text is null when the action is not a
            // ResponseAction, String or Map.
            ComposeBodyText(
                modifier = y3_2.b(Modifier, ids[1]),
                text = displayFor(action, model?.selectType) {
                    ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x5(it)
                },
                maxLength = 20,
                color = J_2.a.current.a(),
            )

            // When disabled, a Spacer sized from iconSize takes the icon slot, so the chip offers
            // no clear action.
            if (stateEnabled) {
                Icon(
                    modifier = d_2.r(y3_2.b(Modifier, ids[2]).clip(g_2.e()), iconSize)
                        .clickable(
                            onClick = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x6(
                                onUnSelected,
                                action
                            )
                        ),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_clear),
                    contentDescription = null,
                    tint = ThemeColors.white,
                )
            } else {
                Spacer(
                    modifier = d_2.h(d_2.v(y3_2.b(Modifier, ids[2]), iconSize / 2), iconSize)
                )
            }
    }

    /**
     * Null and empty text both become null, so an empty value never wins a fallback. For example,
     * {"id": "", "hash": "h1"} in the default branch of conditionFor gives "h1".
     */
    private fun Any?.textOf(): String? = this?.toString()?.takeIf { it.isNotEmpty() }

    // First key whose value has non-empty text
    private fun Map<*, *>.firstText(keys: List<String?>): String? =
        keys.firstNotNullOfOrNull { this[it].textOf() }

    /**
     * Only String, Int, Long and Double are checked with isUsefulValue. Any other type, such as
     * Float or Boolean, counts as not useful.
     */
    private fun Any?.isUseful(): Boolean = when (this) {
        is String -> isUsefulValue()
        is Int -> isUsefulValue()
        is Long -> isUsefulValue()
        is Double -> isUsefulValue()
        else -> false
    }

    /**
     * Returns the toString of the first useful value. For example, {"userId": 42, "id": 7} gives
     * "42" when 42 passes isUsefulValue.
     */
    private fun Map<*, *>.firstUseful(keys: List<String>): String? =
        keys.firstNotNullOfOrNull { this[it].takeIf { value -> value.isUseful() }?.toString() }

    /**
     * A ResponseAction returns its own condition, and anything that is neither it nor a Map,
     * including a String, gives null. The default key list starts with a null key, so a null-keyed
     * entry is tried before id. The enum, hourPay and polymerizationFlowState branches join over
     * fixed key arrays using the default ", " separator, so polymerizationFlowState gives two
     * parts. actualControllers uses the whole map's toString.
     */
    private fun conditionFor(item: Any?, type: String?): String? = when (item) {
        is ResponseAction -> item.condition
        is Map<*, *> -> when (type) {
            "employee" -> item.firstUseful(listOf("userId", "id"))
            "case", "caseContractList", "nickName", "invoiceCaseClient" -> item["id"].textOf()
            "caseSerialId" -> item["sequenceNumber"].textOf()
            "entityNames" -> item.firstText(listOf("id", "name"))
            "organization" -> item.firstText(listOf("id", "officeId"))
            "actions" -> item.firstText(listOf("name", "value"))
            "comboBox" -> item.firstText(listOf("value", "id"))
            "currency" -> item.firstText(listOf("code", "value", "id"))
            "enum" -> arrayOf("key").joinToString(
                transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x3(item)
            )
            "hourPay" -> arrayOf("rate").joinToString(
                transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x2(item)
            )
            "actualControllers" -> item.toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString(
                transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x1(item)
            )
            else -> item.firstText(listOf(null, "id", "hash", "value"))
        }

        else -> null
    }

    /**
     * Unlike conditionFor, a String item is shown as it is. For case and client, serialId and name
     * are joined with ":" and missing parts are skipped: {"serialId": "S1", "name": "Acme"} gives
     * "S1:Acme", name alone gives "Acme", and neither gives an empty string rather than null.
     */
    private fun displayFor(
        item: Any?,
        type: String?,
        enumTransform: (Any) -> ((String) -> CharSequence),
    ): String? = when (item) {
        is ResponseAction -> item.displayName
        is String -> item
        is Map<*, *> -> when (type) {
            "employee" -> item.firstText(listOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name"))
            "case", "client" -> listOfNotNull(item["serialId"].textOf(), item["name"].textOf()).joinToString(":")
            "caseSerialId" -> item["sequenceNumberStr"].textOf()
            "caseFolders" -> item.firstText(listOf("crumbs", "folderName", "name"))
            "nickName" -> item["nickName"].textOf()
            "invoiceCaseClient" -> item["regName"].textOf()
            "entityNames", "actualControllers" -> item["name"].textOf()
            "actions" -> item.firstText(listOf("displayName", "description", "displayText"))
            "comboBox" -> item.firstText(listOf("displayText", "name"))
            "currency" -> item.firstText(listOf("code", "value", "displayText", "name"))
            "enum" -> arrayOf("description").joinToString(transform = enumTransform(item))
            "hourPay" -> item["rate"].textOf()
            "organization" -> item["displayName"].textOf()
            "caseContractList" -> item["title"].textOf()
            "polymerizationFlowState" -> item["displayName"].textOf()
            else -> item.firstText(listOf("displayName", "displayText", "name"))
        }

        else -> null
    }
}

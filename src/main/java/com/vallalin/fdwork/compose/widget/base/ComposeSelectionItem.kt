/*
 * Turns one selected value into a row: an avatar for employee selections, a display text, and
 * either a clear icon or a spacer. The value may be a ResponseAction, a plain String or a Map. Map
 * entries are read through type-specific key lists chosen by model.selectType. The small text
 * helpers take the first usable key or join several keys, and the condition and display-name
 * resolvers build on them. invoke() draws the pieces, and the clear icon hands the same action
 * back through onUnSelected.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.T2_2
import U1.a_2
import F.g_2
import V1.b0_2
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.codec.H_2
import app.codec.b

/**
 * ids must hold at least three entries, because invoke() reads indexes 0, 1 and 2. action is
 * resolved by selectType, and a null model means a null selectType, so only the fallback branches
 * run.
 */
class ComposeSelectionItem(
    private val ids: Array<String>,
    private val action: Any,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Float,
    private val onUnSelected: (Any) -> Unit
) {

    /**
     * Returns the entry's text, or null when the key is absent, maps to null or prints as empty;
     * for example {"id": ""} gives null for "id". The key may itself be null.
     */
    private fun nonEmptyText(map: Map<*, *>, key: String?): String? {
        return map[key]?.toString()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Keys are tried in list order and the first non-empty text wins, so the order sets priority:
     * {"code": "", "value": "USD"} with currency keys gives "USD".
     */
    private fun firstText(map: Map<*, *>, keys: List<String?>): String? {
        return keys.firstNotNullOfOrNull { nonEmptyText(map, it) }
    }

    /**
     * Skips missing or empty keys and joins the rest with ":". serialId 12 and name "A" give
     * "12:A", and name alone gives "A". When nothing matches, the result is an empty string rather
     * than null.
     */
    private fun joinText(map: Map<*, *>, keys: List<String>): String? {
        return keys.mapNotNull { nonEmptyText(map, it) }.joinToString(":")
    }

    // First key whose value counts as useful for its type
    private fun usefulText(map: Map<*, *>, keys: List<String>): String? {
        return keys.firstNotNullOfOrNull { key ->
            val value = map[key]
            // Only String, Int, Long and Double values are tested with isUsefulValue; any other
            // type, such as Boolean or a nested map, is skipped.
            val useful = when (value) {
                is String -> value.isUsefulValue()
                is Int -> value.isUsefulValue()
                is Long -> value.isUsefulValue()
                is Double -> value.isUsefulValue()
                else -> false
            }
            if (useful) value?.toString() else null
        }
    }

    /**
     * Resolves the value passed to ComposeAvatar as condition. Unlike the display-name resolvers,
     * a plain String item yields null here.
     */
    private fun conditionOf(item: Any, selectType: String?): String? {
        return when (item) {
            is ResponseAction -> { item.condition }
            !is Map<*, *> -> { null }
            else -> {
                // The single-key joinToString branches reduce to item[key].toString(), so a
                // missing key produces the text "null". polymerizationFlowState joins value and
                // name with the default ", " separator, for example "1, Open". actualControllers
                // uses the whole map's toString.
                when (selectType) {
                    "enum" -> { arrayOf("key").joinToString { item[it].toString() } }
                    "currency" -> { firstText(item, listOf("code", "value", "id")) }
                    "organization" -> { firstText(item, listOf("id", "officeId")) }
                    "entityNames" -> { firstText(item, listOf("id", "name")) }
                    "actualControllers" -> { item.toString() }
                    "employee" -> { usefulText(item, listOf("userId", "id")) }
                    "hourPay" -> { arrayOf("rate").joinToString { item[it].toString() } }
                    "comboBox" -> { firstText(item, listOf("value", "id")) }
                    "actions" -> { firstText(item, listOf("name", "value")) }
                    "case" -> { firstText(item, listOf("id")) }
                    "caseSerialId" -> { firstText(item, listOf("sequenceNumber")) }
                    "caseContractList" -> { firstText(item, listOf("id")) }
                    "nickName" -> { firstText(item, listOf("id")) }
                    "invoiceCaseClient" -> { firstText(item, listOf("id")) }
                    "polymerizationFlowState" -> { arrayOf("value", "name").joinToString { item[it].toString() } }
                    else -> { firstText(item, listOf(null, "id", "hash", "value")) }
                }
            }
        }
    }

    /**
     * Feeds the avatar's displayText. For a String item, the string itself is the name.
     */
    private fun displayNameOf1(item: Any, selectType: String?): String? {
        return when (item) {
            is ResponseAction -> { item.displayName }
            is String -> { item }
            !is Map<*, *> -> { null }
            else -> {
                // Computed before the type switch but used only by the else branch, for unknown or
                // null selectTypes.
                val generic = firstText(item, listOf("displayName", "displayText", "name"))
                when (selectType) {
                    "caseFolders" -> { firstText(item, listOf("crumbs", "folderName", "name")) }
                    "caseSerialId" -> { firstText(item, listOf("sequenceNumberStr")) }
                    "enum" -> { arrayOf("description").joinToString { item[it].toString() } }
                    "currency" -> { firstText(item, listOf("code", "value", "displayText", "name")) }
                    "organization" -> { firstText(item, listOf("displayName")) }
                    "entityNames" -> { firstText(item, listOf("name")) }
                    "client" -> { joinText(item, listOf("serialId", "name")) }
                    "actualControllers" -> { firstText(item, listOf("name")) }
                    "employee" -> {
                        // Key order sets priority: the in-charge lawyer name wins over the other
                        // lawyer and employee names, with the generic name keys last.
                        firstText(item, listOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name"))
                    }
                    "hourPay" -> { firstText(item, listOf("rate")) }

                    "actions" -> { firstText(item, listOf("displayName", "description", "displayText")) }
                    "comboBox" -> { firstText(item, listOf("displayText", "name")) }

                    "case" -> { joinText(item, listOf("serialId", "name")) }
                    "caseContractList" -> { firstText(item, listOf("title")) }
                    "nickName" -> { firstText(item, listOf("nickName")) }
                    "invoiceCaseClient" -> { firstText(item, listOf("regName")) }
                    "polymerizationFlowState" -> { firstText(item, listOf("displayName")) }
                    else -> { generic }
                }
            }
        }
    }

    /**
     * Same lookup table as displayNameOf1, but its result feeds the body text rather than the
     * avatar.
     */
    private fun displayNameOf2(item: Any, selectType: String?): String? {
        return when (item) {
            is ResponseAction -> { item.displayName }
            is String -> { item }
            !is Map<*, *> -> { null }
            else -> {
                val generic = firstText(item, listOf("displayName", "displayText", "name"))
                when (selectType) {
                    "caseFolders" -> { firstText(item, listOf("crumbs", "folderName", "name")) }
                    "caseSerialId" -> { firstText(item, listOf("sequenceNumberStr")) }
                    "enum" -> { arrayOf("description").joinToString { item[it].toString() } }
                    "currency" -> { firstText(item, listOf("code", "value", "displayText", "name")) }
                    "organization" -> { firstText(item, listOf("displayName")) }
                    "entityNames" -> { firstText(item, listOf("name")) }
                    "client" -> { joinText(item, listOf("serialId", "name")) }
                    "actualControllers" -> { firstText(item, listOf("name")) }
                    "employee" -> {
                        firstText(item, listOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name"))
                    }
                    "hourPay" -> { firstText(item, listOf("rate")) }

                    "actions" -> { firstText(item, listOf("displayName", "description", "displayText")) }
                    "comboBox" -> { firstText(item, listOf("displayText", "name")) }

                    "case" -> { joinText(item, listOf("serialId", "name")) }
                    "caseContractList" -> { firstText(item, listOf("title")) }
                    "nickName" -> { firstText(item, listOf("nickName")) }
                    "invoiceCaseClient" -> { firstText(item, listOf("regName")) }
                    "polymerizationFlowState" -> { firstText(item, listOf("displayName")) }
                    else -> { generic }
                }
            }
        }
    }

    /**
     * Emits the avatar box, body text and trailing control in that order; which layout holds them
     * is decided by the caller.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.b(ids[0]),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the "employee" selection shows an avatar. For every other selectType the box
            // stays empty but still carries ids[0].
            when (model?.selectType) {
                "employee" -> {
                    // The avatar gets a fixed size of 30, and the modifier receives the same 30
                    // passed through resize().
                    ComposeAvatar(
                        modifier = Modifier.r(30.resize()),
                        size = 30,
                        // Value of the first listed field the action carries
                        url = b0_2.b().firstOrNull { action.getFieldValue(it) != null }
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { action.getFieldValue(it)?.toString() },
                        condition = conditionOf(action, model?.selectType),
                        displayText = displayNameOf1(action, model?.selectType)
                    )
                }
            }
        }

        // The text can wrap to at most 20 lines. A null display name is passed through unchanged.
        ComposeBodyText(
            modifier = Modifier.b(ids[1]),
            text = displayNameOf2(action, model?.selectType),
            textColor = J_2.a.current.a(),
            maxLines = 20
        )
        // When enabled, the trailing slot is a clickable clear icon that passes the whole action,
        // not its condition, to onUnSelected.
        if (stateEnabled) {
            // The icon's side is iconSize in dp and it is clipped by the g_2.e() shape.
            T2_2.c(
                ImageVector.vectorResource(R.drawable.ic_clear),
                null,
                Modifier
                    .b(ids[2])
                    .clip(g_2.e())
                    .r(iconSize.dp)
                    .clickable { onUnSelected(action) },
                a_2.b()
            )
        } else {
            // When disabled, ids[2] still gets an element so the row keeps a slot there. It is
            // sized from iconSize/2 and iconSize, so iconSize 24 gives 12.dp and 24.dp.
            H_2.a(
                Modifier
                    .b(ids[2])
                    .v((iconSize / 2).dp)
                    .h(iconSize.dp)
            )
        }
    }
}

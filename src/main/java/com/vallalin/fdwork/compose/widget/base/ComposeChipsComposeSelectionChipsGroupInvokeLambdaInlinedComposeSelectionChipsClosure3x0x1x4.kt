/*
 * Draws one selected chip in a row: an avatar for the "employee" select type, the item's display
 * text, and then either a clear icon or a blank spacer. The chip is a composable function object
 * built from the test-tag ids, the selected item, the model and an unselect callback. The private
 * helpers below read text from the item, which may be a ResponseAction, a String or a map, using
 * key lists that depend on the model's selectType. The clear icon's click handler is built from
 * onUnSelected and the item.
 */
package com.vallalin.fdwork.compose.widget.base

import F.g_2
import N.J_2
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import app.action.FieldNameConstants
import theme.ThemeColors

/**
 * ids needs at least three entries, because indexes 0, 1 and 2 become the test tags of the box,
 * the text and the trailing icon or spacer. iconSize is read as dp.
 */
class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4(
    private val ids: Array<String>,
    private val action: Any?,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Float,
    private val onUnSelected: (Any?) -> Unit,
) : @Composable () -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.testTag(ids[0]),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only "employee" has a branch, so a null model or any other select type leaves the
            // box empty.
            when (model?.selectType) {
                "employee" -> {
                    val avatarSize = 30.resize()
                    // First field name that holds a value on the action
                    val key = FieldNameConstants.pictureFieldNames()
                        .firstOrNull { getFieldValue(action, it) != null }
                        ?.takeIf(String::isNotEmpty)
                    // pictureId is null when no picture field name has a value on the item. The
                    // condition comes from conditionOf, which gives the same value for a
                    // ResponseAction and switches on selectType for a map.
                    ComposeAvatar(
                        Modifier.size(avatarSize),
                        30,
                        pictureId = key?.let { getFieldValue(action, it) }?.toString(),
                        condition = conditionOf(action, model?.selectType),
                        value = displayNameOf(
                            action,
                            model?.selectType,
                            ::ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x4,
                        ),
                    )
                }
            }
        }
        // Uses the same lookup as the avatar's value, but passes a different factory, which only
        // the "enum" branch of displayNameOf uses.
        ComposeBodyText(
            modifier = Modifier.testTag(ids[1]),
            text = displayNameOf(
                action,
                model?.selectType,
                ::ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x5,
            ),
            maxLength = 20,
            color = J_2.a.current.a(),
        )

        // When disabled, a spacer keeps the ids[2] tag and reserves half the icon's width at full
        // height; for example, iconSize 16 gives a spacer 8dp wide and 16dp high.
        if (stateEnabled) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .testTag(ids[2])
                    .clip(g_2.e())
                    .size(iconSize.dp)
                    .clickable(
                        onClick = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x6(
                            onUnSelected,
                            action,
                        ),
                    ),
                tint = ThemeColors.iconTint(),
            )
        } else {
            Spacer(
                Modifier
                    .testTag(ids[2])
                    .width((iconSize / 2).dp)
                    .height(iconSize.dp),
            )
        }
    }
}

/**
 * Gives null for a missing key, a null value or a value whose string form is empty; for example,
 * {"id": 5} gives "5" and {"id": ""} gives null.
 */
private fun Map<*, *>.textOf(key: Any?): String? =
    this[key]?.toString()?.takeIf(String::isNotEmpty)

/**
 * Tries the keys in list order and returns the first non-empty text. A null key is allowed,
 * because the list is List<*>.
 */
private fun Map<*, *>.firstTextOf(keys: List<*>): String? =
    keys.firstNotNullOfOrNull { textOf(it) }

/**
 * Looks up every key first, then keeps only String, Int, Long or Double values that isUsefulValue
 * accepts. Any other value, null included, is skipped, and the first match is returned as a
 * string.
 */
private fun Map<*, *>.firstUsefulOf(keys: List<String>): String? =
    keys.map { this[it] }
        .firstOrNull { value ->
            when (value) {
                is String -> isUsefulValue(value)
                is Int -> isUsefulValue(value)
                is Long -> isUsefulValue(value)
                is Double -> isUsefulValue(value)
                else -> false
            }
        }
        ?.toString()

/** Resolves the condition value of [action] according to [selectType]. */
private fun conditionOf(
    action: Any?,
    selectType: String?,
): String? {
    // A ResponseAction ignores selectType entirely.
    if (action is ResponseAction) return action.condition
    // Anything that is neither a ResponseAction nor a map, including a plain String, gives null
    // here.
    val map = action as? Map<*, *> ?: return null
    // The "enum", "hourPay" and "polymerizationFlowState" branches map their key names through a
    // transform object built from the item. With two keys, the results are joined with
    // joinToString's default ", " separator. "actualControllers" returns the whole map's toString.
    return when (selectType) {
        "caseContractList", "case", "nickName", "invoiceCaseClient" -> map.textOf("id")
        "actions" -> map.firstTextOf(listOf("name", "value"))
        "comboBox" -> map.firstTextOf(listOf("value", "id"))
        "caseSerialId" -> map.textOf("sequenceNumber")
        "enum" -> arrayOf("key").joinToString(
            transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x3(action),
        )
        "currency" -> map.firstTextOf(listOf("code", "value", "id"))
        "hourPay" -> arrayOf("rate").joinToString(
            transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x2(action),
        )
        "organization" -> map.firstTextOf(listOf("id", "officeId"))
        "employee" -> map.firstUsefulOf(listOf("userId", "id"))
        "entityNames" -> map.firstTextOf(listOf("id", "name"))
        "actualControllers" -> action.toString()
        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(
            transform = ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x1(action),
        )
        else -> map.firstTextOf(listOf(null, "id", "hash", "value"))
    }
}

/**
 * Resolves the display text of [action] according to [selectType];
 * [enumTransformOf] builds the transform used for the "enum" type.
 */
private fun displayNameOf(
    action: Any?,
    selectType: String?,
    enumTransformOf: (Any?) -> (String) -> CharSequence,
): String? {
    // Unlike conditionOf, a plain String item is its own display text.
    if (action is ResponseAction) return action.displayName
    if (action is String) return action
    val map = action as? Map<*, *> ?: return null
    // For "client" and "case", missing parts are dropped before joining with ":". For example,
    // serialId "A1" and name "X" give "A1:X", name alone gives "X", and neither gives "" rather
    // than null.
    return when (selectType) {
        "caseContractList" -> map.textOf("title")
        "client", "case" -> listOf("serialId", "name").mapNotNull(map::textOf).joinToString(":")
        "actions" -> map.firstTextOf(listOf("displayName", "description", "displayText"))
        "comboBox" -> map.firstTextOf(listOf("displayText", "name"))
        "caseFolders" -> map.firstTextOf(listOf("crumbs", "folderName", "name"))
        "caseSerialId" -> map.textOf("sequenceNumberStr")
        "enum" -> arrayOf("description").joinToString(transform = enumTransformOf(action))
        "nickName" -> map.textOf("nickName")
        "invoiceCaseClient" -> map.textOf("regName")
        "currency" -> map.firstTextOf(listOf("code", "value", "displayText", "name"))
        "hourPay" -> map.textOf("rate")
        "organization" -> map.textOf("displayName")
        "employee" -> map.firstTextOf(listOf(
            "inChargeLawyerName",
            "confirmLawyerName",
            "lawyerName",
            "employeeName",
            "displayName",
            "userName",
            "name",
        ))
        "entityNames" -> map.textOf("name")
        "actualControllers" -> map.textOf("name")
        "polymerizationFlowState" -> map.textOf("displayName")
        else -> map.firstTextOf(listOf("displayName", "displayText", "name"))
    }
}

/*
 * Renders one selected item as a chip body: an employee avatar when the select type is employee, a
 * text label, and then either a clear icon or a spacer. The item arrives as an untyped value that
 * may be a ResponseAction, a String or a Map. For a Map, the avatar and label fields are read
 * through key lists chosen by selectType, and each list is tried in order until a non-empty value
 * turns up. invoke reads the constructor inputs on every composition, writes to the shared tracker
 * state, and hands the same item back through onUnSelected when the clear icon is tapped. Test
 * tags come from the first three entries of ids.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import app.action.FieldNameConstants
import shapes.BorderColors
import theme.ThemeColors
import app.codec.Spacer
import widget.testTag

/**
 * Holds everything one chip needs so the caller can build it once and call it like a composable.
 * ids must have at least three entries, since indexes 0, 1 and 2 tag the avatar box, the label and
 * the trailing icon or spacer; fewer entries throw when invoke runs. action is the selected item
 * itself and is passed back unchanged to onUnSelected. iconSize sets the size of both the clear
 * icon and the spacer that stands in for it.
 */
internal class ComposeSelectionChipContent(
    private val contentTracker: MutableState<Unit>,
    private val ids: Array<String>,
    private val action: Any?,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Dp,
    private val onUnSelected: (Any?) -> Unit
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(). It emits the Box, the label and the trailing element into the caller's layout
     * scope, so the caller decides whether they sit in a row, a column or a stack.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content. Whether readers of
        // contentTracker are notified depends on the equality policy the state was created with;
        // under a structural policy, writing an equal Unit changes nothing.
        contentTracker.value = Unit
        // The Box wraps only the avatar, so for any selectType other than employee it is an empty
        // box that still carries the ids[0] tag.
        Box(
            modifier = Modifier.testTag(ids[0])
        ) {
            // The avatar appears only when model is non-null and selectType is exactly employee; a
            // null model fails the comparison, so no avatar is shown. Inside this block model is
            // known to be non-null, which is why later lookups read model.selectType without a
            // safe call.
            if (model?.selectType == "employee") {
                // The avatar's drawn size comes from resize(30) through the modifier, while the
                // size argument below passes the raw 30.
                val avatarSize = resize(30)
                // To get the picture name, the code takes the first name in pictureFieldNames
                // whose value in action is non-null, drops it if the field name itself is empty,
                // and then reads that value again as a string.
                ComposeAvatar(
                    size = 30,
                    name = FieldNameConstants.pictureFieldNames
                        .firstOrNull { getFieldValue(action, it) != null }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { getFieldValue(action, it)?.toString() },
                    condition = when {
                        // A ResponseAction supplies its own condition; a String or any other
                        // non-Map value gives a null condition.
                        action is ResponseAction -> action.condition
                        // The condition is chosen per selectType, and since this block runs only
                        // for employee, a Map here resolves through the employee branch. Most
                        // branches try keys in order or read a single key, keeping only non-empty
                        // strings. The joinToString branches always yield a string: for
                        // polymerizationFlowState, value A and name B give "A, B", and a missing
                        // value gives ", B".
                        action is Map<*, *> -> when (model.selectType) {
                            "actions" -> arrayOf("name", "value").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "currency" -> arrayOf("code", "value", "id").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "employee" -> {
                                // 员工选择器 - 从 userId 或 id 获取 userId
                                arrayOf("userId", "id").firstNotNullOfOrNull {
                                    // For employee, userId is tried before id. Only String, Int,
                                    // Long and Double values count, and only when isUsefulValue
                                    // accepts them. Any other type, such as a Boolean or a nested
                                    // map, yields null, so the next key is tried.
                                    val v = (action as Map<*, *>)[it]
                                    // Numbers become text through toString, so a Double id of 42.0
                                    // gives the condition "42.0", not "42".
                                    when (v) {
                                        is String -> if (isUsefulValue(v)) v else null
                                        is Int -> if (isUsefulValue(v)) v.toString() else null
                                        is Long -> if (isUsefulValue(v)) v.toString() else null
                                        is Double -> if (isUsefulValue(v)) v.toString() else null
                                        else -> null
                                    }
                                }
                            }
                            "organization" -> arrayOf("id", "officeId").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "comboBox" -> arrayOf("value", "id").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "case" -> (action as Map<*, *>)["id"]?.toString()?.takeIf { it.isNotEmpty() }
                            "caseSerialId" -> (action as Map<*, *>)["sequenceNumber"]?.toString()?.takeIf { it.isNotEmpty() }
                            "caseContractList" -> (action as Map<*, *>)["id"]?.toString()?.takeIf { it.isNotEmpty() }
                            "invoiceCaseClient" -> (action as Map<*, *>)["id"]?.toString()?.takeIf { it.isNotEmpty() }
                            "nickName" -> (action as Map<*, *>)["id"]?.toString()?.takeIf { it.isNotEmpty() }
                            "hourPay" -> arrayOf("rate").joinToString {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() } ?: ""
                            }
                            "enum" -> arrayOf("key").joinToString {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() } ?: ""
                            }
                            "entityNames" -> arrayOf("id", "name").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "polymerizationFlowState" -> arrayOf("value", "name").joinToString {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() } ?: ""
                            }
                            "actualControllers" -> action.toString()
                            else -> arrayOf<String?>(
                                null, "id", "hash", "value"
                            ).firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                        }
                        else -> null
                    },
                    modifier = Modifier.size(avatarSize),
                    displayName = when {
                        // The avatar's display name follows the same per-type tables as the label
                        // text below. The two are written out separately, so a key change in one
                        // does not reach the other.
                        action is ResponseAction -> action.displayName
                        // A plain String is shown as it is.
                        action is String -> action
                        // The case and client types join the non-empty values of serialId and name
                        // with a colon. So serialId C-12 with name Smith gives C-12:Smith, a name
                        // alone gives Smith, and neither gives an empty string.
                        action is Map<*, *> -> when (model.selectType) {
                            "actions" -> arrayOf(
                                "displayName", "description","displayText"
                            ).firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                            "currency" -> arrayOf(
                                "code", "value", "displayText", "name"
                            ).firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                            "case" -> listOf("serialId", "name").mapNotNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }.joinToString(":")
                            "employee" -> arrayOf(
                                "inChargeLawyerName", "confirmLawyerName",
                                "lawyerName", "employeeName",
                                "displayName", "userName", "name"
                            ).firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                            "caseSerialId" -> (action as Map<*, *>)["sequenceNumberStr"]?.toString()?.takeIf { it.isNotEmpty() }
                            "organization" -> (action as Map<*, *>)["displayName"]?.toString()?.takeIf { it.isNotEmpty() }
                            "comboBox" -> arrayOf("displayText", "name").firstNotNullOfOrNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }
                            "caseFolders" -> arrayOf(
                                "crumbs",
                                "folderName",
                                "name",
                            ).firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                            "caseContractList" -> (action as Map<*, *>)["title"]?.toString()?.takeIf { it.isNotEmpty() }
                            "invoiceCaseClient" -> (action as Map<*, *>)["regName"]?.toString()?.takeIf { it.isNotEmpty() }
                            "client" -> listOf("serialId", "name").mapNotNull {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                            }.joinToString(":")
                            "nickName" -> (action as Map<*, *>)["nickName"]?.toString()?.takeIf { it.isNotEmpty() }
                            "hourPay" -> (action as Map<*, *>)["rate"]?.toString()?.takeIf { it.isNotEmpty() }
                            // ✅ 枚举类型：显示 description（而不是 key）
                            "enum" -> arrayOf("description").joinToString {
                                (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() } ?: ""
                            }
                            "entityNames" -> (action as Map<*, *>)["name"]?.toString()?.takeIf { it.isNotEmpty() }
                            "actualControllers" -> (action as Map<*, *>)["name"]?.toString()?.takeIf { it.isNotEmpty() }
                            "polymerizationFlowState" -> (action as Map<*, *>)["displayName"]?.toString()?.takeIf { it.isNotEmpty() }
                            else -> arrayOf("displayName", "displayText", "name").firstNotNullOfOrNull { key ->
                                (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                            }
                        }
                        else -> null
                    }
                )
            }
        }
        // The label is emitted after the Box, in the caller's scope, at text size 20.
        ComposeBodyText(
            text = when {
                // A ResponseAction shows its displayName whatever the selectType is.
                action is ResponseAction -> action.displayName
                action is String -> action
                // Unlike in the avatar block, model may be null here. when(null) matches no named
                // case, so a Map with no model falls to the else branch and is labelled by
                // displayName, then displayText, then name. A Map in which every key misses gives
                // null text.
                action is Map<*, *> -> when (model?.selectType) {
                    "actions" -> arrayOf("displayName", "description","displayText").firstNotNullOfOrNull {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                    }
                    "currency" -> arrayOf("code", "value", "displayText", "name").firstNotNullOfOrNull {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                    }
                    "case" -> listOf("serialId", "name").mapNotNull {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                    }.joinToString(":")
                    "caseFolders" -> arrayOf(
                        "crumbs",
                        "folderName",
                        "name",
                    ).firstNotNullOfOrNull { key ->
                        (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                    }
                    "employee" -> arrayOf(
                        "inChargeLawyerName", "confirmLawyerName",
                        "lawyerName", "employeeName",
                        "displayName", "userName", "name"
                    ).firstNotNullOfOrNull { key ->
                        (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                    }
                    "caseSerialId" -> (action as Map<*, *>)["sequenceNumberStr"]?.toString()?.takeIf { it.isNotEmpty() }
                    "organization" -> (action as Map<*, *>)["displayName"]?.toString()?.takeIf { it.isNotEmpty() }
                    "comboBox" -> arrayOf("displayText", "name").firstNotNullOfOrNull {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                    }
                    "caseContractList" -> (action as Map<*, *>)["title"]?.toString()?.takeIf { it.isNotEmpty() }
                    "invoiceCaseClient" -> (action as Map<*, *>)["regName"]?.toString()?.takeIf { it.isNotEmpty() }
                    "client" -> listOf("serialId", "name").mapNotNull {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() }
                    }.joinToString(":")
                    "nickName" -> (action as Map<*, *>)["nickName"]?.toString()?.takeIf { it.isNotEmpty() }
                    "hourPay" -> (action as Map<*, *>)["rate"]?.toString()?.takeIf { it.isNotEmpty() }
                    // ✅ 枚举类型：显示 description
                    "enum" -> arrayOf("description").joinToString {
                        (action as Map<*, *>)[it]?.toString()?.takeIf { s -> s.isNotEmpty() } ?: ""
                    }
                    "entityNames" -> (action as Map<*, *>)["name"]?.toString()?.takeIf { it.isNotEmpty() }
                    "actualControllers" -> (action as Map<*, *>)["name"]?.toString()?.takeIf { it.isNotEmpty() }
                    "polymerizationFlowState" -> (action as Map<*, *>)["displayName"]?.toString()?.takeIf { it.isNotEmpty() }
                    else -> arrayOf("displayName", "displayText","name").firstNotNullOfOrNull { key ->
                        (action as Map<*, *>)[key]?.toString()?.takeIf { it.isNotEmpty() }
                    }
                }
                else -> null
            },
            modifier = Modifier.testTag(ids[1]),
            size = 20,
            textColor = J_2.a.current.a()
        )
        // The trailing element carries the ids[2] tag in both states, so the tag can be found
        // whether or not the chip is removable.
        if (stateEnabled) {
            // Tapping the icon hands back the same action value this chip was built with; the chip
            // itself changes no selection state. Modifier order matters here: clip comes before
            // clickable, so the press feedback is clipped to the shape. size also comes before
            // clickable, so the touch area equals iconSize.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .testTag(ids[2])
                    .clip(BorderColors.shape())
                    .size(iconSize)
                    .clickable { onUnSelected(action) },
                tint = ThemeColors.tint()
            )
        } else {
            // When the chip is disabled, a spacer half as wide as the icon and just as tall holds
            // the trailing room; with an iconSize of 24 dp it takes 12 dp by 24 dp.
            Spacer(
                modifier = Modifier
                    .testTag(ids[2])
                    .width(iconSize / 2)
                    .height(iconSize)
            )
        }
    }
}

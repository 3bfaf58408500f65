/*
 * Renders the body of one selected-item chip: an avatar for employee selections, a text label, and
 * either a tappable clear icon or a blank spacer. The private helpers turn the selected action
 * into two strings, a condition (an id-like value) and a display label. A ResponseAction supplies
 * both directly, while a Map is searched with a key list chosen by selectType. invoke reads
 * selectType from model, tags its three children with ids[0], ids[1] and ids[2], and hands the
 * action back through onUnSelected when the clear icon is tapped.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.action.FieldNameConstants
import app.codec.Spacer
import app.codec.testTag
import app.model.nav.Icon
import app.model.nav.LocalColorScheme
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
import shape.BorderColors
import colors.ThemeColors

/**
 * Because null comes first, a map holding a non-empty value under a null key makes the generic
 * lookup return null at once and never falls through to "id", "hash" or "value".
 */
private val GENERIC_KEYS = arrayOf(null, "id", "hash", "value")

/** First non-empty value of [keys] in this map, in lookup order; a matching null key yields null. */
private fun Map<*, *>.firstNonEmpty(vararg keys: String?): String? {
    // Values are compared through toString, so a number counts as non-empty; for {"name": "",
    // "value": 7} with keys ("name", "value") the empty name is skipped and "7" is returned.
    for (k in keys) {
        val v = this[k]?.toString()
        if (!v.isNullOrEmpty()) return if (k != null) v else null
    }
    // Reached when no key holds a non-empty value, including for an empty map.
    return null
}

/** Non-empty values of [keys] joined by ":" (serialId:name style). */
private fun Map<*, *>.joinedNonEmpty(vararg keys: String): String =
    keys.mapNotNull { this[it]?.toString()?.takeIf(String::isNotEmpty) }.joinToString(":")

/**
 * Only String, Int, Long and Double are passed to isUsefulValue; any other type, and null, counts
 * as not useful.
 */
private fun isUsefulAny(value: Any?): Boolean = when (value) {
    is String -> value.isUsefulValue()
    is Int -> value.isUsefulValue()
    is Long -> value.isUsefulValue()
    is Double -> value.isUsefulValue()
    else -> false
}

/** First value of [keys] in this map that passes [isUsefulValue]. */
private fun Map<*, *>.firstUsefulValue(vararg keys: String): String? {
    // Unlike firstNonEmpty, this tests the raw typed value and converts it to a string only once
    // it passes, so for employee {"userId": 0, "id": 5} the result depends on what isUsefulValue
    // says about 0.
    for (k in keys) {
        val v = this[k]
        if (isUsefulAny(v)) return v?.toString()
    }
    return null
}

/** Derive the condition value for a selected [action] of [selectType]. */
private fun conditionOf(action: Any?, selectType: String?): String? = when (action) {
    is ResponseAction -> action.condition
    is Map<*, *> -> when (selectType) {
        "caseContractList", "case", "nickName", "invoiceCaseClient" -> action.firstNonEmpty("id")
        "caseSerialId" -> action.firstNonEmpty("sequenceNumber")
        "actions" -> action.firstNonEmpty("name", "value")
        "comboBox" -> action.firstNonEmpty("value", "id")
        "currency" -> action.firstNonEmpty("code", "value", "id")
        "organization" -> action.firstNonEmpty("id", "officeId")
        "employee" -> action.firstUsefulValue("userId", "id")
        "entityNames" -> action.firstNonEmpty("id", "name")
        "actualControllers" -> action.toString()
        "polymerizationFlowState" -> arrayOf("value", "name").joinToString { action[it]?.toString().orEmpty() }
        "enum" -> arrayOf("key").joinToString { action[it]?.toString().orEmpty() }
        "hourPay" -> arrayOf("rate").joinToString { action[it]?.toString().orEmpty() }
        // A null selectType uses the same generic keys as an unknown type. The single-key
        // joinToString branches above yield "" rather than null when the key is missing, and
        // two-key branches use ", ", so value "A" with no name gives "A, ".
        null -> action.firstNonEmpty(*GENERIC_KEYS)
        else -> action.firstNonEmpty(*GENERIC_KEYS)
    }
    else -> null
}

/** Derive the display label for a selected [action] of [selectType]. */
private fun displayNameOf(action: Any?, selectType: String?): String? = when (action) {
    is ResponseAction -> action.displayName
    is String -> action
    is Map<*, *> -> when (selectType) {
        "client", "case" -> action.joinedNonEmpty("serialId", "name")
        "caseFolders" -> action.firstNonEmpty("crumbs", "folderName", "name")
        "caseSerialId" -> action.firstNonEmpty("sequenceNumberStr")
        "employee" -> action.firstNonEmpty("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
        "comboBox" -> action.firstNonEmpty("displayText", "name")
        "nickName" -> action.firstNonEmpty("nickName")
        "organization" -> action.firstNonEmpty("displayName")
        "caseContractList" -> action.firstNonEmpty("title")
        "currency" -> action.firstNonEmpty("code", "value", "displayText", "name")
        "hourPay" -> action.firstNonEmpty("rate")
        "enum" -> arrayOf("description").joinToString { action[it]?.toString().orEmpty() }
        "invoiceCaseClient" -> action.firstNonEmpty("regName")
        "actions" -> action.firstNonEmpty("displayName", "description", "displayText")
        "entityNames", "actualControllers" -> action.firstNonEmpty("name")
        "polymerizationFlowState" -> action.firstNonEmpty("displayName")
        // A ResponseAction or String passes through unchanged, any other non-Map action gives
        // null, and for "client" joinedNonEmpty turns serialId "C12" and name "Smith" into
        // "C12:Smith", or "Smith" alone when serialId is missing.
        null -> action.firstNonEmpty("displayName", "displayText", "name")
        else -> action.firstNonEmpty("displayName", "displayText", "name")
    }
    else -> null
}

/**
 * ids must hold at least three tags, because invoke reads indexes 0, 1 and 2, and a shorter array
 * throws.
 */
class ComposeSelectorChipContent(
    private val contentTracker: MutableState<Unit>,
    private val ids: Array<String>,
    private val action: Any,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Dp,
    private val onUnSelected: (Any) -> Unit,
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // With no model, selectType is null, so no avatar is drawn and both helpers fall back to
        // their generic keys.
        val selectType = model?.selectType

        Box(modifier = Modifier.testTag(ids[0])) {
            // The avatar is only shown for employee selections
            when (selectType) {
                "employee" -> {
                    // The url comes from the first picture field whose value is non-null. The
                    // isNotEmpty check applies to that field name, not to its value, and userId
                    // takes the first useful value of "userId" or "id".
                    ComposeAvatar(
                        modifier = Modifier.size(30.resize()),
                        size = 30,
                        url = FieldNameConstants.pictureFieldNames
                            .firstOrNull { key -> getFieldValue(action, key) != null }
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { getFieldValue(action, it)?.toString() },
                        userId = conditionOf(action, selectType),
                        name = displayNameOf(action, selectType),
                    )
                }
            }
        }

        // The label can be null or "", for example when none of the keys for its type are present.
        ComposeBodyText(
            modifier = Modifier.testTag(ids[1]),
            text = displayNameOf(action, selectType),
            maxLines = 20,
            color = LocalColorScheme.current.textColor()
        )

        // When disabled, the icon slot is still tagged with ids[2] but nothing in it can be
        // clicked.
        if (stateEnabled) {
            Icon(
                modifier = Modifier
                    .testTag(ids[2])
                    .clip(BorderColors.roundedShape())
                    .size(iconSize)
                    .clickable(onClick = { onUnSelected(action) }),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_clear),
                contentDescription = null,
                tint = ThemeColors.tint()
            )
        } else {
            // The spacer keeps the icon's height at half its width, so disabled chips stay as tall
            // as enabled ones.
            Spacer(
                modifier = Modifier
                    .testTag(ids[2])
                    .width(iconSize / 2)
                    .height(iconSize)
            )
        }
    }
}

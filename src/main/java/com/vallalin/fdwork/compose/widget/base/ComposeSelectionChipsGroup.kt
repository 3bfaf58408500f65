/*
 * Renders each item of currentChips as a removable chip inside a flow row. For every item it
 * resolves an id with selectedText, using the model's selectType, and marks the chip disabled when
 * the whole group is disabled or that id appears in disableIdSet. chipContent then lays out the
 * item's text and a close icon with ConstraintLayout. Tapping the icon hands that same item to
 * onUnSelected.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.c5_2
import U1.a_2
import U1.d_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.resize

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ComposeSelectionChipsGroup(
    currentChips: SnapshotStateList<Any>,
    model: ModelFlex?,
    textName: String,
    enabled: Boolean,
    disableIdSet: Set<String>?,
    onUnSelected: (Any) -> Unit
) {
    val chips = ArrayList<Unit>()

    // Reading the snapshot list during composition means adding or removing items recomposes this
    // group and redraws the chips.
    currentChips.forEach { action ->
        val radii = resize(30)

        // A chip stays enabled unless its id is listed in disableIdSet
        val stateEnabled = enabled &&
            (disableIdSet == null || !disableIdSet.contains(selectedText(action, model?.selectType)))

        CompositionLocalProvider(c5_2.a provides d_2.c) {
            chipContent(Modifier, stateEnabled, radii, action, model, onUnSelected)
        }
        chips.add(Unit)
    }
}

// Resolves the id of a chip item, depending on the kind of selector
private fun selectedText(action: Any?, selectType: String?): String? {
    // ResponseAction items use their condition, and Map items are read according to selectType,
    // with a null selectType treated as "" so it falls to the else branch. Any other item type
    // yields null, which no set entry matches, so such chips stay enabled unless the whole group
    // is disabled.
    return when (action) {
        is ResponseAction -> action.condition
        is Map<*, *> -> when (selectType ?: "") {
            "enum" -> arrayOf("key").joinToString { key -> action[key]?.toString().orEmpty() }
            "case",
            "caseContractList",
            "nickName",
            "invoiceCaseClient" -> action["id"]?.toString().takeUnless { it.isNullOrEmpty() }
            "caseSerialId" -> action["sequenceNumber"]?.toString().takeUnless { it.isNullOrEmpty() }
            "organization" -> firstUsableKey(action, listOf("id", "officeId"))
            "employee" -> firstUsefulKey(action, listOf("userId", "id"))
            "hourPay" -> arrayOf("rate").joinToString { key -> action[key]?.toString().orEmpty() }
            "entityNames" -> firstUsableKey(action, listOf("id", "name"))
            "currency" -> firstUsableKey(action, listOf("code", "value", "id"))
            "comboBox" -> firstUsableKey(action, listOf("value", "id"))
            "actions" -> firstUsableKey(action, listOf("name", "value"))
            "actualControllers" -> action.toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key ->
                action[key]?.toString().orEmpty()
            }
            else -> firstUsableKey(action, listOf(null, "id", "hash", "value"))
        }
        else -> null
    }
}

/**
 * Picks the first key whose value has a non-empty string form and returns that string, or null
 * when none qualifies. For example, {"id": "", "officeId": 7} with keys id and officeId gives "7".
 */
private fun firstUsableKey(action: Map<*, *>, keys: List<String?>): String? {
    val key = keys.firstOrNull { !action[it]?.toString().isNullOrEmpty() } ?: return null
    return action[key]?.toString()
}

/**
 * Only String, Int, Long and Double values can qualify, judged by isUsefulValue. Null or any other
 * type is skipped and the next key is tried.
 */
private fun firstUsefulKey(action: Map<*, *>, keys: List<String>): String? {
    return keys.firstNotNullOfOrNull { key ->
        val value = action.get(key)
        val isUseful = when (value) {
            is String -> value.isUsefulValue()
            is Int -> value.isUsefulValue()
            is Long -> value.isUsefulValue()
            is Double -> value.isUsefulValue()
            else -> false
        }
        if (isUseful) value.toString() else null
    }
}

@Composable
private fun chipContent(
    modifier: Modifier,
    stateEnabled: Boolean,
    radii: Dp,
    action: Any,
    model: ModelFlex?,
    onUnSelected: (Any) -> Unit
) {
    val horizontalMargin = resize(2)
    val verticalMargin = resize(2)
    val textMargin = resize(10)
    val ids = arrayOf("avatar", "text", "btn")

    // The chain runs avatar, then text after textMargin, then btn up to the parent end. Text is
    // pinned top and bottom with verticalMargin, so the chip's height follows the text.
    val description = remember<ConstraintSetScope.() -> Unit>(ids, textMargin, horizontalMargin, verticalMargin) {
        {
            val avatar = createRefFor(ids[0])
            val text = createRefFor(ids[1])
            val btn = createRefFor(ids[2])

            constrain(avatar) {
                start.linkTo(parent.start, horizontalMargin)
                centerVerticallyTo(parent)
            }
            constrain(text) {
                start.linkTo(avatar.end, textMargin)
                top.linkTo(parent.top, verticalMargin)
                bottom.linkTo(parent.bottom, verticalMargin)
            }
            constrain(btn) {
                start.linkTo(text.end, horizontalMargin)
                end.linkTo(parent.end, horizontalMargin)
                centerVerticallyTo(parent)
            }
        }
    }
    val constraintSet = ConstraintSet(description)
    val buttonSize = resize(40)

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .then(modifier)
            .background(if (stateEnabled) J_2.a.current.a else a_2.q, RoundedCornerShape(radii))
    ) {
        Text(
            text = action.toString(),
            modifier = Modifier.layoutId(ids[1])
        )

        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .layoutId(ids[2])
                .size(buttonSize)
                .clickable(enabled = stateEnabled, onClick = ComposeSelectorChipUnselect(onUnSelected, action))
        )
    }
}

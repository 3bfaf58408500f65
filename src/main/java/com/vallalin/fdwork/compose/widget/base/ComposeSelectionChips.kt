/*
 * Draws one rounded chip per entry of currentChips inside a flow row. Each chip is a
 * ConstraintLayout with avatar, text and button slots placed by one set of constraints. For each
 * item, a lookup key is taken from a ResponseAction's condition or from a map entry chosen by
 * model.selectType. The chip is disabled when enabled is false or that key is in disableIdSet; a
 * null disableIdSet disables nothing. The chip's body, including the unselect callback, is drawn
 * by ComposeSelectionContent.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.c5_2
import U1.a_2
import U1.d_2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.resize

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ComposeSelectionChips(
    currentChips: SnapshotStateList<Any>,
    model: ModelFlex?,
    textName: String?,
    enabled: Boolean,
    disableIdSet: Set<String>?,
    onUnSelected: ((Any) -> Unit)?
) {
    // Each entry emits one chip, in list order. Reading the SnapshotStateList here makes the row
    // recompose when chips are added or removed.
    currentChips.map { item ->
        val modifier = Modifier
        // Corner radius for the chip background shape.
        val radii = 30.resize()

        // A chip stays enabled unless its id is listed in disableIdSet
        val stateEnabled = enabled && disableIdSet?.contains(
            when (item) {
                is ResponseAction -> item.condition
                is Map<*, *> -> when (model?.selectType) {
                    "actions" -> {
                        // The key is the first listed field whose string form is non-empty. For
                        // example, {name: "", value: "7"} gives "7". If no field qualifies the key
                        // is null, which a Set<String> never contains, so the chip stays enabled.
                        arrayOf("name", "value").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "entityNames" -> {
                        arrayOf("id", "name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "currency" -> {
                        arrayOf("code", "value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "hourPay" -> {
                        // joinToString over a single key never yields null. An item without "rate"
                        // is looked up as the empty string.
                        arrayOf("rate").joinToString { key -> item[key]?.toString() ?: "" }
                    }
                    "nickName" -> {
                        arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "case" -> {
                        arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "caseContractList" -> {
                        arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "caseSerialId" -> {
                        arrayOf("sequenceNumber").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "comboBox" -> {
                        arrayOf("value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "enum" -> {
                        arrayOf("key").joinToString { key -> item[key]?.toString() ?: "" }
                    }
                    "employee" -> {
                        // Only String, Int, Long or Double values that pass isUsefulValue count. A
                        // field of any other type is skipped, so the lookup falls through to "id".
                        arrayOf("userId", "id").firstOrNull {
                            when (val value = item[it]) {
                                is String -> value.isUsefulValue()
                                is Int -> value.isUsefulValue()
                                is Long -> value.isUsefulValue()
                                is Double -> value.isUsefulValue()
                                else -> false
                            }
                        }?.let { item[it]?.toString() }
                    }
                    "organization" -> {
                        arrayOf("id", "officeId").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "invoiceCaseClient" -> {
                        arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                    "polymerizationFlowState" -> {
                        // Both fields are joined with the default ", " separator. For example,
                        // value "1" and name "Open" give the key "1, Open", and a missing field
                        // contributes "".
                        arrayOf("value", "name").joinToString { key -> item[key]?.toString() ?: "" }
                    }
                    "actualControllers" -> {
                        // The whole map's toString() is the key, so disableIdSet must hold that
                        // exact rendering.
                        item.toString()
                    }
                    else -> {
                        // The null entry looks up a map key that is itself null, before trying
                        // "id", "hash" and "value".
                        arrayOf(null, "id", "hash", "value").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
                    }
                }
                else -> null
            }
        ) != true

        CompositionLocalProvider(c5_2.a provides d_2.c) {
            val avatarSpacing = 2.resize()
            val textSpacing = 2.resize()
            val gap = 10.resize()

            // ComposeSelectionContent receives this same array, so its children must use these ids
            // for the constraints below to reach them.
            val layoutIds = arrayOf("avatar", "text", "btn")

            val description: ConstraintSetScope.() -> Unit = remember(layoutIds, gap, avatarSpacing, textSpacing) {
                {
                    val avatar = createRefFor(layoutIds[0])
                    val text = createRefFor(layoutIds[1])
                    val btn = createRefFor(layoutIds[2])

                    // Horizontally the chip reads gap, avatar, avatarSpacing, text, avatarSpacing,
                    // button, gap. The avatar and button are centred vertically.
                    constrain(avatar) {
                        start.linkTo(parent.start, gap)
                        centerVerticallyTo(parent)
                    }
                    // Only the text is tied to both the top and bottom edges, each with a
                    // textSpacing margin.
                    constrain(text) {
                        start.linkTo(avatar.end, avatarSpacing)
                        top.linkTo(parent.top, textSpacing)
                        bottom.linkTo(parent.bottom, textSpacing)
                    }
                    constrain(btn) {
                        // The space between the text and the button reuses avatarSpacing; there is
                        // no separate value for it.
                        start.linkTo(text.end, avatarSpacing)
                        end.linkTo(parent.end, gap)
                        centerVerticallyTo(parent)
                    }
                }
            }

            val constraintSet = ConstraintSet(description)

            // Passed to ComposeSelectionContent for sizing the chip's icons.
            val iconSize = 40.resize()

            // The background colour follows stateEnabled: J_2.a.current.a when enabled and a_2.q
            // when disabled, both clipped to the rounded shape.
            ConstraintLayout(
                constraintSet = constraintSet,
                modifier = Modifier
                    .then(modifier)
                    .background(
                        if (stateEnabled) J_2.a.current.a else a_2.q,
                        RoundedCornerShape(radii)
                    )
            ) {
                // Receives stateEnabled, so the content can reflect the same enabled or disabled
                // state as the background.
                ComposeSelectionContent(layoutIds, item, model, stateEnabled, iconSize, onUnSelected)
            }
        }
    }
}

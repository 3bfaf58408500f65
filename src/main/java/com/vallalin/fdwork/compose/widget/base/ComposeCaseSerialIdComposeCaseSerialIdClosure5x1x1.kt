/*
 * Draws a square "decrease" button for the start of a row, and on click selects the item just
 * before the current position in a request list. The instance is the composable lambda. invoke
 * builds the box and icon from the colour scheme and two state flags. The click goes to
 * applySelection, which clears the increase flag, looks up the previous item and passes it to the
 * view model with an id string. That id string is chosen by the item's type and the flex model's
 * selectType, with mapOf picking the first usable key of a map item.
 */
package com.vallalin.fdwork.compose.widget.base

import app.model.nav.LocalColorScheme
import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.runtime.State as o1_2
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import androidx.compose.foundation.layout.RowScope as Q0_2
import androidx.compose.ui.unit.Dp
import app.usecase.FormViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25

/**
 * Passed in as a RowScope content lambda. findIndex is a function rather than a number, so it is
 * read at click time and sees the position as of the click.
 */
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure5x1x1(
    private val sizeBox: Dp,
    private val enabled: Boolean,
    private val findIndex: () -> Int,
    private val requestItems: t_2<Any?>,
    private val modelFlex: ModelFlex,
    private val vmSelector: FormViewModel,
    private val inFirstIndex: o1_2<Boolean>,
    private val increase: o0_2<Boolean>,
) : @Composable (Q0_2) -> Unit {
    /**
     * Reading inFirstIndex.value here makes this composable recompose when that state changes, so
     * clickability and tint follow it.
     */
    @Composable
    override fun invoke(scope: Q0_2) {
        // Both sides equal sizeBox, with 4dp rounding only on the start corners. Clicking is off
        // when at the first index or when enabled is false.
        Box(
            modifier = Modifier
                .size(sizeBox)
                .background(
                    color = LocalColorScheme.current.background,
                    shape = RoundedCornerShape(
                        topStart = 4.dp,
                        bottomStart = 4.dp,
                    ),
                )
                .clickable(
                    enabled = !inFirstIndex.value && enabled,
                    onClick = { applySelection(findIndex, requestItems, increase, modelFlex, vmSelector) },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Tint is onSecondary only when at the first index and enabled; every other
            // combination uses primary.
            Icon(
                ImageVector.vectorResource(id = R.drawable.ic_decrease),
                contentDescription = "decrease",
                tint =
                    if (inFirstIndex.value && enabled) {
                        LocalColorScheme.current.onSecondary
                    } else {
                        LocalColorScheme.current.primary
                    },
            )
        }
    }

    /**
     * The helpers take every value as a parameter instead of reading instance fields, so the click
     * lambda hands them over explicitly.
     */
    companion object {
        private fun applySelection(
            findIndex: () -> Int,
            requestItems: t_2<Any?>,
            increase: o0_2<Boolean>,
            modelFlex: ModelFlex,
            vmSelector: FormViewModel,
        ) {
            // Set before the lookup, so increase becomes false even when no previous item exists.
            increase.value = false
            // Index is one below findIndex(): 3 gives item 2, while 0 gives -1, which getOrNull
            // turns into null so nothing is selected.
            requestItems.getOrNull(findIndex() - 1)?.let {
                // The data set always holds just the one chosen item.
                val set = mutableSetOf(it)
                // The id set also holds one entry: the chosen id passed through toString. A
                // non-action, non-map item, or a map with no passing key, therefore yields the
                // text "null".
                vmSelector.setSelection(
                    dataSet = set,
                    idSet =
                        mutableSetOf(
                            when (it) {
                                is ResponseAction -> it.condition
                                is Map<*, *> -> {
                                    // Each selectType names the keys tried. For the joinToString
                                    // branches, each key goes through the given transform and the
                                    // results are joined with ", ", so "polymerizationFlowState"
                                    // gives two parts and the others one. "actualControllers" uses
                                    // the whole map's text.
                                    when (modelFlex.selectType) {
                                        "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(it))
                                        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(it))
                                        "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(it))
                                        "case" -> it.mapOf("id") { it?.toString()?.isNotEmpty() ?: false }
                                        "actualControllers" -> it.toString()
                                        "employee" ->
                                            it.mapOf("userId", "id") {
                                                // Only String, Int, Long and Double values can pass;
                                                // any other type, null included, is skipped and the
                                                // next key is tried.
                                                when (it) {
                                                    is String -> it.isUsefulValue()
                                                    is Int -> it.isUsefulValue()
                                                    is Long -> it.isUsefulValue()
                                                    is Double -> it.isUsefulValue()
                                                    else -> false
                                                }
                                            }
                                        "nickName" -> it.mapOf("id") { it?.toString()?.isNotEmpty() ?: false }
                                        "organization" -> it.mapOf("id", "officeId") { it?.toString()?.isNotEmpty() ?: false }
                                        "caseContractList" -> it.mapOf("id") { it?.toString()?.isNotEmpty() ?: false }
                                        "actions" ->
                                            it.mapOf("name", "value") {
                                                it?.toString()?.isNotEmpty() ?: false
                                            }
                                        "caseSerialId" ->
                                            it.mapOf("sequenceNumber") { it?.toString()?.isNotEmpty() ?: false }
                                        "currency" -> it.mapOf("code", "value", "id") { it?.toString()?.isNotEmpty() ?: false }
                                        "invoiceCaseClient" ->
                                            it.mapOf("id") { it?.toString()?.isNotEmpty() ?: false }
                                        "comboBox" -> it.mapOf("value", "id") { it?.toString()?.isNotEmpty() ?: false }
                                        "entityNames" ->
                                            it.mapOf("id", "name") { it?.toString()?.isNotEmpty() ?: false }
                                        else ->
                                            it.mapOf(null, "id", "hash", "value") {
                                                // Keys are tried in order, starting with the null
                                                // key. With {id: "", hash: 5}, the null key and "id"
                                                // both fail, so the id is "5".
                                                it?.toString()?.isNotEmpty() ?: false
                                            }
                                    }
                                }
                                else -> null
                            }.toString(),
                        ),
                )
            }
        }

        // Text of the entry under the first key whose value passes isUseful; null when none does
        private fun Map<*, *>.mapOf(vararg keys: String?, isUseful: (Any?) -> Boolean): String? =
            keys.firstOrNull { key -> isUseful(this[key]) }?.let { key -> this[key]?.toString() }
    }
}

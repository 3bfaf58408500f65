/*
 * Renders the content of an animated section as a full-width row with one weighted themed button
 * between two equal spacers. Pressing the button reads the sheet's worked hours from info and
 * subtracts the hours summed over the view model's filtered items. It then appends a new map,
 * built from info, that carries the remainder as its hours. Because requestItems is a snapshot
 * state list, composables that read it recompose and show the new entry. The scope passed to
 * invoke is never read.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.setFieldValue

import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList

import app.usecase.FlexFormViewModel

/**
 * Content of the animated split button row: a themed "add" button between two spacers.
 */
internal class ComposeTimeSheetSplitComposeTimeSheetSplitButtonClosure(
    private val modifier: Modifier,
    private val model: ModelFlex,
    private val info: Map<String, Any?>,
    private val vmExpand: FlexFormViewModel,
    private val requestItems: MutableItemList<Any?>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.then(modifier).fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            SpacerInnerVertical(resize(4, 375))

            ComposeThemeColorBtn(
                modifier = Modifier
                    .weight(1f)
                    .height(resize(35, 375)),
                text = model.placeholderKey,
                imageVector = ImageVector.vectorResource(R.drawable.ic_add),
                leadingIconSize = 12,
                roundPercentage = 50,
            ) {
                /**
                 * Adds a copy of the time sheet carrying the hours not yet covered by the split items
                 * */
                val spend = getFieldValue(info, "hoursWorked")?.toString()?.toDoubleOrNull() ?: 0.0
                val workSum = getSumWorkHours(vmExpand.filteredItems)
                // For example, hoursWorked 8 and summed items 5.5 leave 2.5. If the items exceed
                // the worked hours, the remainder is negative and is still added.
                val remain = spend - workSum

                val item = HashMap<String, Any?>()
                // The entry starts from the fields of info selected by timeSheetKeys. Its
                // hoursWorked is then overwritten with the remainder at scale 1.
                item.mergeMap(info as MutableMap<String, Any?>, timeSheetKeys)
                item.setFieldValue(
                    key = "hoursWorked",
                    value = remain.toBigDecimalUp(1)
                )
                // Each press appends another entry, and its remainder is recomputed from the
                // current filtered items at the time of the press.
                requestItems.add(item)
            }

            SpacerInnerVertical(resize(4, 375))
        }
    }
}

/*
 * Renders the fee-rate card as a composable lambda. Its expanded flag lives in a second
 * FlexFormViewModel whose key carries a "_history" suffix, so the flag is kept apart from the view
 * model that holds the rates. The header click flips that flag, and AnimatedVisibility shows or
 * hides the rate list from it.
 */
package com.vallalin.fdwork.compose.widget.financial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.usecase.FlexFormViewModel
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyExpand
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import java.text.DecimalFormat
import androidx.compose.runtime.MutableState as o0_2

/** The card: the title and the record's rate (currency and contract rate); a tap shows or hides the rates */
internal class ComposeFeeRateComposeFeeRateClosure2x1x1(
    private val model: ModelFlex,
    private val employeeRateInfo: o0_2<Map<String, Any?>?>,
    private val requestItems: SnapshotStateList<Map<String, Any?>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val decimalFormat = koinInject<DecimalFormat>()
        val vmExpandHistory = koinViewModel<FlexFormViewModel>(key = "${initKeyExpand(model)}_history")
        // The LiveData may hold null; every check compares against true, so null counts as
        // collapsed and a tap on it expands.
        val expanded by vmExpandHistory.isSelectionMode.observeAsState(false)
        val rateInfo = employeeRateInfo.value

        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Row(
                Modifier.fillMaxWidth().clickable { vmExpandHistory.isSelectionMode.value = expanded != true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.ic_calculator), null, Modifier.size(18.dp))
                ComposeContentText(modifier = Modifier.weight(1f).padding(horizontal = 8.dp), textKey = model.keyTitle)
                // ifEmpty drops an empty formatted rate so no trailing space remains; for example,
                // currency "EUR" with no rate shows just "EUR".
                ComposeContentText(
                    text = listOfNotNull(
                        getFieldValue(rateInfo, "currency")?.toString(),
                        formatFeeRate(getFieldValue(rateInfo, "contractRate"), decimalFormat).ifEmpty { null }
                    ).joinToString(" ")
                )
            }
            // The effect runs only once rates exist and restarts whenever their count changes,
            // handing the history view model to its closure.
            if (requestItems.isNotEmpty()) {
                LaunchedEffect(requestItems.size) {
                    ComposeFeeRateComposeFeeRateClosure2x1x1x1x2x1(vmExpandHistory).invoke(this)
                }
            }
            // The rate list gets the items and the weights 0.6 and 0.4.
            AnimatedVisibility(
                visible = expanded == true,
                content = { ComposeFeeRateComposeFeeRateClosure2x1x1x1x3(requestItems, 0.6f, 0.4f).invoke(this) }
            )
        }
    }
}

/*
 * Draws one row of a rate list: a name-and-position cell and an end-aligned currency-and-rate cell
 * share the row by the two weights, with a divider under every row but the last.
 */
package com.vallalin.fdwork.compose.widget.financial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.template.widget.getFieldValue
import org.koin.compose.koinInject
import java.text.DecimalFormat

/** One rate: who (name and position) on [rateStart] of the row, the formatted rate on [rateEnd] */
@Composable
fun ComposeFeeRateChild(item: Map<String, Any?>, rateStart: Float, rateEnd: Float, index: Int, isLast: Boolean) {
    val decimalFormat = koinInject<DecimalFormat>()
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // Null fields are dropped before joining. For example, employeeName "X" and position
            // "Partner" give "X · Partner", and a missing position gives just the name.
            ComposeContentText(
                modifier = Modifier.weight(rateStart),
                text = listOfNotNull(getFieldValue(item, "employeeName"), getFieldValue(item, "position")).joinToString(" · ")
            )
            // Currency and formatted rate are joined with a space; for example, "USD" and "120.5"
            // give "USD 120.5", and a null currency leaves only the rate.
            ComposeContentText(
                modifier = Modifier.weight(rateEnd),
                text = listOfNotNull(
                    getFieldValue(item, "currency")?.toString(),
                    formatFeeRate(getFieldValue(item, "rate"), decimalFormat)
                ).joinToString(" "),
                textAlign = TextAlign.End
            )
        }
        if (!isLast) BaseDivider(Modifier.fillMaxWidth(), index = index)
    }
}

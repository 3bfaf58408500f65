/*
 * Renders an hourly fee as a full-width column of single-line texts, each followed by a divider. A
 * launched effect rebuilds the text list. When the parent info's hour-fee rate type is
 * "SingleRate", the line is that map's currency and formatted contract rate. Otherwise the prefix
 * and amount come from the init info, with a formatted rate time appended when one is present.
 * Because the list is snapshot state, the column recomposes after the effect writes to it.
 */
package com.vallalin.fdwork.compose.widget.fee

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.dateFormat
import com.vallalin.fdwork.template.base.format
import com.vallalin.fdwork.template.base.parse
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.clearSpace
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel

import java.text.DecimalFormat

import org.koin.compose.koinInject

import app.model.nav.LocalColorScheme

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ComposeHourFee(model: BaseViewModel? = null, modelFlex: ModelFlex) {

    val initInfo = model.initInfoByViewModel()
    val decimalFormat = koinInject<DecimalFormat>()

    // Remembered across recompositions, so the effect and the column share one list instance.
    val contentList = remember { mutableStateListOf<String>() }

    // Both keys are fixed once remembered except initInfo, so only a new initInfo reruns the
    // effect; a changed modelFlex alone does not.
    LaunchedEffect(initInfo, contentList) {
        // Clearing first makes each rerun replace the lines instead of appending duplicates.
        contentList.clear()
        // For a key "a,b", entry 0 ("a") names the prefix field and entry 1 ("b") the amount
        // field; a missing entry falls back to a default key below.
        val hourKey = modelFlex.textKey.clearSpace()?.split(",")
        val parentMap = modelFlex.parentInfoModel

        // The currency gets a trailing space only when found, and a missing contract rate formats
        // as 0.0.
        if (parentMap != null && parentMap.findMapRecursive("hourFeeRateType") == "SingleRate") {
            contentList.add(
                "${parentMap.findMapRecursive("currency")?.let { "$it " } ?: ""}${
                    decimalFormat.format(
                        parentMap.findMapRecursive("contractRate") ?: 0.0
                    )
                }"
            )
        } else {
            val hourFeeValue =
                initInfo?.getFieldValue(hourKey?.getOrNull(0) ?: "currency")

            // A null lookup becomes 0.0 so the amount is always formatted.
            val currencyValue =
                initInfo?.getFieldValue(hourKey?.getOrNull(1) ?: "currencyChargeRatio")
                    ?: 0.0

            // The rate time is parsed and re-formatted with the same dateFormat; if any step
            // yields null, no " (...)" suffix is added.
            contentList.addAll(
                listOf(
                    "${hourFeeValue?.let { "$it " } ?: ""}${decimalFormat.format(currencyValue)}${
                        initInfo.getFieldValue("rateTime")
                            ?.toString()?.parse(dateFormat)?.format(dateFormat)
                            ?.let { " ($it)" }
                            .orEmpty()
                    }"
                )
            )
        }

    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // mapIndexed is used only to emit one text and one divider per line; the divider receives
        // the list size and that line's index.
        contentList.mapIndexed { index, hour ->
            ComposeContentText(
                text = hour,
                color = LocalColorScheme.current.content,
                maxLines = 1
            )
            BaseDivider(
                modifier = Modifier.fillMaxWidth(),
                size = contentList.size,
                index = index
            )
        }
    }

}

/*
 * Shows a horizontal progress bar with a percentage label for a flex model whose content holds a
 * fraction. On first composition an effect parses the content, sets the label and animates the bar
 * from zero to that fraction over one second. The bar reads the Animatable inside a lambda, so it
 * follows every animation frame.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

import java.text.DecimalFormat

import org.koin.compose.koinInject

@Composable
fun ComposeProgress(
    modelFlex: ModelFlex
) {
    val progress = remember { Animatable(0.0F) }

    val df: DecimalFormat = koinInject()

    // Null until the effect below sets it.
    var percentageText by remember {
        mutableStateOf<String?>(null)
    }

    // Keyed on Unit, so it runs once each time this enters composition and does not rerun when the
    // content of modelFlex changes.
    LaunchedEffect(Unit) {
        // Null or non-numeric content falls back to 0. For example, content "0.42" gives 0.42, and
        // the label is 42 formatted by the injected DecimalFormat followed by " %".
        val value = modelFlex.content?.toString()?.toFloatOrNull() ?: 0.0F
        percentageText = df.format(100 * value) + " %"
        progress.animateTo(value, tween(1000))
    }

    Row(
        modifier = Modifier
            .padding(horizontal = resize(20, 375)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier
                .weight(1.0F)
                .padding(resize(10, 375)),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.background,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            // No stop indicator at the end of the track
            drawStopIndicator = {}
        )

        SpacerInnerHorizontal()

        ComposeContentText(
            text = percentageText,
            fontSize = 10,
            screenWidth = 375
        )
    }
}

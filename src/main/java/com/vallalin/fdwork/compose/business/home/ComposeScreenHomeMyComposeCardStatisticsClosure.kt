/*
 * Builds a full-width statistics strip as a composable lambda: a row over a two-stop blue gradient
 * holds one equal-width column per statistics entry, each showing the entry's tag in large bold
 * text above a smaller label tied to its placeholder key, followed by a short vertical divider.
 * The gradient geometry is computed in pixels, from the screen width in pixels and from the strip
 * height multiplied by density, so the caller must pass values measured on the same display. The
 * snapshot list is read inside the lambda, so changes to it recompose the strip.
 */
package com.vallalin.fdwork.compose.business.home

import app.model.nav.LocalColorScheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import theme.blue_0
import theme.blue_1

/**
 * Returns a lambda instead of drawing directly, so nothing is drawn until the caller invokes it
 * inside a composition; screenWidth is only forwarded to the text widgets. Gradient example: with
 * screenWidthInPx 1080, heightStatistics 100.dp and density 2.0, blue_0 sits at (540, 0) and
 * blue_1 at (1080, 200), and under the default clamp tile mode the area behind the start point
 * along that diagonal stays blue_0.
 */
internal fun ComposeScreenHomeMyComposeCardStatisticsClosure(
        heightStatistics: Dp,
        screenWidthInPx: Float,
        density: Float,
        statisticsList: SnapshotStateList<ModelFlex>,
        screenWidth: Int,
): @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightStatistics)
                .background(
                    Brush.linearGradient(
                        List(
                            2
                        ) { if (it == 1) blue_1 else blue_0 },
                        start = Offset(
                            x = screenWidthInPx * 0.5f,
                            y = heightStatistics.value * density * 0
                        ),
                        end = Offset(
                            x = screenWidthInPx * 1f,
                            y = heightStatistics.value * density * 1
                        )
                    )
                ),
        ) {

            // Each entry yields one column plus one divider, so three entries give six children;
            // because every column has weight 1f, the columns split equally whatever width the 1dp
            // dividers leave. An empty list leaves only the gradient background at the given
            // height.
            statisticsList.map {

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable { },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The upper line shows the entry's literal tag, bold at size 20, in the same
                    // onPrimary color as the label and divider.
                    ComposeBaseText(
                            text = it.tag,
                            fontSize = 20,
                            color = LocalColorScheme.current.onPrimary,
                            fontWeight = FontWeight.Bold,
                            screenWidth = screenWidth,
                    )

                    // The lower line passes placeholderKey through the textKey parameter rather
                    // than text, at size 12.
                    ComposeBaseText(
                            textKey = it.placeholderKey,
                            fontSize = 12,
                            color = LocalColorScheme.current.onPrimary,
                            screenWidth = screenWidth,
                    )
                }

                // A vertical divider follows every item, the last one included
                BaseDivider(
                        modifier = Modifier.width(1.dp)
                                .fillMaxHeight(0.42857f)
                                .align(Alignment.CenterVertically),
                        color = LocalColorScheme.current.onPrimary,
                )
            }
        }
    }

/*
 * Draws the home bottom navigation bar into a RowScope: a background shape is painted behind a
 * full-width row, and the row then holds one entry per destination. When hasCreation and
 * hasOutsideCircle are both set, the top edge rises into a half circle centred on the screen;
 * otherwise the background is a plain rectangle. An effect that runs once receives the nav
 * controller, the destination list and the selection callback. Each entry has its own saveable
 * selected flag, synced by an effect keyed on selectedLabel. All entries share one remembered
 * boolean state.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.form.ComposeNavigator

import com.vallalin.fdwork.view_model.BaseViewModel

import navigation.BottomNavDestination

import theme.BottomNavLocals

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeHomepageComposeHomeBottomBarClosure4(
    private val navHomeController: NavHostController,
    private val bottomNavDest: List<BottomNavDestination>,
    private val onNavSelected: (String) -> Unit,
    private val hasCreation: Boolean,
    private val hasOutsideCircle: Boolean,
    private val outerCircleWidth: Dp,
    private val drawStroke: Boolean,
    private val selectedLabel: String,
    private val creationCircleWidth: Dp,
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(navigationBarScope: RowScope) {
        // Colours and metrics are read here in composition because the drawBehind lambda is not
        // composable and cannot read MaterialTheme or composition locals.
        val fillColor = MaterialTheme.colorScheme.surface
        val strokeColor = MaterialTheme.colorScheme.onSurface
        val density = LocalDensity.current.density
        // Screen width in pixels: 360dp at density 3 gives 1080px; the path uses this value rather
        // than the drawn size's width.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp.value * density
        // Navigation bar bottom inset in pixels; the path's bottom edge is pushed down by this
        // amount, and drawBehind does not clip to the row.
        val bottomInset = WindowInsets.navigationBars.getBottom(LocalDensity.current)

        // One Path survives recompositions and is reset at the start of every draw so segments
        // from earlier frames don't pile up.
        val path = remember { Path() }
        // The same state instance is passed to every entry's content below.
        val sharedState = remember { mutableStateOf(false) }

        // Keyed on Unit, the effect starts when the bar enters composition and is not restarted by
        // recomposition, so blocks built on later recompositions never run.
        LaunchedEffect(
            Unit,
            ComposeHomepageComposeHomeBottomBarClosure4x1x1(navHomeController, bottomNavDest, onNavSelected)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .drawBehind {
                    path.reset()
                    val height = size.height

                    if (hasCreation && hasOutsideCircle) {
                        // Top edge rises into a half circle centered on the screen width
                        val lineY = bottomInset + 0f + (outerCircleWidth.toPx() / 2 - bottomInset)

                        path.moveTo(0f, lineY)

                        // Ends where the circle's left side begins: with a 1080px screen and a
                        // 160px circle, x = 460.
                        path.lineTo(
                            x = (screenWidth - outerCircleWidth.toPx()) / 2,
                            y = lineY
                        )

                        // Starting at 180° and sweeping 180° clockwise in screen coordinates
                        // traces the upper half of the circle, from (460, 80) over the top at y =
                        // 0 to (620, 80).
                        path.arcTo(
                            rect = Rect(
                                center = Offset(
                                    x = screenWidth / 2,
                                    y = outerCircleWidth.toPx() / 2
                                ),
                                radius = outerCircleWidth.toPx() / 2
                            ),
                            startAngleDegrees = 180f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )

                        // Lands on the arc's end point (620 in the example), so this segment has
                        // zero length.
                        path.lineTo(
                            x = (outerCircleWidth.toPx() + screenWidth) / 2,
                            y = lineY
                        )

                        path.lineTo(screenWidth, lineY)

                        // The path goes down past the inset and back to the left edge; the fill
                        // closes the shape back to the start point.
                        path.lineTo(screenWidth, height + bottomInset)
                        path.lineTo(0f, height + bottomInset)

                    } else {
                        // A full-screen-width rectangle from the row's top down to height plus the
                        // inset.
                        path.moveTo(0f, height + bottomInset)

                        path.lineTo(screenWidth, height + bottomInset)

                        path.lineTo(screenWidth, 0f)

                        path.lineTo(0f, 0f)
                    }

                    drawPath(
                        path = path,
                        color = fillColor
                    )

                    // Optional 1px outline of the same path in onSurface.
                    if (drawStroke) {
                        drawPath(
                            path = path,
                            color = strokeColor,
                            style = Stroke(width = 1f)
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // rememberSaveable inside the loop is keyed by call position, so each flag belongs to
            // the destination at that index.
            bottomNavDest.forEach { item ->
                val selected = rememberSaveable { mutableStateOf(false) }

                // Restarts whenever selectedLabel changes, with a fresh block that captures the
                // new label, this item and its flag.
                LaunchedEffect(
                    selectedLabel,
                    ComposeHomepageComposeHomeBottomBarClosure4x3x1x1x1(selectedLabel, item, selected)
                )

                // Only an item labelled exactly "Creation" gets the creation ripple configuration.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides
                            if (item.label == "Creation") BottomNavLocals.creation else BottomNavLocals.regular,
                    content = { ComposeHomepageComposeHomeBottomBarClosure4x3x1x2(
                        this@Row,
                        item,
                        navHomeController,
                        sharedState,
                        hasOutsideCircle,
                        hasCreation,
                        creationCircleWidth,
                        vmNav,
                        vmScaffold,
                        selected
                    ).invoke() }
                )
            }
        }
    }
}

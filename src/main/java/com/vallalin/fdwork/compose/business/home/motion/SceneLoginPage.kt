/*
 * Plays a one-shot login intro animation: when start is true, progress animates from 0 to 1 over
 * animDuration milliseconds and drives a MotionLayout between two constraint sets. The caller's
 * content receives the ids array and must place composables whose layout ids match those strings.
 * Screen size picks the aspect ratio of the info block and whether it ends pinned to the top or
 * the bottom.
 */
package com.vallalin.fdwork.compose.business.home.motion

import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.constraintlayout.compose.MotionScene
import com.vallalin.fdwork.template.widget.resize

@OptIn(ExperimentalMotionApi::class)
@Composable
fun SceneLoginPage(
    modifier: Modifier = Modifier,
    baseSizeDp: Int = 375,
    start: Boolean = true,
    animDuration: Int = 1500,
    content: @Composable MotionLayoutScope.(Array<String>) -> Unit = {}
) {
    // Order matters: refs[0] is the logo, refs[1] the welcome text and refs[2] the info block in
    // both constraint sets.
    val ids = arrayOf("logo", "welcome", "info")

    // Remembered so the animated position survives recomposition; MotionLayout reads
    // progress.value, so each animation frame recomposes.
    val progress = remember { Animatable(0f) }

    // Used as margins: logoSize spaces the welcome text below the logo, welcomeSize is the start
    // margin of both.
    val logoSize = resize(20, baseSizeDp)
    val welcomeSize = resize(30, baseSizeDp)

    // System-wide metrics in pixels, read again on every recomposition rather than from the
    // composition's configuration.
    val metrics = Resources.getSystem().displayMetrics
    val screenWidth = metrics.widthPixels
    val screenHeight = metrics.heightPixels

    // Recomputed only when the remembered width or height keys change; a square screen counts as
    // portrait.
    val currentOrientation by remember(screenWidth, screenHeight) {
        derivedStateOf {
            if (screenWidth > screenHeight) "landscape" else "portrait"
        }
    }

    // In portrait, 1080x1920 gives 0.5625, outside 0.6..0.7, so "6773:10000"; 1200x1920 gives
    // 0.625, so "8000:10000". Landscape or square gives "1:1".
    val currentAspectRatio by remember {
        derivedStateOf {
            if (screenWidth < screenHeight) {
                val ratio = screenWidth.toDouble() / screenHeight
                if (ratio in 0.6..0.7) "8000:10000" else "6773:10000"
            } else {
                "1:1"
            }
        }
    }

    // Restarts when start changes; if start becomes false, nothing runs and progress stays where
    // it stopped rather than resetting.
    LaunchedEffect(start) {
        if (start) {
            progress.animateTo(1f, animationSpec = tween(durationMillis = animDuration))
        }
    }

    MotionLayout(
        motionScene = MotionScene {
            defaultTransition(
                from = constraintSet {
                    val refs = ids.map { id -> createRefFor(id) }

                    // Logo and welcome text start hidden above the screen, info below it
                    constrain(refs[0]) {
                        alpha = 0f
                        // With both start and end linked, bias 0 pushes the view to the start
                        // edge, keeping the welcomeSize margin.
                        horizontalBias = 0f
                        this.start.linkTo(parent.start, welcomeSize)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.top)
                    }

                    constrain(refs[1]) {
                        alpha = 0f
                        horizontalBias = 0f
                        top.linkTo(refs[0].bottom, logoSize)
                        this.start.linkTo(parent.start, welcomeSize)
                        end.linkTo(parent.end)
                    }

                    constrain(refs[2]) {
                        // Height follows the width through the chosen ratio string.
                        height = Dimension.ratio(currentAspectRatio)
                        top.linkTo(parent.bottom)
                        this.start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                },
                to = constraintSet {
                    val refs = ids.map { id -> createRefFor(id) }

                    constrain(refs[0]) {
                        alpha = 1f
                        horizontalBias = 0f
                        top.linkTo(parent.top)
                        this.start.linkTo(parent.start, welcomeSize)
                        end.linkTo(parent.end)
                        // Linked to the parent top and the info top, so the logo centres in the
                        // space above the info block.
                        bottom.linkTo(refs[2].top)
                    }

                    constrain(refs[1]) {
                        alpha = 1f
                        horizontalBias = 0f
                        top.linkTo(refs[0].bottom, logoSize)
                        this.start.linkTo(parent.start, welcomeSize)
                        end.linkTo(parent.end)
                    }

                    constrain(refs[2]) {
                        height = Dimension.ratio(currentAspectRatio)
                        this.start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Landscape pins the info block to the top, portrait to the bottom
                        if (currentOrientation == "landscape") {
                            top.linkTo(parent.top)
                        } else {
                            bottom.linkTo(parent.bottom)
                        }
                    }
                }
            )
        },
        progress = progress.value,
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        content = {
            content(ids)
        }
    )
}

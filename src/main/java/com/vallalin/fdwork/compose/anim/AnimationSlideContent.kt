/*
 * Two animated containers that share a tween of durationMillis (300 ms by default) and always add
 * a fade to the transitions they build themselves. The first overload swaps content whenever
 * targetState changes, using AnimatedContent; the second shows or hides a single content, using
 * AnimatedVisibility. Callers choose the movement with flags, and in the first overload they can
 * also pass their own transitions.
 */
package com.vallalin.fdwork.compose.anim

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] for [targetState], sliding the new content in (from the end, or from below when [vertical];
 * from the other side when not [increase]) and the old one out; plain fade when neither slide is asked for.
 */
@Composable
fun <T> AnimationSlideContent(
    targetState: T,
    modifier: Modifier = Modifier,
    durationMillis: Int = 300,
    isSlideStart: Boolean = false,
    horizontal: Boolean = false,
    vertical: Boolean = false,
    increase: Boolean = true,
    enterTransition: EnterTransition? = null,
    exitTransition: ExitTransition? = null,
    content: @Composable AnimatedContentScope.(T) -> Unit,
) {
    // The transitionSpec runs on each change of targetState. Because `+` binds tighter than `?:`,
    // a caller's enterTransition or exitTransition is used exactly as given, with no fade added,
    // while a built-in slide always gets the fade.
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = {
            val sign = if (increase) 1 else -1
            val enter = enterTransition ?: when {
                // The offset lambda receives the full height. With increase, sign is 1, so content
                // 200 px tall starts at +200 (below) and slides up; without increase it starts at
                // -200 (above). vertical is checked first, so it wins when horizontal is also set.
                vertical -> slideInVertically(tween(durationMillis)) { sign * it }
                // isSlideStart gives the same slide as horizontal. The offset is the full width,
                // positive when increase, so new content enters from the positive-x side.
                horizontal || isSlideStart -> slideInHorizontally(tween(durationMillis)) { sign * it }
                else -> EnterTransition.None
            } + fadeIn(tween(durationMillis))
            val exit = exitTransition ?: when {
                // The exit offset is the negative of the enter offset, so old and new content move
                // in the same direction. With increase, old content leaves upward while new
                // content rises from below.
                vertical -> slideOutVertically(tween(durationMillis)) { -sign * it }
                // The horizontal exit mirrors the horizontal enter in the same way, with the
                // offset negated.
                horizontal || isSlideStart -> slideOutHorizontally(tween(durationMillis)) { -sign * it }
                else -> ExitTransition.None
            } + fadeOut(tween(durationMillis))
            enter togetherWith exit
        },
        label = "AnimationSlideContent",
        content = content,
    )
}

/** Shows or hides [content], expanding/shrinking it (sideways when [horizontal]), or only fading it when [fade]. */
@Composable
fun AnimationSlideContent(
    visible: Boolean,
    modifier: Modifier = Modifier,
    durationMillis: Int = 300,
    horizontal: Boolean = false,
    fade: Boolean = false,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // This overload shows or hides one content instead of swapping between values.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = when {
            // fade is checked before horizontal, so with fade set the size never animates: None
            // plus fadeIn leaves only the fade.
            fade -> EnterTransition.None
            // Without fade, the content expands from zero width when horizontal and from zero
            // height otherwise, fading in at the same time.
            horizontal -> expandHorizontally(tween(durationMillis))
            else -> expandVertically(tween(durationMillis))
        } + fadeIn(tween(durationMillis)),
        exit = when {
            // The exit mirrors the enter: only a fade when fade is set, otherwise a shrink plus a
            // fade.
            fade -> ExitTransition.None
            horizontal -> shrinkHorizontally(tween(durationMillis))
            else -> shrinkVertically(tween(durationMillis))
        } + fadeOut(tween(durationMillis)),
        content = content,
    )
}

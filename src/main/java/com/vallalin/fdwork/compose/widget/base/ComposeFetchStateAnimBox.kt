/*
 * Switches between a fetch state's content and its hint views with AnimatedContent, building a new
 * body each time the FetchState value changes. The hints are small composable function objects: a
 * no-data image, a centred progress indicator, and an error row that calls back to refresh. Three
 * card-content wrappers each do nothing but invoke one of those hints. Sizes pass through resize
 * against screenWidth, which defaults to 375.
 * ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1 receives every parameter and chooses
 * the body for each target state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.hint.ComposeErrorRow
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.template.widget.resize
import state.FetchState

/**
 * Shows [content] once [state] has data, else the no-data hint, the loading indicator or the error row
 * (with [onClickRefresh]), cross-faded on each change; [useCard] wraps the hints in a card unless [inCard].
 */
@Composable
fun ComposeFetchStateAnimBox(
    modifierFetching: Modifier = Modifier,
    modifierError: Modifier = Modifier,
    state: FetchState,
    screenWidth: Int = 375,
    onClickRefresh: () -> Unit,
    inCard: Boolean = false,
    useCard: Boolean = false,
    useSkeleton: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The body is built from the animated target rather than the outer state, so an outgoing view
    // keeps the state it was made for while it animates out. The closure is created and invoked
    // immediately on each composition of that slot.
    AnimatedContent(targetState = state, label = "fetchState") { target ->
        ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1(
            inCard, useCard, target, content, screenWidth, useSkeleton, modifierFetching, modifierError, onClickRefresh
        )()
    }
}

/** The no-data hint. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxNoDataClosure2x1x1(
    private val screenWidth: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The image size is 100 scaled to the screen width by resize, and the hint fills the
        // available width.
        ComposeNoData(modifier = Modifier.fillMaxWidth(), modifierImage = Modifier.size(resize(100, screenWidth)))
    }
}

/** The loading indicator, centred in [modifierFetching]. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxSkeletonClosure2x1x1(
    private val useSkeleton: Boolean,
    private val modifierFetching: Modifier,
    private val screenWidth: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = modifierFetching.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The indicator size is 30 when useSkeleton is set and 20 otherwise, with a stroke of
            // 2, all scaled by resize against screenWidth.
            CircularProgressIndicator(
                modifier = Modifier.size(resize(if (useSkeleton) 30 else 20, screenWidth)),
                strokeWidth = resize(2, screenWidth),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/** The error row; a tap retries. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxErrorClosure2x1x1(
    private val modifierError: Modifier,
    private val onClickRefresh: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The retry behaviour belongs to the caller: the row only forwards the tap to
        // onClickRefresh.
        ComposeErrorRow(modifier = modifierError.fillMaxWidth(), onClickRefresh = onClickRefresh)
    }
}

/** Card content: the no-data hint. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x1(
    private val noData: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Each card wrapper only forwards to the hint it holds, so the card and non-card paths draw
     * the same hint views.
     */
    @Composable
    override fun invoke() = noData()
}

/** Card content: the loading indicator. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x2(
    private val skeleton: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = skeleton()
}

/** Card content: the error row. */
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x3(
    private val error: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = error()
}

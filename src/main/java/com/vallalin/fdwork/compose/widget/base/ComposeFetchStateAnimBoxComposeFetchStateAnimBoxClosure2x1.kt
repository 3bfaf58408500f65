/*
 * Chooses what a fetch-state box renders. For NO_DATA, FETCHING and ERROR it builds a placeholder
 * composable from the constructor values, then either shows it directly or passes it, through a
 * further closure, as the content of ComposeCommonCard. Any other state renders the caller's
 * content unchanged. The class is itself a composable function object, so callers invoke it like a
 * lambda.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import state.FetchState

/**
 * All inputs are vals captured at construction, so a different state or modifier needs a new
 * instance. invoke only reads them.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1(
    private val inCard: Boolean,
    private val useCard: Boolean,
    private val state: FetchState,
    private val content: @Composable () -> Unit,
    private val screenWidth: Int,
    private val useSkeleton: Boolean,
    private val modifierFetching: Modifier,
    private val modifierError: Modifier,
    private val onClickRefresh: () -> Unit
): @Composable (() -> Unit) {
    @Composable
    override fun invoke() {

        // Only wrap in a card when not already placed inside one
        val useMyCard = !inCard && useCard

        // Only these three states get a placeholder. Every other FetchState falls through to else.
        when (state) {
            FetchState.NO_DATA -> {
                // The placeholder is held in a @Composable lambda so one definition serves both
                // the card path and the direct path below.
                val noData = @Composable { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxNoDataClosure2x1x1(
                    screenWidth
                ).invoke() }
                if (useMyCard) {
                    ComposeCommonCard(
                        content = { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x1(noData).invoke() }
                    )
                } else {
                    noData()
                }
            }

            FetchState.FETCHING -> {
                // useSkeleton and modifierFetching are only forwarded here. What is actually drawn
                // while fetching is decided by the closure that receives them.
                val skeleton = @Composable { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxSkeletonClosure2x1x1(
                    useSkeleton,
                    modifierFetching,
                    screenWidth
                ).invoke() }

                if (useMyCard) {
                    ComposeCommonCard(
                        content = { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x2(skeleton).invoke() }
                    )
                } else {
                    skeleton()
                }
            }

            FetchState.ERROR -> {
                // This error placeholder is the only place in the box where onClickRefresh is
                // used.
                val error = @Composable { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxErrorClosure2x1x1(
                    modifierError,
                    onClickRefresh
                ).invoke() }
                if (useMyCard) {
                    ComposeCommonCard(
                        content = { ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x3(error).invoke() }
                    )
                } else {
                    error()
                }
            }

            else -> {
                // For any remaining state, whatever inCard or useCard say, content is shown
                // without a card.
                content()
            }
        }
    }
}

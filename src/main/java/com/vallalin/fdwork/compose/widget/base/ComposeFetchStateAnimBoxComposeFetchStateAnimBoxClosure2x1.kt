package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import state.FetchState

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

        when (state) {
            FetchState.NO_DATA -> {
                val noData = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxNoDataClosure2x1x1(
                    screenWidth
                )
                if (useMyCard) {
                    ComposeCommonCard(
                        content = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x1(noData)
                    )
                } else {
                    noData()
                }
            }

            FetchState.FETCHING -> {
                val skeleton = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxSkeletonClosure2x1x1(
                    useSkeleton,
                    modifierFetching,
                    screenWidth
                )

                if (useMyCard) {
                    ComposeCommonCard(
                        content = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x2(skeleton)
                    )
                } else {
                    skeleton()
                }
            }

            FetchState.ERROR -> {
                val error = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxErrorClosure2x1x1(
                    modifierError,
                    onClickRefresh
                )
                if (useMyCard) {
                    ComposeCommonCard(
                        content = ComposeFetchStateAnimBoxComposeFetchStateAnimBoxClosure2x1x3(error)
                    )
                } else {
                    error()
                }
            }

            else -> {
                content()
            }
        }
    }
}

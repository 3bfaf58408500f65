/*
 * Draws the pull-to-refresh indicator for a pull-to-refresh box, pinned to the top centre of that
 * box. The pull progress comes from the shared PullToRefreshState. Whether it spins comes from the
 * refreshing State, which is read during composition, so the indicator recomposes when that value
 * flips.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ComposeBaseTabPageComposeBaseTabPageClosure6x4(
    private val pullToRefreshState: PullToRefreshState,
    private val refreshing: State<Boolean>
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(
        pullToRefreshBoxScope: BoxScope
    ) {
        PullToRefreshDefaults
            .Indicator(
                state = pullToRefreshState,
                isRefreshing = refreshing.value,
                modifier = with(pullToRefreshBoxScope) { Modifier.align(Alignment.TopCenter) },
                containerColor = MaterialTheme.colorScheme.p,
                color = MaterialTheme.colorScheme.a
            )
    }
}

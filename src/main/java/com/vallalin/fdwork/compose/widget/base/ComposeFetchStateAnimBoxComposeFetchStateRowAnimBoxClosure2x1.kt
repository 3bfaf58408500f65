/*
 * Row-sized counterpart of the fetch-state box. It shows the caller's content for NO_DATA and any
 * unlisted state, a small primary-coloured spinner while FETCHING, and a full-width error row
 * carrying the refresh callback on ERROR.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.hint.ComposeErrorRow
import com.vallalin.fdwork.template.widget.resize
import state.FetchState

internal class ComposeFetchStateAnimBoxComposeFetchStateRowAnimBoxClosure2x1(
    private val state: FetchState,
    private val content: @Composable () -> Unit,
    private val screenWidth: Int,
    private val onClickRefresh: () -> Unit
): @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        when (state) {
            // Unlike the box version, NO_DATA gets no placeholder here and renders content just as
            // a loaded state does.
            FetchState.NO_DATA -> {
                content()
            }

            FetchState.FETCHING -> {
                // Size and stroke width are passed through resize together with screenWidth rather
                // than given as fixed values, so both depend on the screen width.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(resize(15, screenWidth)),
                    strokeWidth = resize(2, screenWidth),
                    color = MaterialTheme.colorScheme.primary
                )
            }

            FetchState.ERROR -> {
                ComposeErrorRow(
                    modifier = Modifier.fillMaxWidth(),
                    onClickRefresh = onClickRefresh
                )
            }

            else -> {
                content()
            }
        }
    }
}

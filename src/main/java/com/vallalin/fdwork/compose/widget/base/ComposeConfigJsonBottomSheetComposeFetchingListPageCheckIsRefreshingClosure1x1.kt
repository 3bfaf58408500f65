/*
 * Returns true only while a spinner fetch is running and no items have loaded yet.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.State
import app.state.RefreshState

class ComposeConfigJsonBottomSheetComposeFetchingListPageCheckIsRefreshingClosure1x1(
    private val fetchingTypeSpinner: Boolean,
    private val items: List<Any>,
    private val refreshState: State<RefreshState?>?
) : Function0<Boolean> by ({ fetchingTypeSpinner && items.isEmpty() && refreshState?.value == RefreshState.FETCHING })

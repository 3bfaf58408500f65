/*
 * Keeps a lazy list's scroll position in a BaseViewModel across lifecycle stops. A
 * DisposableEffect keyed on the lifecycle event runs again on each new event. On ON_STOP it copies
 * the first visible index and offset into the view model. On ON_START it launches a coroutine that
 * scrolls the list back to them. The event passed in is returned unchanged.
 */
package com.vallalin.fdwork.compose.handler.base

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun handlerCacheLazyList(
    vmScaffold: BaseViewModel,
    listState: LazyListState,
    lifecycle: Lifecycle.Event = rememberLifecycleEvent()
): Lifecycle.Event {
    val scope = rememberCoroutineScope()
    DisposableEffect(lifecycle) {
        when (lifecycle) {
            Lifecycle.Event.ON_START -> {
                // Index 0 with offset 0 is the top of the list, so there is nothing to restore.
                if (vmScaffold.firstVisibleItemIndex != 0 || vmScaffold.firstVisibleItemScrollOffset != 0) {
                    // Restore the saved scroll position, retrying until the list reports it
                    scope.launch {
                        // The target is read once, before the wait, so the loop scrolls to the
                        // position saved at launch.
                        val i = vmScaffold.firstVisibleItemIndex
                        val o = vmScaffold.firstVisibleItemScrollOffset

                        delay(1000)

                        // After the one-second wait, this retries every 100 ms until both index
                        // and offset match.
                        while (i != listState.firstVisibleItemIndex || o != listState.firstVisibleItemScrollOffset) {
                            listState.scrollToItem(i, o)
                            // If items exist but the list cannot scroll further, the saved spot
                            // cannot be reached, so the loop stops here.
                            if (listState.layoutInfo.totalItemsCount > 0 && !listState.canScrollForward) break
                            delay(100)
                        }
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                vmScaffold.apply {
                    firstVisibleItemIndex = listState.firstVisibleItemIndex
                    firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
                }
            }

            else -> {}
        }
        onDispose { }
    }
    return lifecycle
}

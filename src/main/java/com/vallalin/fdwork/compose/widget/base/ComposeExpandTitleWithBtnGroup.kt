/*
 * Renders a title bar with a button group for an expandable list held by a view model. The
 * fetching variant observes the model's expand, fetch-state and reset LiveData. It raises reset
 * when the screen stops, and clears it on a key change when no fetch is running. It then passes
 * the items and expand state to the plain variant. The plain variant draws nothing unless it is
 * forced expanded or has items, and it builds the button list with an arrow whose click toggles
 * the model's expand flag.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.vallalin.fdwork.compose.handler.base.rememberLifecycleEvent
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiVMargin
import androidx.compose.runtime.livedata.observeAsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.FetchState
import app.usecase.FlexFormViewModel as ExpandViewModel
import androidx.compose.foundation.layout.PaddingValues as D_2

/**
 * content is emitted before the title group, and extra is handed down as the group's trailing
 * content.
 */
@Composable
fun ComposeExpandFetchingTitleWithBtnGroup(
    vmExpand: ExpandViewModel,
    title: String? = null,
    subtitle: String? = null,
    key: String? = null,
    expanded: Boolean = false,
    enabled: Boolean = true,
    content: @Composable () -> Unit = {},
    extra: @Composable () -> Unit = {}
) {
    // This state sets the arrow direction below, not whether the group is drawn.
    val isSelectionMode = vmExpand.expand.observeAsState()
    val fetchState = vmExpand.fetchState.observeAsState()
    val lifecycleState = rememberLifecycleEvent()
    val reset = vmExpand.reset.observeAsState()

    // Flag the list for a reset once the screen is stopped
    DisposableEffect(lifecycleState) {
        // The effect reruns whenever the observed lifecycle event changes, but only ON_STOP acts.
        when (lifecycleState) {
            Lifecycle.Event.ON_STOP -> {
                vmExpand.reset.set(true)
            }

            else -> Unit
        }

        // DisposableEffect requires an onDispose block, and there is nothing to undo here.
        onDispose {
        }
    }

    LaunchedEffect(key) {
        withContext(Dispatchers.Main) {
            // This runs on first composition and whenever key changes. If a fetch is running at
            // that moment, reset stays true until a later key change.
            if (reset.value == true && fetchState.value != FetchState.FETCHING) {
                vmExpand.reset.set(false)
            }
        }
    }

    content()

    // Keep the group expanded while data is being fetched
    val expandState = if (fetchState.value == FetchState.FETCHING) {
        true
    } else {
        expanded
    }

    // isSelectionMode sets the arrow direction, while expandState only forces the group to be
    // drawn even when the list is empty.
    ComposeExpandTitleWithBtnGroup(
        title = title,
        subtitle = subtitle,
        items = vmExpand.items,
        vmExpand = vmExpand,
        expandState = isSelectionMode,
        isExpanded = expandState,
        enabled = enabled,
        semiVMargin = semiVMargin(),
        content = extra
    )
}

/**
 * Draws nothing unless isExpanded is true or items has at least one element.
 */
@Composable
fun ComposeExpandTitleWithBtnGroup(
    label: String? = null,
    title: String? = null,
    subtitle: String? = null,
    items: List<*>? = null,
    vmExpand: ExpandViewModel? = null,
    expandState: State<Boolean?>? = null,
    isHasPrev: Boolean = false,
    isExpanded: Boolean = false,
    showExpandBtn: Boolean = true,
    enabled: Boolean = true,
    semiVMargin: Dp = 0.dp,
    btns: List<ModelGroupBtn>? = null,
    padding: D_2? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.background.copy(alpha = 0.7f),
    horizontalMargin: Dp = hMargin(),
    content: @Composable () -> Unit = {},
) {
    if (isExpanded || !items.isNullOrEmpty()) {
        // This is null for a null or empty list. For example, three items give 3 and an empty list
        // gives null.
        val count = if ((items?.size ?: 0) > 0 && items != null) items.size else null
        val modifier = Modifier.background(backgroundColor)
        // Disabling hides the shown count, but the arrow is still built from count, so a disabled
        // non-empty list keeps its arrow.
        val displayCount = if (enabled) count else null

        // The arrow button is only prepended when there is something to expand
        val data = if (showExpandBtn) {
            if (count == null) {
                btns
            } else {
                mutableListOf(
                    ModelGroupBtn(
                        icon = if (expandState?.value == true) {
                            Icons.Filled.KeyboardArrowUp
                        } else {
                            Icons.Filled.KeyboardArrowDown
                        },
                        onClickExtra = {
                            vmExpand?.let {
                                val expand = it.expand
                                // A value of false becomes true, and true or null becomes false.
                                expand.set(expand.get() == false)
                            }
                        })
                ).apply {
                    if (btns != null) {
                        addAll(btns)
                    }
                }
            }
        } else {
            null
        }

        CommonTitleWithBtnGroup(
            modifier,
            label = label,
            title = title,
            subtitle = subtitle,
            count = displayCount,
            semiVMargin = semiVMargin,
            isHasPrev = isHasPrev,
            data = data,
            hMargin = horizontalMargin,
            extra = content
        )
    }
}

/*
 * Draws a round start/stop button for a timesheet row. The button's colour and clickability follow
 * a request state kept in Compose state. A click marks that state as fetching and passes the
 * flipped value to the caller through onToggle straight away. It then launches a block on the IO
 * dispatcher and hands it the repo, context, row id, new value and the state holder itself.
 * Nothing in this composable clears the fetching state, so the button stays disabled until code
 * holding the holder moves the state off FETCHING.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paging.RequestDispatcher
import state.FetchState
import theme.ThemeColors as Colors

/**
 * Start/stop toggle of a timesheet row: flips [start] through [onToggle] and
 * syncs the new state for [id] on the IO dispatcher.
 */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3(
    private val start: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val repo: RequestDispatcher,
    private val id: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // The holder object itself is kept, not only its value, so it can be handed to the
        // background block. It starts at COMPLETE, so the first render is enabled and uses the
        // surface colour.
        val fetchStateHolder = remember { mutableStateOf<FetchState?>(FetchState.COMPLETE) }
        var state by fetchStateHolder

        // Only FETCHING gives true. COMPLETE, null and any other state count as idle, and keying
        // on state rebuilds the derived value on each change.
        val fetching by remember(state) {
            derivedStateOf {
                when (state) {
                    FetchState.FETCHING -> true
                    else -> false
                }
            }
        }

        // This scope belongs to the composition, so the launched block is cancelled if the button
        // leaves the composition.
        val scope = rememberCoroutineScope()

        // While fetching, the circle is filled with the primary colour and clicks are disabled, so
        // a second toggle cannot start while a request is still pending.
        Box(
            modifier = Modifier
                .size(resize(50, 375))
                .background(
                    color = if (fetching) MaterialTheme.colorScheme.primary else Colors.surfaceElevated,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .clickable(
                    enabled = !fetching,
                    onClick = {
                        state = FetchState.FETCHING

                        val next = !start
                        onToggle(next)

                        scope.launch(
                            Dispatchers.IO,
                            block = ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3x1x1x1(
                                repo,
                                context,
                                id,
                                next,
                                fetchStateHolder
                            )
                        )
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The animation is keyed on start as given by the caller, not on next. The icon
            // changes only when the caller recomposes this button with the toggled value.
            AnimationSlideContent(
                durationMillis = 300,
                targetState = start,
                content = { ComposableSingletons.ComposeTimeSheetTimerKt.lambda_1(it) }
            )
        }
    }
}

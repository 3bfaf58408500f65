/*
 * Exposes the most recent lifecycle event of a LifecycleOwner as Compose state, so the caller
 * recomposes on each event.
 */
package com.vallalin.fdwork.compose.handler.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // ON_ANY marks that no event has been seen yet.
    var lifecycleEvent by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // The effect is keyed on the owner, so a new owner gets a fresh observer. onDispose removes
    // the observer, so the lifecycle holds no reference once this leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent = event
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return lifecycleEvent
}

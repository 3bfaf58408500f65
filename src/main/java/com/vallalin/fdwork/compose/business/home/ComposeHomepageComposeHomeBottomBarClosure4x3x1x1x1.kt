/*
 * Marks one bottom bar entry as selected when the current label equals its own, writing that
 * comparison into the shared state the item composable reads.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import navigation.BottomNavDestination

internal class ComposeHomepageComposeHomeBottomBarClosure4x3x1x1x1(
    private val selectedLabel: String,
    private val dest: BottomNavDestination,
    private val selected: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selected.value = selectedLabel == dest.label
    }
}

/*
 * Lays out the trailing part of the search bar as a vertically centred row. Two animated items
 * share one visibility flag taken from showSearchContent. The caller's actions come last and are
 * always shown.
 */
package com.vallalin.fdwork.compose.widget.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager

internal class ComposeSearchAppBarComposeSearchAppBarClosure4x3x2(
    private val showSearchContent: State<Boolean>,
    private val actions: @Composable RowScope.() -> Unit,
    private val focusManager: FocusManager,
    private val addPreCheckKeywords: () -> Unit,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The state is read once, so both animated items see the same value within a
            // composition pass and can never disagree.
            val showContent = showSearchContent.value

            // This shared composable singleton is shown or hidden together with the add icon.
            AnimatedVisibility(
                visible = showContent,
                content = `ComposableSingletons$ComposeSearchAppBarKt`.lambda_4
            )

            // Tapping the add icon clears focus and then runs addPreCheckKeywords.
            AnimatedVisibility(
                visible = showContent,
                content = SearchAddIconContent(
                    focusManager = focusManager,
                    addPreCheckKeywords = addPreCheckKeywords,
                )
            )

            // The actions run inside the Row's scope, so they can use RowScope modifiers, and they
            // stay visible whatever the flag says.
            actions()
        }
    }
}

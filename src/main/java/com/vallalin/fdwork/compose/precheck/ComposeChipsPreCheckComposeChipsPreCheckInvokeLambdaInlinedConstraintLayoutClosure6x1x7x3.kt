/*
 * Composable content block for a ConstraintLayout. It first marks the content tracker and tags
 * where the composition came from. Then it emits the keyword text and a color-themed child
 * closure, both placed by layout ids.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref

import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.InvalidationStrategy

import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText

import N.ThemeProvider
import U1.ColorToken

/**
 * Holds the shared states and callbacks that are handed on to the child closure. The keyword and
 * dialog states are read or passed during each composition.
 */
internal class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changed: Int,
    private val ids: Array<String>,
    private val keywordDelegate: MutableState<String>,
    private val focusManager: FocusManager,
    private val cacheKeywords: SnapshotStateList<String>,
    private val onDeleteAll: () -> Unit,
    private val modelDialogDelegate: MutableState<Boolean>,
) : @Composable ConstraintLayoutScope.() -> Unit {
    @Composable
    override fun invoke(p1: ConstraintLayoutScope) {
        // Writing the tracker invalidates any measurement that reads it, such as the measure
        // policy in this package, so a recomposed body is remeasured.
        contentTracker.value = Unit
        // The source changes only from Unknown to Content; any other value already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // ids must hold at least one entry, or indexing throws. Reading keywordDelegate here makes
        // the text recompose when the keyword changes.
        ComposeBodyText(
            modifier = Modifier.layoutId(ids[0]),
            text = keywordDelegate.value,
        )
        // Every composable inside the closure sees ColorToken.content as its content color unless
        // it overrides it.
        CompositionLocalProvider(
            ThemeProvider.LocalContentColor provides ColorToken.content,
            content = ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x2x1x1(
                ids,
                focusManager,
                cacheKeywords,
                onDeleteAll,
                modelDialogDelegate,
            ),
        )
    }
}

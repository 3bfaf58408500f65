/*
 * Serves as composable content with an AnimatedVisibilityScope receiver. When invoked, it lays out
 * a Column and calls ComposeTreeSelection once per child, passing the stored selection state
 * through unchanged except for depth.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.model.compose.ModelFlex
import app.usecase.FormViewModel

/**
 * The value passed as children must be a List at runtime, because a null or non-list value makes
 * the cast in invoke throw.
 */
internal class ComposeRecursiveSelectionComposeTreeSelectionClosure2x3(
    private val children: Any?,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val selectedIds: Set<String>,
    private val matchSet: Set<String>,
    private val depth: Int,
    private val result: (Set<Any>, Set<String>) -> Boolean
) : @Composable AnimatedVisibilityScope.() -> Unit {

    /**
     * The scope argument p1 is not read.
     */
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        Column {
            // Each child node is rendered one level deeper in the tree
            (children as List<*>).map {
                // Each element is cast to Any, so a null element throws. A parent rendered at
                // depth 2 renders its children at depth 3.
                ComposeTreeSelection(
                    vmSelector,
                    model,
                    singleSelection,
                    selectData,
                    selectedIds,
                    matchSet,
                    it as Any,
                    depth + 1,
                    result
                )
            }
        }
    }
}

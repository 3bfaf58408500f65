/*
 * Stateless singleton with the same type as ComposeListSelectionItemLambda's result parameter; it
 * ignores both sets.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlin.jvm.functions.Function2

/**
 * Accepts every selection, always true
 * */
internal object ComposeSelectionPredicate : Function2<Set<Any>, Set<String>, Boolean> {
    override fun invoke(selectData: Set<Any>, selectedIds: Set<String>) = true
}

/*
 * Comparator that orders items by the position of their code within the shared set of common use
 * codes.
 */
package com.vallalin.fdwork.compose.handler.home

import com.vallalin.fdwork.model.compose.ModelFlex

import java.util.concurrent.atomic.AtomicReference

import kotlin.comparisons.compareValues

class HandlerCommonUseFunctionHandlerCommonUseFunctionInvokeSuspendInlinedSortByClosure2x1x1x1x1x1(

    private val commonUseCodes: AtomicReference<Set<String>?>

): Comparator<ModelFlex> {

    override fun compare(o1: ModelFlex, o2: ModelFlex): Int {

        // Null codes and codes missing from the set both map to -1, so they sort first; e.g. with
        // codes [b, a], items a, x, b order as x, b, a. The set must be non-null, or !! throws.
        return compareValues(
            o1.code?.let { commonUseCodes.get()!!.indexOf(it) } ?: -1,
            o2.code?.let { commonUseCodes.get()!!.indexOf(it) } ?: -1,
        )
    }

}

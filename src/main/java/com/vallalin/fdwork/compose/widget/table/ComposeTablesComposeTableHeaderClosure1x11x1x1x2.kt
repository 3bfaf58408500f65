package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fits Flow.catch; returning without emitting ends the flow quietly.
 */
internal class ComposeTablesComposeTableHeaderClosure1x11x1x1x2 : suspend (FlowCollector<*>, Throwable) -> Unit {

    // Errors raised by the flow are ignored
    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable) {
    }
}

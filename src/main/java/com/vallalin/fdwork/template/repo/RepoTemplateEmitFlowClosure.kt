package com.vallalin.fdwork.template.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of [implEmit] to the collector
 * */
class RepoTemplateEmitFlowClosure(
    private val implEmit : suspend () -> Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // implEmit runs on the collecting coroutine, and its result is emitted once, even when
        // null.
        collector.emit(implEmit())
    }
}

package com.vallalin.fdwork.template.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/** [async] whose failure is caught: the result is null then, and the other jobs awaited with it go on. */
fun <T> CoroutineScope.asyncCatching(block: suspend CoroutineScope.() -> T): Deferred<T?> =
    async { runCatching { block() }.getOrNull() }

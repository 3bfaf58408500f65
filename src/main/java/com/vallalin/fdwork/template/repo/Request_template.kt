/*
 * Starts a coroutine in this scope that runs impl with the notShowError flag and completes with
 * null instead of throwing.
 */
package com.vallalin.fdwork.template.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * 如果CoroutineScope是cancelled的状态，本函数会立即返回null并且不执行block的任何操作
 */
inline fun <T> CoroutineScope.asyncCatching(notShowError: Boolean = true, crossinline impl: suspend CoroutineScope.(Boolean) -> T?) =
    async {
        // runCatching also catches CancellationException, so cancellation while impl runs yields
        // null too.
        runCatching {
            if (isActive) {
                impl(notShowError)
            } else {
                null
            }
        }.getOrNull()
    }

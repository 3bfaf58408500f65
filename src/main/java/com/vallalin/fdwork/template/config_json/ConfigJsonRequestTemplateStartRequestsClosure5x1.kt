/*
 * Coroutine block that ignores its scope and passes the captured failure to the onFailure
 * callback.
 */
package com.vallalin.fdwork.template.config_json

import kotlinx.coroutines.CoroutineScope

internal class ConfigJsonRequestTemplateStartRequestsClosure5x1(
    private val onFailure: suspend (Throwable) -> Unit,
    private val failure: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onFailure(failure)
    }
}

/*
 * Inlined into callers; onFailure is noinline, so it is called as an ordinary stored function
 * value.
 */
package com.vallalin.fdwork.compose.popup

import kotlinx.coroutines.CoroutineScope
import app.paging.RequestDispatcher

/**
 * 异常处理方法，先回调 [onFailure]，再显示错误提示信息
 */
internal suspend inline fun RequestDispatcher.reportFailure(
    noinline onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    scope: CoroutineScope,
    e: Throwable,
    snackError: Boolean,
) {
    onFailure(scope, e)
    // The first argument is always null here.
    showFailure(null, snackError, e)
}

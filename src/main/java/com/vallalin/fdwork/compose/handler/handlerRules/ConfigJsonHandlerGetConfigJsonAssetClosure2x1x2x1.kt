/*
 * Suspend lambda over a coroutine scope that shows a short toast reporting the captured throwable.
 */
package com.vallalin.fdwork.compose.handler.handlerRules

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import app.action.LocaleUtils as StringResolver

internal class ConfigJsonHandlerGetConfigJsonAssetClosure2x1x2x1(
    private val context: Context,
    private val e: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Picks the cause, else the message, else the throwable itself as the text after the
        // colon.
        val e1 = e.cause ?: e.message ?: e
        Toast.makeText(context, "${StringResolver.findLocalized("\u914d\u7f6e\u9519\u8bef")}:$e1", Toast.LENGTH_SHORT)
            .show()
    }
}

/*
 * Fills an edit field's text by collecting emitFlow for the given api and path, then hands each
 * value to both the model callback and the Compose text state. Invoking it with a scope parses the
 * request params, runs the upstream on IO and skips consecutive repeats.
 */
package com.vallalin.fdwork.compose.widget.base.text

import android.util.Log
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import network.ApiService

internal class ComposeEditTextComposeEditTextClosure2x1x2(
    private val model: ModelFlex,
    private val gson: Gson,
    private val api: ApiService,
    private val path: String,
    private val updateModelFlex: (String) -> Unit,
    private val textDelegate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to an empty map when the params are missing or do not parse into a map
        val params = model.textParams?.let {
            runCatching { gson.fromJson(it, HashMap::class.java) as? MutableMap<String, Any> }
        }?.getOrNull() ?: hashMapOf<String, Any>()

        emitFlow(api, path, params)
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .catch { it.message?.let { e -> Log.e("[Fetch Params] Request Error", e) } }
            .collect {
                // A null emission becomes an empty string, so the field is cleared rather than
                // left as it was.
                val param = it?.toString().orEmpty()
                // Both receive the same string, keeping the model and the displayed text in step.
                updateModelFlex(param)
                textDelegate.value = param
            }
    }
}

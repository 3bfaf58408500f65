/*
 * Deletes one uploaded file through the model's delete call and, on success, removes it from the
 * shared list and shows a message. Params and the call run in a flow on the IO dispatcher. The
 * enabled flag returns to true whether the response succeeds, fails or the request throws.
 */
package com.vallalin.fdwork.compose.widget.files

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ComposeUploadFilesComposeUploadFilesClosure5x3x1x1x1x1x1x1x1 (
    private val model: ModelFlex,
    private val file: Map<String, Any?>,
    private val api: ApiService,
    private val gson: Gson,
    private val enabled: MutableState<Boolean>,
    private val files: SnapshotStateList<MutableMap<String, Any?>>,
    private val viewModel: BaseViewModel?,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deleteFlow = flow {
            // Falls back to the file id when no delete params are configured or they cannot be parsed
            val params = model.deleteParams?.takeIf { it.isNotEmpty() }?.let {
                // Fills the deleteParams template from the config map and a copy of this file's
                // entries; the result is parsed as JSON next.
                arrangeConfigString(it, model.configJsonMap, file.toMap())
            }?.let {
                // Any parse or cast failure yields null, which selects the id fallback.
                runCatching { gson.fromJson(it, HashMap::class.java) as MutableMap<String, Any?> }.getOrNull()
            } ?: hashMapOf("id" to getFieldValue(file, "id"))
            // Emits null when no apiDelete is configured, which the collector treats as
            // non-success.
            emit(model.apiDelete?.invoke(api, params))
        }.flowOn(Dispatchers.IO).conflate()
        // Exceptions from building params or the call are swallowed here, only re-enabling the
        // control.
        deleteFlow.catch {
            enabled.value = true
        }.collect { value ->
            if (value != null && value.success == true && value.status == 200) {
                // Removes the first list entry equal to this file map.
                files.remove(file)
                withContext(Dispatchers.Main) {
                    viewModel?.snackError(context, "SuccessfullyDeleted")
                }
            }
            // Runs for every emitted value, so failed responses also re-enable the control.
            enabled.value = true
        }
    }
}

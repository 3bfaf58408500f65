/*
 * Loads detail data for a screen by first resolving an id, then either requesting a single detail
 * URL or running every configured model request. DetailIdLoader runs on the main thread and writes
 * a starting id into a shared reference. A non-empty "id" in the navigator's "composeMergeParams"
 * JSON replaces that id. On success, LoadFinisher runs on the main thread after either branch. Any
 * exception thrown in the block skips LoadFinisher and goes to LoadErrorHandler instead.
 */
package app.actionflow

import android.content.Context
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.getFieldValue
import app.compose.lambda.ResponseCollector
import app.config.form.ConfigViewModel
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import app.usecase.ConfigJsonFormModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal class DetailLoader(
    private val context: Context,
    private val paramStore: ComposeNavigator,
    private val configJson: ModelConfigJson,
    private val holder: ActionRequestRunner,
    private val jsonParser: JsonParser,
    private val repository2: ConfigViewModel?,
    private val mapper2: ConfigJsonFormModel,
) {
    /**
     * Because the whole body sits in runCatching, a failure in any step, including the main-thread
     * helpers, stops the remaining steps and goes to the error handler.
     */
    suspend fun CoroutineScope.invokeSuspend() {
        runCatching {
            // The reference is shared so that DetailIdLoader can set the id that the later steps
            // read.
            val resultRef = Ref.ObjectRef<String>()
            val activity = context.findActivity()
            withContext(Dispatchers.Main) {
                with(DetailIdLoader(mapper2, resultRef, paramStore, activity)) { invokeSuspend() }
            }
            val s1 = paramStore.getStringParam(activity, "composeMergeParams")
            // Empty or unparsable params give a null map, so the id set by DetailIdLoader stays in
            // place. For example, {"id":"A7"} replaces it with "A7", while {"id":""} leaves it
            // unchanged.
            val map = s1?.takeIf { it.isNotEmpty() }?.let {
                runCatching { jsonParser.fromJson(it, HashMap::class.java) as? MutableMap<String, Any?> }.getOrNull()
            }
            val idValue = map?.get("id")?.toString()
            if (!idValue.isNullOrEmpty()) {
                resultRef.element = idValue
            }
            val modelRequests = configJson.modelRequests
            // The id is copied into this map here, so later changes to resultRef do not reach the
            // requests.
            val hashMap = hashMapOf<String, Any?>("id" to resultRef.element)
            // Without modelRequests, only the single detailUrl path can run; if detailUrl or the
            // arranged URL is null, no request is made at all.
            if (modelRequests == null) {
                val detailUrl = configJson.detailUrl
                if (detailUrl != null) {
                    // The URL template is filled from the view model's config map and from that
                    // map's "info" entry, when the entry is a map.
                    val url = arrangeConfigString(
                            detailUrl,
                            holder.viewModel?.configJsonMap,
                            holder.viewModel?.configJsonMap?.get("info") as? Map<String, Any?>
                        )
                    if (url != null) {
                        flow<Any?> {
                            with(DetailRequestFlow(holder, url, hashMap)) { invokeSuspend() }
                        }.flowOn(Dispatchers.IO)
                            .catch { holder.showFailure(error = it) }
                            .collect(ResponseCollector(context, holder, mapper2, 5))
                    }
                }
            } else {
                val hashMap2 = HashMap<String, Any?>()
                // The requests are processed in list order, and each one gets the same id map and
                // the same hashMap2.
                for (info in modelRequests) {
                    holder.processRequests(paramStore, context, jsonParser, holder.api, info, hashMap as Map<String, Any>, hashMap2, null)
                }
                // The "detail" field of the config names the result key, "info" by default
                val detailKey = repository2?.configJsonMap?.get("config")?.let { getFieldValue(it, "detail")?.toString() } ?: "info"
                withContext(Dispatchers.Main) {
                    with(DetailResultApplier(holder, detailKey, repository2, mapper2)) { invokeSuspend() }
                }
            }
            // This runs after either branch has finished without throwing.
            withContext(Dispatchers.Main) {
                with(LoadFinisher(holder, mapper2)) { invokeSuspend() }
            }
        }.exceptionOrNull()?.let { error ->
            withContext(Dispatchers.Main) {
                with(LoadErrorHandler(holder, error)) { invokeSuspend() }
            }
        }
    }
}

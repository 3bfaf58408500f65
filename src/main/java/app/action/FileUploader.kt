package app.action

import kotlinx.coroutines.CoroutineScope as E_2
import android.content.Context
import android.net.Uri
import api.ApiService
import app.compose.lambda.ResponseCollector
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.common.ProgressRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Uploads the file behind the given uri to the upload URL of the flex.
 */
object FileUploader {
    suspend fun upload(
        flex: ModelFlex?,
        uri: Uri?,
        context: Context,
        api: ApiService,
        configJsonMap: Map<String, Any?>,
        scope: E_2,
        progress: Animatable<Float, AnimationVector1D>?,
        errorHandler: (Throwable) -> Unit,
        onCompletion: (Any?) -> Unit
    ) {
        // A null flex, a null uri or a missing uploadUrl returns quietly, without calling
        // errorHandler or onCompletion.
        if (flex == null) return
        if (uri == null) return
        // take URL and upload file.
        val url = flex.uploadUrl ?: return
        // reset the progress animation
        progress?.animateTo(0.0f, tween(1))
        // runCatching only sees failures that escape the flow, such as ones thrown by the
        // collector or by errorHandler inside catch.
        val result = runCatching {
            flow {
                // the file streams from its content uri, reporting its percentage to the progress animation
                val body = ProgressRequestBody(context, uri, context.contentResolver.getType(uri)) { percent ->
                    progress?.let { scope.launch { it.animateTo(percent / 100f) } }
                }
                // A "name" entry in the config wins over the uri's last path segment. If both are
                // missing, the part is sent with a null file name.
                val name = configJsonMap["name"]?.toString() ?: uri.lastPathSegment
                emit(api.upload(url, MultipartBody.Part.createFormData("file", name, body)))
            }.flowOn(Dispatchers.IO).conflate().catch {
                errorHandler(it)
            }.collect(ResponseCollector(context, configJsonMap, onCompletion, 4))
        }
        result.exceptionOrNull()?.let { error ->
            // report the failure on the main thread
            withContext(Dispatchers.Main) { errorHandler(error) }
        }
    }
}

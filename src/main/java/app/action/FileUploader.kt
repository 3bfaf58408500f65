package app.action

import kotlinx.coroutines.CoroutineScope as E_2
import android.content.Context
import android.net.Uri
import api.ApiService
import app.compose.lambda.ResponseCollector
import app.flow.CatchOperator
import app.flow.CatchedFlow
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.vallalin.fdwork.model.compose.ModelFlex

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
        if (flex == null) return
        if (uri == null) return
        // take URL and upload file.
        val url = flex.uploadUrl ?: return
        // reset the progress animation
        progress?.animateTo(0.0f, tween(1))
        val result = runCatching {
            CatchedFlow(
                a5.O_2.f(a5.O_2.m(a5.J_2(UploadFlow(null, context, uri, api, url, scope, progress)), e5.d_2.c)),
                CatchOperator(errorHandler, null, 1)
            ).collect(ResponseCollector(context, configJsonMap, onCompletion, 4))
        }
        result.exceptionOrNull()?.let { error ->
            // report the failure on the main thread
            X4.I_2.p(c5.o.a, UploadFailureLambda(errorHandler, error, null))
        }
    }
}

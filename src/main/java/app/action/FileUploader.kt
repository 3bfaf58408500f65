package app.action

import kotlinx.coroutines.CoroutineScope as E_2
import android.content.Context
import android.net.Uri
import api.ApiService
import app.compose.lambda.ResponseCollector
import app.flow.CatchOperator
import app.flow.CatchedFlow
import com.vallalin.fdwork.compose.widget.files.DocumentErrorHandler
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
        progress: s.d_2?,
        catchedDocumentErrorHandler: DocumentErrorHandler,
        onCompletion: (Any?) -> Unit
    ) {
        if (flex == null) return
        if (uri == null) return
        // take URL and upload file.
        val url = flex.uploadUrl ?: return
        // reset the progress animation
        if (progress != null) {
            s.d_2.c(progress, 0.0f, s.e_2.m(1, 0, null, 6), null, 12)
        }
        val result = runCatching {
            CatchedFlow(
                a5.O_2.f(a5.O_2.m(a5.J_2(UploadFlow(null, context, uri, api, url, scope, progress)), e5.d_2.c)),
                CatchOperator(catchedDocumentErrorHandler, null, 1)
            ).collect(ResponseCollector(context, configJsonMap, onCompletion, 4))
        }
        result.exceptionOrNull()?.let { error ->
            // report the failure on the main thread
            X4.I_2.p(c5.o.a, UploadFailureLambda(catchedDocumentErrorHandler, error, null))
        }
    }
}

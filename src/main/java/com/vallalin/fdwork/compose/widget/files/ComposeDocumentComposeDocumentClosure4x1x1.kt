/*
 * Wraps a FileUploader.upload call as a suspend callback, giving it the item's uri, the upload
 * scope and the progress value, plus one handler for errors and one for success.
 */
package com.vallalin.fdwork.compose.widget.files

import R.m0_2
import R.u0_2
import X4.E_2
import app.action.FileUploader
import android.content.Context
import android.net.Uri
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import s.d_2
import service.ApiService

// Uploads the item's file; the state becomes 0 on success and 2 on failure
internal class ComposeDocumentComposeDocumentClosure4x1x1(
    private val model: ModelFlex,
    private val item: MutableMap<String, Any>,
    private val context: Context,
    private val api: ApiService,
    private val scopeUpload: E_2,
    private val progress: d_2<Float, *>,
    private val state: m0_2,
    private val onUploaded: (suspend () -> Unit)?
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        FileUploader.upload(
            model,
            getFieldValue(item, "uri") as? Uri,
            context,
            api,
            item,
            scopeUpload,
            progress,
            errorHandler = {
                (state as u0_2).j(2)
            }
        ) {
            (state as u0_2).j(0)
            // j(0) runs before onUploaded is awaited, and a null onUploaded skips the call.
            onUploaded?.invoke()
        }
    }
}

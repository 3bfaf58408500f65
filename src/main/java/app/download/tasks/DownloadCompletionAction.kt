/*
 * Only when the success flag is true, looks up the downloaded file for the URL and name, then asks
 * DocumentUtils to open the document with the stored context, key map, tag and title.
 */
package app.download.tasks

import android.content.Context
import app.action.DocumentUtils
import com.vallalin.fdwork.services.ServiceDownload

internal class DownloadCompletionAction(
    private val downloadCompletedSuccess: Boolean,
    private val serviceDownload: ServiceDownload, private val downloadUrl: String,
    private val fileName: String, contextService: Context, private val keyMap: Map<String, String>?,
    tag: String, title: String,
) {
    /**
     * The service is kept as a context and passed as the first argument to openDocument.
     */
    private val startOpenDocumentParams = contextService
    private val startOpenDocumentTag = tag
    private val startOpenDocumentTitle = title

    suspend operator fun invoke() {
        if (downloadCompletedSuccess) {
            DocumentUtils.getDownloadFile(serviceDownload, downloadUrl, fileName)
            DocumentUtils.openDocument(startOpenDocumentParams, keyMap, startOpenDocumentTag, startOpenDocumentTitle
            )
        }
    }
}

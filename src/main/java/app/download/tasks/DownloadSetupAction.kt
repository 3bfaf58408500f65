/*
 * Opens a document that already exists. It looks up the download file for the URL and name, then
 * passes the stored context, key map, tag and title to DocumentUtils.openDocument. Unlike
 * DownloadCompletionAction, it has no success flag and runs on every call.
 */
package app.download.tasks

import app.action.DocumentUtils
import com.vallalin.fdwork.services.ServiceDownload

internal class DownloadSetupAction(
    private val serviceDownload: ServiceDownload,
    private val downloadUrl: String, private val fileName: String, notificationService: ServiceDownload,
    private val keyMap: Map<String, String>?, tag: String, title: String,
) {

    private val openDocumentParams = notificationService
    private val openDocumentTag = tag
    private val openDocumentTitle = title

    suspend operator fun invoke() {
        DocumentUtils.getDownloadFile(serviceDownload, downloadUrl, fileName)
        DocumentUtils.openDocument(openDocumentParams, keyMap,
            openDocumentTag,
            openDocumentTitle
        )
    }
}

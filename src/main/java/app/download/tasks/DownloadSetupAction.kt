package app.download.tasks

import app.action.getDownloadFile
import app.action.openDocument
import com.vallalin.fdwork.services.ServiceDownload

internal class DownloadSetupAction(
    private val serviceDownload: ServiceDownload,
    private val downloadUrl: String, private val fileName: String, notificationService: ServiceDownload,
    private val keyMap: HashMap<String, Any?>?, tag: String, title: String,
) {

    private val openDocumentParams = notificationService
    private val openDocumentTag = tag
    private val openDocumentTitle = title

    suspend operator fun invoke() {
        serviceDownload.getDownloadFile(downloadUrl, fileName)
        openDocumentParams.openDocument(
            keyMap,
            openDocumentTag,
            openDocumentTitle
        )
    }
}

package app.download.tasks

import android.content.Context
import app.action.getDownloadFile
import app.action.openDocument
import com.vallalin.fdwork.services.ServiceDownload

internal class DownloadCompletionAction(
    private val downloadCompletedSuccess: Boolean,
    private val serviceDownload: ServiceDownload, private val downloadUrl: String,
    private val fileName: String, contextService: Context, private val keyMap: HashMap<String, Any?>?,
    tag: String, title: String,
) {
    private val startOpenDocumentParams = contextService
    private val startOpenDocumentTag = tag
    private val startOpenDocumentTitle = title

    suspend operator fun invoke() {
        if (downloadCompletedSuccess) {
            serviceDownload.getDownloadFile(downloadUrl, fileName)
            startOpenDocumentParams.openDocument(
                keyMap, startOpenDocumentTag, startOpenDocumentTitle
            )
        }
    }
}

/*
 * Runs one download for the service. It resolves the URL, asking the API by file id when none was
 * given, and opens an existing file directly if one is found. Otherwise it shows a notification,
 * passes the response body to StartDownloadJob on the IO dispatcher, marks the notification
 * completed and opens the document. Any thrown failure goes to DownloadErrorCallback on the main
 * thread, and the download key is then removed from activeDownloads. The URL doubles as
 * notification channel id and tag, and the normalised extension doubles as file name and title.
 */
package app.download.tasks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.action.DocumentUtils
import app.action.DocumentUtils.showNotification
import app.action.StartDownloadJob
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.services.ServiceDownload
import com.vallalin.fdwork.template.base.commonPendingIntentFlags
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadFileCoroutine(
    private var downloadUrl: String?,
    private val downloadService: ServiceDownload, private val fileId: String, serviceDownload: ServiceDownload,
    pathTitle: String,
    fileExtension: String,
    downloadKey: String,
) {
    private val downloadStartArg2 = serviceDownload
    private val downloadStartPathTitle = pathTitle
    private val downloadStartFileExtension = fileExtension
    private val downloadKey = downloadKey

    /**
     * The trailing let runs after success and after the failure handler alike, so the key is
     * removed either way.
     */
    suspend operator fun invoke() = runCatching {
        download()
    }.onFailure {
        withContext(Dispatchers.Main) {
            DownloadErrorCallback(
                serviceDownload = downloadService,
                throwable = it
            )()
        }
    }.let {
        downloadService.activeDownloads.remove(downloadKey)
    }

    private suspend fun download() {
        // With no URL, it is fetched from api/file/download/<fileId>, taken from the response
        // map's downloadUrl field if present.
        if (downloadUrl.isNullOrEmpty()) {
            val result = downloadService.downloadRepository.fetchResponse(
                route = "${"api/file/download"}/${fileId}"
            )

            (result.response as Map<String, Any?>?)?.let {
                it.getFieldValue("downloadUrl")?.let { value -> downloadUrl = value.toString() }
            }
        }

        // Still no URL after the lookup ends quietly: no notification and no error callback,
        // though invoke still removes the key.
        val url = downloadUrl?.takeIf { it.isNotEmpty() } ?: return
        val downloadStartJvm = url
        val keyMap = downloadService.keyMap
        val cp = downloadStartArg2
        // Ensures a leading dot, e.g. pdf becomes .pdf while .pdf stays unchanged.
        val suffix = if(downloadStartFileExtension.startsWith(".")){downloadStartFileExtension}else{".${downloadStartFileExtension}"}
        // The same URL always gives the same id, so the Downloading and Completed notifications
        // replace each other.
        val notificationId = downloadStartJvm.hashCode()
        val path = DocumentUtils.createOpenIntent(cp, downloadStartJvm, suffix)
        // An existing file skips the network: the document is opened on the main thread and no
        // notification is built.
        if (DocumentUtils.getDownloadFile(downloadStartArg2, downloadStartJvm, suffix).exists()) {
            withContext(Dispatchers.Main) {
                DownloadSetupAction(
                    serviceDownload = downloadStartArg2,
                    downloadUrl = downloadStartJvm,
                    fileName = suffix,
                    notificationService = cp,
                    keyMap = keyMap,
                    tag = downloadStartJvm,
                    title = suffix
                )()
            }
            return
        }
        // Build the download notification
        val notificationBuilder = NotificationCompat.Builder(cp, downloadStartJvm)
        val flags = commonPendingIntentFlags()
        notificationBuilder.apply {
            setContentTitle(downloadStartPathTitle)
            setSmallIcon(R.drawable.ic_launcher_foreground)
            setContentTitle(downloadStartPathTitle)
            setContentIntent(
                PendingIntent.getActivity(
                    cp,
                    notificationId,
                    DocumentUtils.createOpenIntent(cp, downloadStartJvm, suffix),
                    flags
                )
            )
            // Falls back to the literal English text when the key map is null or the lookup
            // returns null.
            setContentText(keyMap?.getSauryValue(cp, "Downloading") ?: "Downloading")
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }
        val notificationManager = NotificationManagerCompat.from(cp).apply {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Using the URL as channel id gives each distinct URL its own channel, named after
                // the path title.
                val channel = NotificationChannel(
                    downloadStartJvm,
                    downloadStartPathTitle,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                createNotificationChannel(channel)
            }
        }

        val execute =
            downloadService.downloadRepository.downloadFile(url = url, fileType = "download")

        val r = execute.body()
        // An unsuccessful response or null body throws, so invoke routes it to the error callback
        // instead of finishing.
        if(execute.isSuccessful && r != null){
            // download() waits here until run returns.
            withContext(Dispatchers.IO) {
                StartDownloadJob(
                    cp,
                    downloadStartJvm,
                    suffix,
                    r,
                    notificationManager,
                    notificationId,
                    notificationBuilder,
                    100
                ).run()
            }
            // Reusing the builder keeps the notification id but switches the text to Completed and
            // the tap target to the open intent built earlier.
            notificationBuilder.apply {
                setContentText(keyMap?.getSauryValue(cp, "Completed") ?: "Completed")
                setContentIntent(
                    PendingIntent.getActivity(
                        cp,
                        notificationId,
                        path,
                        flags
                    )
                )
            }
            notificationManager.showNotification(cp, notificationId, notificationBuilder)
        } else {
            throw IllegalStateException("Download failed")
        }
        // Reached only on success, and the flag is always true here, so the document is opened.
        withContext(Dispatchers.Main) {
            DownloadCompletionAction(
                downloadCompletedSuccess = true,
                serviceDownload = cp,
                downloadUrl = url,
                fileName = suffix,
                contextService = cp,
                keyMap = keyMap,
                tag = url,
                title = suffix
            )()
        }
    }
}

/*
 * Starts one download: resolves the target file from the URL and file name, then copies the body
 * into it on Dispatchers.IO through FileDownloadJob.
 */
package app.action

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallalin.fdwork.services.ServiceDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class StartDownloadJob(
    val service: ServiceDownload,
    val url: String,
    val fileName: String?,
    val body: ResponseBody,
    val mNotifier: NotificationManagerCompat,
    val mNotificationId: Int,
    val mNotifyBuilder: NotificationCompat.Builder,
    val startId: Int
) {
    suspend fun run() {
        // Runs on the caller's dispatcher, so an invalid file name throws here, before any I/O
        // starts.
        val file = DocumentUtils.getDownloadFile(service, url, fileName)

        withContext(Dispatchers.IO) {
            FileDownloadJob(body, file, mNotifier, service, mNotificationId, mNotifyBuilder, startId).run()
        }
    }
}

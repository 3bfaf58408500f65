/*
 * Copies a response body into a file in 4096-byte chunks and reports percentage progress through
 * NotificationUpdateLambda on the main thread. StartDownloadJob runs it on Dispatchers.IO, so the
 * blocking reads and writes stay on that pool while notification updates switch to Main.
 */
package app.action

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallalin.fdwork.services.ServiceDownload
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class FileDownloadJob(
    private val body: ResponseBody?,
    private val file: File,
    private val mNotifier: NotificationManagerCompat,
    private val service: ServiceDownload,
    private val mNotificationId: Int,
    private val mNotifyBuilder: NotificationCompat.Builder,
    private val startId: Int
) {
    @Suppress("BlockingMethodInCoroutine")
    suspend fun run() {
        // A null body returns before the file is opened, so nothing is created.
        val responseBody = body ?: return

        val output = FileOutputStream(file)
        val buffer = ByteArray(4096)
        val fileSize = responseBody.contentLength()

        // Set once the first chunk has been written
        var started = 0
        var progress = 0
        var total: Long = 0

        val input = responseBody.byteStream()
        output.use { fileOut ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break

                fileOut.write(buffer, 0, read)
                total += read

                // Percent of contentLength written so far: with a 10,000-byte body and 2,300 bytes
                // written, the value is 23.
                val bonus = (100 * total / fileSize).toInt()
                if (started == 0) {
                    started += 1
                }
                // Posts an update only when the percent is at least 2 above the last reported
                // value, which limits switches to the main thread. Starting from 0, a value of 1
                // is skipped and 2 is posted.
                if (bonus - progress > 1) {
                    withContext(Dispatchers.Main) {
                        NotificationUpdateLambda(
                            mNotifier,
                            service,
                            mNotificationId,
                            mNotifyBuilder,
                            startId,
                            bonus
                        ).run()
                    }
                    progress = bonus
                }
            }
            fileOut.flush()
        }
        input.close()
    }
}

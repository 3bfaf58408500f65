/*
 * Maps a download URL to a file under the app's external files directory and opens that file in
 * another app. buildFilePath names the file by the hex MD5 of the URL followed by the optional
 * fileName suffix. getDownloadFile and createOpenIntent both call it, so the same url and fileName
 * resolve to the same file for writing and for opening.
 */
package app.action

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.vallalin.fdwork.services.ServiceDownload
import com.vallalin.fdwork.template.base.getSauryValue
import java.io.File
import java.security.MessageDigest
import java.util.Locale

object DocumentUtils {

    fun buildFilePath(context: Context, url: String, fileName: String?): String {
        val extraPart = fileName ?: ""
        val basePath = context.getExternalFilesDir(null)
        val hashedName = runCatching {
            return@runCatching MessageDigest.getInstance("MD5")
                .digest(url.toByteArray())
                .joinToString("") {
                    "%02x".format(it)
                }
        }.getOrNull()
        val filePath = "$basePath${File.separator}$hashedName$extraPart"
        val baseDir = File(basePath.toString()).canonicalPath
        // Rejects names whose canonical path leaves the base directory, such as a fileName
        // containing "../". The separator appended to baseDir keeps a sibling directory such as
        // "files2" from passing the check.
        if (!File(filePath).canonicalPath.startsWith(baseDir + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }
        return filePath
    }

    fun getDownloadFile(context: ServiceDownload, url: String, fileName: String?): File {
        val filePath = buildFilePath(context, url, fileName)
        return File(filePath)
    }

    fun createOpenIntent(context: Context, url: String, fileName: String?): Intent {
        val filePath = buildFilePath(context, url, fileName)
        return Intent().apply {
            action = Intent.ACTION_VIEW
            // The authority must match a FileProvider the app declares, with a path that covers
            // this directory. Otherwise getUriForFile throws, and openDocument turns that into a
            // toast.
            val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.FileProvider", File(filePath))
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // FileProvider URIs use the content scheme, so the MIME type normally comes from the
            // content resolver. The extension lookup handles any other scheme.
            val type = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.getType(uri)
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault())
                )
            }
            setDataAndType(uri, type)
        }
    }

    fun openDocument(context: Context, service: Map<String, String>?, url: String, fileName: String?) {
        try {
            val fileIntent = createOpenIntent(context, url, fileName)
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(fileIntent)
        } catch (e: Exception) {
            Toast.makeText(context,
                service?.getSauryValue(context,"DocumentWasNotFoundOrNotSupportedToPreview") ?: "DocumentWasNotFoundOrNotSupportedToPreview",
                Toast.LENGTH_SHORT).show()
        }
    }

    /** Posts the built notification, only when notifications are permitted. */
    fun NotificationManagerCompat.showNotification(context: ServiceDownload, notificationId: Int, mNotifyBuilder: NotificationCompat.Builder) {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notify(notificationId, mNotifyBuilder.build())
        }
    }
}

/*
 * Holds one progress update for a download notification and posts it when run is called.
 */
package app.action

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.action.DocumentUtils.showNotification
import com.vallalin.fdwork.services.ServiceDownload

/**
 * 알림: shows the download's progress ([progress] of [progressMax]) in its notification
 * */
class NotificationUpdateLambda(
	private val notification: NotificationManagerCompat,
	private val download: ServiceDownload,
	private val notificationId: Int,
	private val builder: NotificationCompat.Builder,
	private val progressMax: Int,
	private val progress: Int
) {
    fun run() {
		    // Sets a determinate bar filled to progress out of progressMax. The builder is changed
		    // in place, so later posts from it keep this value.
		    builder.setProgress(progressMax, progress, false)
		    notification.showNotification(download, notificationId, builder)
		}
}

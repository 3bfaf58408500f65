package app.action

import com.vallalin.fdwork.services.ServiceDownload
import app.notification.NotificationBuilder
import app.notification.NotificationHolder

/**
 * 알림
 * */
class NotificationUpdateLambda(
	private val notification: NotificationHolder,
	private val download: ServiceDownload,
	private val notificationId: Int,
	private val builder: NotificationBuilder,
	private val progressValue: Int,
	private val progressTotal: Int
) {
    fun run() {
		    builder.progressValue = progressValue
		    builder.progressTotal = progressTotal
		    showNotification(notification, download, notificationId, builder)
		}
}

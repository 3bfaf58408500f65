/*
 * Hands a download failure to the application's stored handler, if the service's application is a
 * MainApplication, then clears that handler.
 */
package app.download.tasks

import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.services.ServiceDownload

internal class DownloadErrorCallback(
    private val serviceDownload: ServiceDownload,
    private val throwable: Throwable,
) {
    suspend operator fun invoke() {
       (serviceDownload.application as? MainApplication)?.run {
           localeStore?.invoke(throwable)
           // Clearing after the call means a later failure finds null and is dropped.
           localeStore = null
       }
    }
}

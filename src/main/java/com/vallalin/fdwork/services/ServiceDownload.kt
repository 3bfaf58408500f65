/*
 * A started, unbound service that runs each file download in its own coroutine. A download's key
 * is the downloadUrl extra, or the id extra when that is absent. Each launched Job is stored under
 * its key, so while an entry exists, further start requests with the same key are ignored. The
 * Koin-injected key map and ApiService are internal, so module code holding this service can reach
 * them.
 */
package com.vallalin.fdwork.services

import api.ApiService
import app.download.tasks.DownloadFileCoroutine
import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ServiceDownload: Service(){
    /**
     * Returning null means clients cannot bind; the service works only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    internal val activeDownloads = hashMapOf<String, Job>()
    /**
     * Resolved on first access from the Koin definition named KOIN_KEYMAP.
     */
    internal val keyMap: HashMap<String, String> by inject(named("KOIN_KEYMAP"))
    internal val downloadRepository: ApiService by inject()

    @Suppress("UNCHECKED_CAST")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Under START_STICKY the system may restart the service with a null intent, and in that
        // case nothing is launched.
        intent?.run {
            val documentId = getStringExtra("downloadUrl")
            val signatureBitzId = getStringExtra("id")
            // For example, downloadUrl null and id "7" give the key "7", and a null or empty key
            // launches nothing.
            val documentKey = documentId ?: signatureBitzId
            if(!documentKey.isNullOrEmpty()) {
                val extension = getStringExtra("extension")
                val fileName = getStringExtra("fileName")

                if (activeDownloads[documentKey] == null) {
                    if (activeDownloads[documentKey] != null) {
                        activeDownloads[documentKey]?.cancel()
                    }
                    // The launch returns at once, so the Job is registered before the download
                    // body finishes, and this service is passed in as both the service and the
                    // download service.
                    activeDownloads[documentKey] = CoroutineScope(Dispatchers.Default).launch {
                        DownloadFileCoroutine(
                            downloadUrl = documentId,
                            downloadService = this@ServiceDownload,
                            fileId = signatureBitzId.orEmpty(),
                            serviceDownload = this@ServiceDownload,
                            pathTitle = fileName.orEmpty(),
                            fileExtension = extension.orEmpty(),
                            downloadKey = documentKey
                        )()
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }
}

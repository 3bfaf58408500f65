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
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named

class ServiceDownload: Service(){
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    private val activeDownloads = hashMapOf<String, Job>()
    private val keyMap = getKoinScope().get<HashMap<String,Any>>(named("KOIN_KEYMAP"))
    private val downloadRepository = getKoinScope().get<ApiService>()

    @Suppress("UNCHECKED_CAST")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.run {
            val documentId = getStringExtra("downloadUrl")
            val signatureBitzId = getStringExtra("id")
            val documentKey = documentId ?: signatureBitzId
            if(!documentKey.isNullOrEmpty()) {
                val extension = getStringExtra("extension")
                val fileName = getStringExtra("fileName")

                if (activeDownloads[documentId] == null) {
                    if (activeDownloads[documentKey] != null) {
                        activeDownloads[documentKey]?.cancel()
                    }
                    activeDownloads[documentKey] = CoroutineScope(Dispatchers.Default).launch {
                        DownloadFileCoroutine(
                            response = downloadRepository.svcDownload(
                                auth = keyMap["authorization"] as String,
                                docId = documentId ?: "",
                                signId = signatureBitzId
                            ),
                            context = this@ServiceDownload,
                            signatureBitzId = signatureBitzId,
                            fileName = fileName,
                            extension = extension,
                            documentKey = documentKey
                        )
                    }
                }
            }
        }
        return START_STICKY
    }
}

/*
 * Streams the content behind an Android content Uri into an OkHttp request body and reports upload
 * progress to onProgress as whole percentages. The content resolver is queried for the size twice:
 * contentLength reports it to OkHttp, and writeTo looks it up again to compute percentages while
 * copying the stream to the sink in chunks.
 */
package com.vallalin.fdwork.model.request.common

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val context: Context,
    private val mUri: Uri,
    private val mimeType: String?,
    private val onProgress: (Int) -> Unit = {}
) : RequestBody() {

    // A null mimeType falls back to application/octet-stream, and a string that cannot be parsed
    // as a media type gives null.
    override fun contentType() = "${mimeType ?: "application/octet-stream"}".toMediaTypeOrNull()

    override fun contentLength(): Long {
        var length = -1L
        // A missing descriptor or any failure leaves -1, which OkHttp takes as an unknown length.
        runCatching { context.contentResolver.openFileDescriptor(mUri, "r")?.let { length = it.statSize; it.close() } }
        return length
    }

    override fun writeTo(sink: BufferedSink) {
        // Failures while opening or uploading are passed on to the caller
        runCatching {
            // The Uri is reopened on each call, so a repeated write starts again from the first
            // byte.
            val inputStream = context.contentResolver.openInputStream(mUri)
            inputStream.use { stream ->
                val fileLength = context.contentResolver.openFileDescriptor(mUri, "r")?.let { it.statSize.apply { it.close() } } ?: -1L

                stream.startFileUpload(sink, fileLength)
            }
        }.getOrElse { throw it as? IOException ?: IOException(it) }
    }

    private fun InputStream?.startFileUpload(sink: BufferedSink, fileLength: Long) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        this?.use { inputStream ->
            var uploaded: Long = 0
            var read: Int = 0
            var progress: Int = 0
            while (inputStream.read(buffer).also { read = it } != -1) {
                // The percentage is taken before the current chunk is counted, so it lags one
                // chunk. For example, a 10000-byte file read in 2048-byte chunks reports 20, 40,
                // 61 and 81 inside the loop.
                val after = ((uploaded * 100.0) / fileLength).toInt()
                // A callback fires only when the value rises by at least one whole point.
                if (after - progress >= 1) {
                    progress = after

                    onProgress(after)
                }

                synchronized(this@ProgressRequestBody) { uploaded += read }

                sink.write(buffer, 0, read)
            }

            // After the last chunk, uploaded equals the full length, so the 10000-byte example
            // ends with 100.
            val after = ((uploaded * 100.0) / fileLength).toInt()
            onProgress(after)

            sink.flush()
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}

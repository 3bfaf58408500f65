/*
 * Shows one attached document as a row and, for a newly picked file, runs its upload. An integer
 * state ties the parts together. Its first value decides whether an upload is due. A
 * LaunchedEffect keyed on the file and a retry flag runs FileUploader and moves the state. The
 * row's trailing slot shows progress or a retry text from that state. The click handler downloads
 * only at state 0, after asking for the notification permission on Android 13 and later, and then
 * starts ServiceDownload with the file's fields as extras.
 */
package com.vallalin.fdwork.compose.widget.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import api.ApiService
import app.action.FileUploader

import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.services.ServiceDownload
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import org.koin.compose.koinInject

/**
 * One document row: type icon and name. A picked file ([makeItem], with a "uri" and no "id" yet) is uploaded
 * to the field's upload URL first, the server's answer merged into [file] and [updateFileIds] run; a failed
 * upload can be retried. Clicking an uploaded document downloads it through [ServiceDownload].
 */
@Composable
fun ComposeDocument(
    modifier: Modifier = Modifier,
    file: Map<String, Any?>,
    fileModel: ModelFlex?,
    viewModel: BaseViewModel? = null,
    makeItem: Boolean = false,
    resetPosition: (() -> Unit)? = null,
    updateFileIds: (suspend () -> Unit)? = null,
    editable: Boolean = true,
) {
    val context = LocalContext.current
    val api: ApiService = koinInject()
    val name = getFieldValue(file, "name")?.toString()
    // A missing extension falls back to the name's text after its last dot. For example,
    // "scan.v2.pdf" gives "pdf", a name without a dot gives an empty string, and a null name
    // leaves it null.
    val extension = getFieldValue(file, "extension")?.toString() ?: name?.substringAfterLast('.', "")

    // 0 uploaded, 1 uploading, 2 upload failed
    val state = remember(file) {
        // Starts at 1 only for a picked, not yet uploaded item in an editable row; every other row
        // starts at 0 and never uploads. Because it is keyed on file, a new map resets it.
        mutableIntStateOf(if (makeItem && editable && getFieldValue(file, "id") == null && getFieldValue(file, "uri") is Uri) 1 else 0)
    }
    val retry = remember(file) { mutableStateOf(false) }
    // the upload's progress, 0 to 1
    val progress = remember(file) { Animatable(0f) }
    val permissionDialog = remember { ModelAlertDialog() }

    // Restarts whenever retry flips; a failed row sits at 2, so the restart gets past the check
    // below and uploads again.
    LaunchedEffect(file, retry.value) {
        if (state.intValue == 0) return@LaunchedEffect
        state.intValue = 1
        // The callbacks handed to the uploader set the state to 2 or 0, and progress is the same
        // Animatable the indicator reads.
        FileUploader.upload(fileModel, getFieldValue(file, "uri") as? Uri, context, api, file, this, progress, { state.intValue = 2 }) {
            state.intValue = 0
        }
        // Runs only if the state is 0 once the upload call returns, so a failed upload does not
        // refresh the ids.
        if (state.intValue == 0) updateFileIds?.invoke()
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                resetPosition?.invoke()
                // While uploading or after a failure a tap only resets the position, and a
                // document with neither downloadUrl nor id is never downloaded.
                if (state.intValue == 0 && (getFieldValue(file, "downloadUrl") != null || getFieldValue(file, "id") != null)) {
                    val load = { startDownload(context, viewModel, file, name, extension) }
                    // Android 13 and later ask for the download notification first
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        (context.findActivity() as? MainActivity)
                            ?.requestPermissionsThen(arrayOf("android.permission.POST_NOTIFICATIONS"), permissionDialog, load)
                            ?: load()
                    } else {
                        load()
                    }
                }
            }
            .padding(start = hMargin(), end = hMargin(), top = resize(8, 375), bottom = resize(8, 375)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ComposeDocumentImage(type = extension)
        ComposeBodyText(
            modifier = Modifier.weight(1f).padding(start = resize(8, 375), end = resize(8, 375)),
            text = name,
            maxLines = 2,
        )
        when (state.intValue) {
            1 -> CircularProgressIndicator({ progress.value }, Modifier.size(resize(20, 375)), strokeWidth = 2.dp)
            // Flipping instead of setting true makes every tap a new key for the effect above, so
            // each repeated retry restarts it.
            2 -> ComposeBodyText(
                modifier = Modifier.clickable { retry.value = !retry.value },
                textKey = "UploadAgain",
                color = MaterialTheme.colorScheme.error,
            )
        }
    }

    ComposeAlertDialog(permissionDialog, viewModel)
}

/** Starts the download service for [file]; its errors go to [viewModel]. */
private fun startDownload(context: Context, viewModel: BaseViewModel?, file: Map<String, Any?>, name: String?, extension: String?) {
    (context.applicationContext as? MainApplication)?.localeStore = { viewModel?.updateErrorData(it) }
    // The application's localeStore, set just before, is replaced on every download, so errors
    // reach the view model of the row clicked last. A null id or downloadUrl goes in as a null
    // extra.
    context.startService(
        Intent(context, ServiceDownload::class.java)
            .putExtra("id", getFieldValue(file, "id")?.toString())
            .putExtra("downloadUrl", getFieldValue(file, "downloadUrl")?.toString())
            .putExtra("extension", extension)
            .putExtra("fileName", name)
    )
}

package com.vallalin.fdwork.compose.widget.files

import android.net.Uri
import android.provider.OpenableColumns

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * Upload button of an attachment field: opens the activity's document picker and adds the picked
 * files (uri, name) to [files], announcing the upload through [updateTrigger] first.
 */
@Composable
fun ComposeUploadBtn(
    viewModel: BaseViewModel?,
    model: ModelFlex,
    files: MutableList<MutableMap<String, Any?>>,
    singleUpload: Boolean,
    scrollableState: Int = 0,
    updateTrigger: () -> Unit,
) {
    val context = LocalContext.current
    val activity = context.findActivity() as? MainActivity

    Row(
        modifier = Modifier
            .padding(start = hMargin(), end = hMargin())
            .clickable(enabled = model.enabled && activity != null) {
                activity?.composeLoader = { picked ->
                    val uris = (picked as List<*>).filterIsInstance<Uri>().let { if (singleUpload) it.take(1) else it }
                    if (uris.isNotEmpty()) {
                        updateTrigger()
                        if (singleUpload) files.clear()
                        uris.forEach { uri ->
                            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                                ?.use { if (it.moveToFirst()) it.getString(0) else null }
                            files.add(mutableMapOf("uri" to uri, "name" to (name ?: uri.lastPathSegment)))
                        }
                    }
                }
                activity?.documentLauncher?.launch("*/*")
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_upload_doc),
            contentDescription = "uploadIcon",
            modifier = Modifier.size(resize(24, 375)),
            tint = MaterialTheme.colorScheme.primary,
        )
        ComposeBodyText(
            modifier = Modifier.padding(start = resize(8, 375)),
            textKey = model.placeholderKey ?: "Upload",
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/** The upload sheet's picked files, handed on to [onFiles] */
fun onItemsSelected(items: List<*>, onFiles: (List<*>) -> Any?): Any? = onFiles(items)

/** The upload sheet's camera photos, handed on to [onFiles] like picked files */
fun onItemsCaptured(items: List<*>, onFiles: (List<*>) -> Any?): Any? = onFiles(items)

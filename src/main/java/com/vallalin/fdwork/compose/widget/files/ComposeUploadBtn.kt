/*
 * Lets the user attach files to a field through a bottom sheet of three choices. The button only
 * opens the sheet. Each choice hands its work to a launcher on MainActivity and stores the
 * callback for the result on the activity before launching, so the activity can route the picked
 * or captured uris back. Those uris reach addPickedFiles, which first calls the upload
 * announcement and then appends maps with a uri and a display name to the shared files list. The
 * choices are laid out as a constraint layout chain assembled from a Measurer, a measure policy
 * and a content tracker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.files

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.content.FileProvider

import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import java.io.File

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Upload button of an attachment field: opens the upload sheet (take a photo, choose an image, choose a file),
 * whose picked files (uri, name) join [files], announcing the upload through [updateTrigger] first.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    val visUpload = remember { mutableStateOf(false) }
    // explains a permission the camera needs before the system asks for it
    val modelAlertDialog = remember { mutableStateOf<ModelAlertDialog?>(ModelAlertDialog()) }

    // The button is disabled while the model is disabled or the context has no MainActivity, since
    // every choice needs that activity's launchers.
    Row(
        modifier = Modifier
            .padding(start = hMargin(), end = hMargin())
            .clickable(enabled = model.enabled && activity != null) { visUpload.value = true },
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

    // The sheet is composed only while visUpload is true; dismissing it sets the flag back to
    // false, and the drag handle is rebuilt only when the model changes.
    if (visUpload.value) {
        val dragHandle = remember(model) { ComposeUploadBtnComposeUploadBtnClosure4(model, visUpload) }
        @Suppress("UNCHECKED_CAST")
        val sheet = ComposeUploadBtnComposeUploadBtnClosure6(
            files as List<Map<String, Any>>, singleUpload, arrayOf("*/*"), updateTrigger, modelAlertDialog, visUpload
        )
        ModalBottomSheet(
            onDismissRequest = { visUpload.value = false },
            dragHandle = { dragHandle() },
            content = { sheet.invoke(this) },
        )
    }

    // The dialog state starts non-null, so the dialog composable is present alongside the button
    // from the first composition.
    modelAlertDialog.value?.let { ComposeAlertDialog(it, viewModel) }
}

/**
 * The upload sheet's choices in a row: take a photo (the activity's camera contract into its photo file, after the
 * camera permission), choose an image or choose files ([mimeTypes]); the picked files join [files] (one, for a
 * [singleUpload]) once [onStartUpload] has announced them. [onHide] closes the sheet as a choice is made.
 */
@Composable
fun ComposeUploadBottomSheet(
    files: List<Map<String, Any>>,
    singleUpload: Boolean,
    mimeTypes: Array<String>,
    modelAlertDialog: ModelAlertDialog?,
    onHide: () -> Unit,
    onStartUpload: () -> Unit,
) {
    val context = LocalContext.current
    // Without a MainActivity the sheet renders nothing, because the launchers and the permission
    // flow live on it.
    val activity = context.findActivity() as? MainActivity ?: return
    val sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP"))
    @Suppress("UNCHECKED_CAST")
    val onFiles: (List<*>) -> Any? = { picked ->
        addPickedFiles(context, files as MutableList<MutableMap<String, Any?>>, picked, singleUpload, onStartUpload)
    }
    @Suppress("UNCHECKED_CAST")
    val gridFunctions = remember(activity) {
        fun choice(icon: Int, key: String, onClick: () -> Unit) = ModelFlex().apply {
            iconRes = icon
            // The label is the keymap's localized text for the key, or the key itself. It also
            // becomes the choice's layout id, so two choices with the same label would share an
            // id.
            placeholderKey = sauryKeyMap.getSauryValue(context, key) ?: key
            this.onClick = onClick
        }
        mutableStateListOf(
            choice(R.drawable.ic_take_photo, "TakePhoto") {
                // The dialog passed here is the caller's, or a fresh one when the caller passes
                // null.
                activity.requestPermissionsThen(arrayOf(Manifest.permission.CAMERA), modelAlertDialog ?: ModelAlertDialog()) {
                    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.FileProvider", activity.lazyHelper.value as File)
                    // The result callback is stored before the launch so the activity has it when
                    // the camera returns. It reports the photo file's own uri, the one handed to
                    // the launcher, with the flag 1.
                    activity.composeController = { BottomSheetItemsHandler(onFiles, 1).invoke(mutableListOf(uri)) }
                    activity.mediaLauncher.launch(uri)
                }
            },
            choice(R.drawable.ic_image_upload, "ChooseImage") {
                // The loader is set before launching, so the picked image uris come back through
                // BottomSheetItemsHandler with the flag 0 to onFiles.
                activity.composeLoader = BottomSheetItemsHandler(onFiles, 0) as (Any?) -> Any?
                activity.permissionLauncher.launch("image/*")
            },
            choice(R.drawable.ic_upload_doc, "ChooseFile") {
                activity.composeLoader = BottomSheetItemsHandler(onFiles, 0) as (Any?) -> Any?
                activity.documentLauncher.launch(mimeTypes.firstOrNull() ?: "*/*")
            },
        )
    }
    // Rebuilt only when the number of choices changes. Each choice is chained horizontally with
    // spread spacing, 16 dp below the top and 32 dp above the bottom.
    val constraintSet = remember(gridFunctions.size) {
        ConstraintSet {
            val refs = gridFunctions.map { createRefFor(selectionComboKey(it)) }.toTypedArray()
            createHorizontalChain(*refs, chainStyle = ChainStyle.Spread)
            refs.forEach { constrain(it) { top.linkTo(parent.top, 16.dp); bottom.linkTo(parent.bottom, 32.dp) } }
        }
    }
    // the constraint layout of the choices: its measurer, measure policy, semantics and content
    val density = LocalDensity.current
    val measurer = remember(density) { Measurer(density) }
    // neverEqualPolicy makes every write count as a change, so each write invalidates its readers
    // even though the value is always Unit.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // Recreated when the constraint set or the measurer changes, that is, with the choice count or
    // the density.
    val measurePolicy = remember(constraintSet, measurer) {
        ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x4(contentTracker, measurer, constraintSet, 257)
    }
    val content = remember(gridFunctions, onHide) {
        ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x8(contentTracker, gridFunctions, ::selectionComboKey, onHide)
    }
    @Suppress("DEPRECATION")
    MultiMeasureLayout(
        modifier = Modifier.fillMaxWidth().semantics(properties = ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x5(measurer)),
        measurePolicy = measurePolicy,
        content = { content() },
    )
}

/** The layout id of an upload choice */
fun selectionComboKey(model: ModelFlex): String = model.placeholderKey.orEmpty()

/** Adds the picked [uris] (their display names) to [files], after [onStartUpload]; a single upload keeps one. */
private fun addPickedFiles(
    context: Context,
    files: MutableList<MutableMap<String, Any?>>,
    uris: List<*>,
    singleUpload: Boolean,
    onStartUpload: () -> Unit,
) {
    // Non-Uri entries are dropped, and a single upload keeps only the first uri; for example,
    // three picked images become one.
    val picked = uris.filterIsInstance<Uri>().let { if (singleUpload) it.take(1) else it }
    // An empty pick neither announces an upload nor touches files.
    if (picked.isEmpty()) return
    // The upload is announced before the list changes, so the caller learns of it before the new
    // rows appear.
    onStartUpload()
    // A single upload replaces any earlier file rather than adding to it.
    if (singleUpload) files.clear()
    picked.forEach { uri ->
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        // The name is the provider's DISPLAY_NAME, or the uri's last path segment when the query
        // returns null or no row.
        files.add(mutableMapOf("uri" to uri, "name" to (name ?: uri.lastPathSegment)))
    }
}

/** The upload sheet's picked files, handed on to [onFiles] */
fun onItemsSelected(items: List<*>, onFiles: (List<*>) -> Any?): Any? = onFiles(items)

/** The upload sheet's camera photos, handed on to [onFiles] like picked files */
fun onItemsCaptured(items: List<*>, onFiles: (List<*>) -> Any?): Any? = onFiles(items)

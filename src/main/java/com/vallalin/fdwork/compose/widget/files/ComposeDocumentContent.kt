/*
 * Renders a clickable file row inside a ConstraintLayout and, when the row is tapped, starts a
 * background download of that row's file through ServiceDownload. A tap first runs the supplied
 * click callback. The download launches only when both the attach model and the item map are
 * non-null, and on Android 13 and later it waits behind a notification permission check. The
 * companion's startDownload reads the id, downloadUrl and name fields from the item map and sends
 * them, with the current extension state, to the service. A remembered dialog state is handed to
 * the permission check and is also drawn by ComposeAlertDialog below the row.
 */
package com.vallalin.fdwork.compose.widget.files

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.services.ServiceDownload
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel

import b2.a_2
import s.d_2

import java.util.HashMap

/**
 * Type Name: ComposeDocumentContent
 *
 * Description: The compose document content
 * */
internal class ComposeDocumentContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val attachModel: a_2?,
    private val item: Map<String, Any?>?,
    private val context: Context,
    private val vmScaffold: BaseViewModel?,
    private val fileConstraint: ConstraintSet,
    private val extensionDelegate: MutableState<String?>,
    private val ids: Array<String>,
    private val btnGroups: List<ModelGroupBtn>,
    private val lottieWidth: Float,
    private val progress: d_2,
    private val sauryKeyMap: HashMap<String,String>?,
    private val toggleUploadDelegate: MutableState<Boolean>
) {

    companion object {
        /**
         * Kept in the companion so it can be called without a row instance.
         */
        internal fun startDownload(item: Map<String, Any?>?, context: Context, vmScaffold: BaseViewModel?, extensionDelegate: MutableState<String?>) {
            val link = item?.getFieldValue("downloadUrl")
            val fileName = item?.getFieldValue("name")

            // download errors are reported to the scaffold view model
            (context.applicationContext as? MainApplication)?.apply {
                // Each call replaces any localeStore callback set earlier. If the application
                // context is not a MainApplication, no callback is installed, but the service
                // still starts.
                localeStore = { throwable: Throwable ->
                    vmScaffold?.updateErrorData(throwable)
                }
            }

            // Every extra is sent as a String. A missing field, or a null item, becomes a null
            // extra rather than stopping the start.
            context.startService(
                Intent(context, ServiceDownload::class.java).apply {
                    putExtra("id", item?.getFieldValue("id")?.toString())
                    putExtra("downloadUrl", link?.toString())
                    // The state is read when the download actually starts, either at tap time or
                    // after permission is granted, so a later change to the extension is picked
                    // up.
                    putExtra("extension", extensionDelegate.currentExtension())
                    putExtra("fileName", fileName?.toString())
                }
            )
        }
    }

    private fun launchDownload(
        onClickToggleMenu: () -> Unit,
        attachModel: a_2?,
        item: Map<String, Any?>?,
        context: Context,
        vmScaffold: BaseViewModel?,
        extensionDelegate: MutableState<String?>,
        progressDialog: MutableState<ModelAlertDialog>,
    ) {
        // The toggle runs before the null check, so a tap always toggles the menu even when
        // nothing is downloaded.
        onClickToggleMenu.invoke()

        // If either value is null, the tap does nothing beyond the toggle.
        if (attachModel != null && item != null) {
            val loadAction = {
                startDownload(item, context, vmScaffold, extensionDelegate)
            }

            // prompt notification post permission on android 13 and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (context.findActivity() as? MainActivity)?.checkPermissions(
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    progressDialog.value,
                ) {
                    // On this path the download depends on checkPermissions invoking this
                    // callback. If the activity found is not a MainActivity, the safe call skips
                    // it and no download starts.
                    loadAction.invoke()
                }
            } else {
                loadAction.invoke()
            }
        }
    }

    @Composable
    operator fun invoke(index: Int) {
        // remember keeps one dialog state across recompositions, so the dialog drawn below is the
        // same object given to the permission check.
        val progressDialog = remember { mutableStateOf(ModelAlertDialog()) }

        val collapse = {
            launchDownload(
                onClickToggleMenu = onClick,
                attachModel = attachModel,
                item = item,
                context = context,
                vmScaffold = vmScaffold,
                extensionDelegate = extensionDelegate,
                progressDialog = progressDialog,
            )
        }

        // The width fill is applied before the caller's modifier and the clickable is applied
        // last, so the whole laid-out row is the tap target.
        ConstraintLayout(
            constraintSet = fileConstraint,
            modifier = Modifier.fillMaxWidth(1F).then(modifier).clickable(onClick = collapse),
        ) {
            ConstraintLayoutContent(ids, item, index, btnGroups, lottieWidth, progress, sauryKeyMap, extensionDelegate, toggleUploadDelegate)
        }

        ComposeAlertDialog(
            dialogState = progressDialog.value,
            vmScaffold = vmScaffold,
        )
    }

}

/**
 * Returns the state's value at the moment of the call, which may be null.
 */
private fun MutableState<String?>.currentExtension(): String? {
    return value
}

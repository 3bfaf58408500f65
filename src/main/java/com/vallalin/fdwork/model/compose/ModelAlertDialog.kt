/*
 * Bundles the state and callbacks for one alert dialog. The open and enabled flags are ActionList
 * wrappers changed through set(), while texts, icon, optional content, form or request data and
 * handlers are plain properties. An instance can be reused by calling reset().
 */
package com.vallalin.fdwork.model.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.vallalin.fdwork.model.response.FormActions
import com.vallalin.fdwork.model.response.RequestActions
import action.ActionList

data class ModelAlertDialog (
    var openAlertDialog: ActionList<Boolean> = ActionList(false),
    var enabled: ActionList<Boolean> = ActionList(true),
    var keyTitle: String? = "AreYouSure",
    var title: String? = null,
    var keyContent: String? = null,
    val keyConfirm: String = "Confirm",
    val keyCancel: String = "Cancel",
    var form: FormActions? = null,
    var request: RequestActions? = null,
    var requestParams: HashMap<String,Any?>? = null,
    var onDismissRequest: (() -> Unit)? = null,
    var onConfirmation: (() -> Unit)? = null,
    var onCancel: (() -> Unit)? = null,
    var icon: ImageVector = Icons.Default.Info,
    var content: (@Composable () -> Unit)? = null,
    var contentHMargin: Int = 20,
    var onConfirmDismiss: Boolean = true,
    var cancellable: Boolean = true,
    var showProgress: Boolean = true,
) {
    /**
     * Closes the dialog, restores the flags and clears form, request and content. requestParams,
     * callbacks, texts, icon and contentHMargin keep their values, so a reused instance still
     * carries them.
     */
    fun reset() {
        enabled.set(true)
        onConfirmDismiss = true
        cancellable = true
        openAlertDialog.set(false)
        showProgress = true
        form = null
        request = null
        content = null
    }
}

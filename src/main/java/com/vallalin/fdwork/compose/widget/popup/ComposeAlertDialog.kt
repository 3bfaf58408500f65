/*
 * Shows the confirm dialog of a ModelAlertDialog while its openAlertDialog LiveData is true, and
 * closes it by writing false back to that same LiveData. The title and body use the model's own
 * values first and fall back to keys translated through the key map, while the Confirm button
 * follows the model's enabled flag.
 */
package com.vallalin.fdwork.compose.widget.popup

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * The confirm dialog of [model], shown while its openAlertDialog is true: title, content, Confirm and Cancel,
 * their keys translated through [keyMap].
 */
@Composable
fun ComposeAlertDialog(
    model: ModelAlertDialog?,
    vmScaffold: BaseViewModel? = null,
    keyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
) {
    // A null model draws nothing, so callers can always pass an absent dialog.
    model ?: return
    val open by model.openAlertDialog.observeAsState(false)
    val enabled by model.enabled.observeAsState(true)
    // Both states are observed before this return, so the dialog shows again as soon as
    // openAlertDialog turns true.
    if (!open) return
    val context = LocalContext.current
    // A key with no translation shows as the key itself; a null key gives null, which the Text
    // calls turn into an empty string.
    val text: (String?) -> String? = { key -> keyMap.getSauryValue(context, key) ?: key }
    // A back press or outside tap closes only a cancellable dialog, while the Cancel button closes
    // it either way.
    val dismiss = {
        if (model.cancellable) {
            model.onDismissRequest?.invoke()
            model.openAlertDialog.set(false)
        }
    }
    AlertDialog(
        onDismissRequest = dismiss,
        icon = { Icon(model.icon, null) },
        title = { Text(model.title ?: text(model.keyTitle).orEmpty()) },
        text = model.content ?: model.keyContent?.let { key -> { Text(text(key).orEmpty()) } },
        confirmButton = {
            TextButton(enabled = enabled, onClick = {
                model.onConfirmation?.invoke()
                if (model.onConfirmDismiss) model.openAlertDialog.set(false)
            }) { Text(text(model.keyConfirm).orEmpty()) }
        },
        dismissButton = {
            TextButton(onClick = {
                model.onCancel?.invoke()
                model.openAlertDialog.set(false)
            }) { Text(text(model.keyCancel).orEmpty()) }
        },
    )
}

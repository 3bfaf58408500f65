/*
 * Draws the delete icon button, placed by ids[1], that asks for confirmation before wiping all
 * keywords. A click only fills in the shared dialog model and opens it. The confirmation callback
 * clears focus, calls reset on the model, empties cacheKeywords and then calls onDeleteAll, so
 * nothing is removed by the click itself.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.layout.size as r
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.layoutId
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.template.widget.resize

internal class ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x2x1x1(
    private val ids: Array<String>,
    private val focusManager: FocusManager,
    private val cacheKeywords: SnapshotStateList<String>,
    private val onDeleteAll: () -> Unit,
    private val modelDialog: MutableState<ModelAlertDialog>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                modelDialog.value.run {
                    keyTitle = "AreYouSure"
                    keyContent = "Whether to delete the current information"
                    openAlertDialog.value = true
                    onConfirmation = {
                        focusManager.clearFocus()
                        reset()
                        cacheKeywords.clear()
                        onDeleteAll()
                    }
                }
            },
            modifier = Modifier
                .layoutId(ids[1])
                .r(resize(25, 375)),
        ) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
        }
    }
}

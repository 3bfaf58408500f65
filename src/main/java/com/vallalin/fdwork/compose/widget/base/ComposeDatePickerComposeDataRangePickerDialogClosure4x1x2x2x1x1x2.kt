/*
 * Cancel button for the range dialog, laid out under ids[1]. A click runs dismiss and then sets
 * open to false, leaving both pickers' states untouched.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

internal class ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x2(
    private val ids: Array<String>,
    private val dismiss: () -> Unit,
    private val open: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(
            {
                dismiss()
                open.value = false
            },
            Modifier
               .layoutId(ids[1])
        ) {
            Text(text = "Cancel")
        }
    }
}

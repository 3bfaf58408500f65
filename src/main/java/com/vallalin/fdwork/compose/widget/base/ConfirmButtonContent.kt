/*
 * Draws the dialog's confirm button: a Button tagged with layout id ids[2], with the primary
 * container color, no content padding and the platform OK string as its label. Clicks go to a
 * closure built from every held value except ids.
 */
package com.vallalin.fdwork.compose.widget.base

import N.Button
import N.ButtonDefaults
import N.MaterialTheme
import N.Text
import R.MutableState
import X1.FlexDataSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import java.text.SimpleDateFormat
import y.PaddingValues

/**
 * The fields mirror the arguments of the click closure, plus ids for the layout id.
 */
internal class ConfirmButtonContent(
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val format: SimpleDateFormat,
    private val onConfirm: (RequestDateRangeInput) -> Unit,
    private val open: MutableState<Boolean>,
    private val vmPicker: FlexDataSource,
    private val timeRangePickerState: MutableState<TimeRangePickerState>,
    private val dateRangePickerState: MutableState<DateRangePickerState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // enabled goes to the click handler, not to Button, so any gating on it happens inside the
        // handler.
        Button(
            onClick = ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x3x1x1(
                enabled,
                format,
                vmPicker,
                timeRangePickerState,
                onConfirm,
                open,
                dateRangePickerState
            ),
            modifier = Modifier.layoutId(ids[2]),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // android.R.string.ok is a platform string, so the label follows the device language.
            Text(
                text = stringResource(id = android.R.string.ok),
            )
        }
    }
}

/*
 * Draws the single date dialog's content: a full-width box, a card inside it, and a constraint
 * layout holding the Material3 date picker above a row with cancel and OK buttons. The picker, its
 * headline and the OK button all read the same datePickerState. The headline formats the selected
 * millis in UTC, and OK hands the same millis through convertDatePickerInputLongToDate to
 * onConfirm. Both buttons set openDelegate to false before they call dismiss or onConfirm.
 */
package com.vallalin.fdwork.compose.widget.base

import N.c5_2
import U1.d_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.template.widget.resize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DatePickerDialogAction(
    dismiss: () -> Unit,
    format: SimpleDateFormat,
    datePickerState: DatePickerState,
    openDelegate: MutableState<Boolean>,
    enabled: Boolean,
    onConfirm: (Date) -> Unit,
) {
    // A tap that reaches this box calls dismiss only. Unlike the cancel button, it leaves
    // openDelegate unchanged.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable { dismiss() },
        contentAlignment = Alignment.Center,
    ) {
        ComposeCommonCard(
            modifier = Modifier.size(500.resize(), 700.resize())
        ) {
            // These two values serve only as margins below. btnHeight is the gap between the
            // header and the confirm button, and half or a quarter of btnWidth gives the end,
            // bottom and between-button spacing.
            val btnWidth = 50.resize()
            val btnHeight = 30.resize()

            // Layout ids of the header, the dismiss button and the confirm button
            val ids = arrayOf("iconAndTitle", "btnDismiss", "btnSure")

            val constraintSet = ConstraintSet {
                // refs follows the order of ids: refs[0] is the header, refs[1] the dismiss button
                // and refs[2] the confirm button. Reordering ids changes which composable each
                // constraint block moves.
                val refs = ids.map { createRefFor(it) }

                // The Float overload takes a fraction of the width, so 0f marks the left edge and
                // 1f the right edge.
                val startGuideline = createGuidelineFromStart(0f)
                val endGuideline = createGuidelineFromStart(1f)

                constrain(refs[0]) {
                    // Start and end are both linked, so bias 0 holds the header against the left
                    // guideline whenever it is narrower than the full width.
                    horizontalBias = 0f
                    start.linkTo(startGuideline)
                    top.linkTo(parent.top)
                    end.linkTo(endGuideline)
                }

                // The confirm button anchors the button row. It sits btnHeight below the header,
                // and half a btnWidth in from both the right guideline and the bottom.
                constrain(refs[2]) {
                    top.linkTo(refs[0].bottom, btnHeight)
                    end.linkTo(endGuideline, btnWidth / 2)
                    bottom.linkTo(parent.bottom, btnWidth / 2)
                }

                // The dismiss button sits left of the confirm button on the same row
                constrain(refs[1]) {
                    val btnSure = refs[2]
                    // Linking the top and bottom to the confirm button's edges centres the dismiss
                    // button vertically on it.
                    top.linkTo(btnSure.top)
                    bottom.linkTo(btnSure.bottom)
                    // This leaves a gap of a quarter btnWidth between the dismiss button's end and
                    // the confirm button's start.
                    end.linkTo(btnSure.start, btnWidth / 4)
                }
            }

            // Each child here must carry a layoutId from ids, or the constraint set has nothing to
            // place it by.
            ConstraintLayout(constraintSet = constraintSet) {
                d_2.a(false) {
                    Column(
                        modifier = Modifier.layoutId(ids[0])
                    ) {
                        // The headline clones format before switching to UTC, so the shared format
                        // keeps its own zone. Picker millis mark the start of a day in UTC, so
                        // formatting them in UTC shows the chosen day. With no selection, the
                        // headline shows an empty string.
                        DatePicker(
                            state = datePickerState,
                            title = null,
                            headline = {
                                Text(text = datePickerState.selectedDateMillis?.let { (format.clone() as SimpleDateFormat).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it)) } ?: "")
                            },
                            showModeToggle = false,
                        )
                    }
                }

                CompositionLocalProvider(c5_2.a provides d_2.d) {
                    // Cancel closes through openDelegate first, then calls dismiss.
                    TextButton(
                        modifier = Modifier.layoutId(ids[1]),
                        onClick = {
                            openDelegate.value = false
                            dismiss()
                        }
                    ) {
                        // The platform's cancel label follows the device language.
                        Text(text = stringResource(android.R.string.cancel))
                    }
                }

                CompositionLocalProvider(c5_2.a provides d_2.c) {
                    // enabled only gates this button. The selected millis, possibly null, go with
                    // true into convertDatePickerInputLongToDate, and the Date it returns goes to
                    // onConfirm.
                    TextButton(
                        modifier = Modifier.layoutId(ids[2]),
                        enabled = enabled,
                        onClick = {
                            openDelegate.value = false
                            onConfirm(convertDatePickerInputLongToDate(format, datePickerState.selectedDateMillis, true))
                        }
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}

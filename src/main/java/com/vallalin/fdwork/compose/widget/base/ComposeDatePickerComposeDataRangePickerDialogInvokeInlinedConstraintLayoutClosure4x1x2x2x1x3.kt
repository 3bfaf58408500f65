/*
 * Builds the picker dialog's content inside a constraint layout scope. It first writes a tracker
 * state and marks the composition source, then emits three parts in order: the body inside
 * AppTheme with range and both picker states, the dismiss content under dismissContentColor, and
 * ConfirmButtonContent under confirmContentColor. All three share openState and the ids array.
 * ConfirmButtonContent reads ids[2], so ids needs at least three entries.
 */
package com.vallalin.fdwork.compose.widget.base

import N.LocalContentColor
import R.CompositionLocalProvider
import R.MutableState
import U1.AppTheme
import U1.confirmContentColor
import U1.dismissContentColor
import X1.FlexDataSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.Ref
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import g0.CompositionSource
import g0.ConstraintLayoutScope
import g0.InvalidationStrategy
import java.text.SimpleDateFormat

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changed: Int,
    private val format: SimpleDateFormat,
    private val ids: Array<String>,
    private val range: RequestDateRangeInput,
    private val timeRangePickerState: MutableState<TimeRangePickerState>,
    private val dateRangePickerState: MutableState<DateRangePickerState>,
    private val openState: MutableState<Boolean>,
    private val dismiss: () -> Unit,
    private val enabled: Boolean,
    private val onConfirm: (RequestDateRangeInput) -> Unit,
    private val vmPicker: FlexDataSource
) : @Composable ConstraintLayoutScope.() -> Unit {
    @Composable
    override fun invoke(scope: ConstraintLayoutScope) {
        // Writing the tracker on each composition is what a measure policy reading the same state
        // reacts to, such as the one in ...x4.
        contentTracker.value = Unit
        // Marks the first composition as driven by the content.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The body gets the same time and date picker state holders that ConfirmButtonContent
        // hands to its click handler.
        AppTheme(
            false,
            ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x1(
                format,
                ids,
                range,
                timeRangePickerState,
                dateRangePickerState,
                openState
            )
        )
        // The dismiss content receives only ids, dismiss and openState, with no access to
        // onConfirm or the picker states.
        CompositionLocalProvider(
            LocalContentColor provides dismissContentColor,
            ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x2(
                ids,
                dismiss,
                openState
            )
        )
        CompositionLocalProvider(
            LocalContentColor provides confirmContentColor,
            ConfirmButtonContent(
                ids = ids,
                enabled = enabled,
                format = format,
                onConfirm = onConfirm,
                open = openState,
                vmPicker = vmPicker,
                timeRangePickerState = timeRangePickerState,
                dateRangePickerState = dateRangePickerState,
            )
        )
    }
}

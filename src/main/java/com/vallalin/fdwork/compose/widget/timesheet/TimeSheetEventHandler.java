/*
 * Lets one MutableState back six different one-argument handlers, chosen by the selector.
 * Selectors 0, 1 and 4 and the default case take a String, selector 2 takes a Boolean and selector
 * 3 takes a FocusState. Each case forwards its argument with the shared state.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class TimeSheetEventHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final MutableState $text$delegate;

    public TimeSheetEventHandler(int i, MutableState mutableState) {
        this.$index = i;
        this.$text$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDurationKt$ComposeTimeSheetDuration$1$1.updateText(this.$text$delegate, (String) obj);
            case 1:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetAccumulate$3.setInputText(this.$text$delegate, (String) obj);
            case 2:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetTimer$1.setTimerTracked(this.$text$delegate, ((Boolean) obj).booleanValue());
            case 3:
                return ComposeTimeSheetDescKt.onFocusChanged(this.$text$delegate, (FocusState) obj);
            case 4:
                return ComposeTimeSheetDurationKt.updateTextState(this.$text$delegate, (String) obj);
            default:
                // Any selector above 4, and any negative one, ends here.
                return ComposeTimeSheetDurationKt.filterDecimalInput(this.$text$delegate, (String) obj);
        }
    }
}

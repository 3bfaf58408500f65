/*
 * Forwards two stored values, cast by mode, to one of two HandlerTimeSheetKt readers and returns
 * its result.
 */
package com.vallalin.fdwork.compose.handler.base;

import I3.p_2;

import android.content.Context;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

// The types of the two captured values depend on mode.
public final class TimeSheetThunk implements Function0 {
    public final Object first;
    public final Object second;

    public final int mode;

    @Override
    public final Object invoke() {
        // Any nonzero mode needs first as a Context and second as a p_2; a mismatch surfaces as
        // ClassCastException only when invoke runs.
        if (mode != 0) {
            return HandlerTimeSheetKt.readMinAccumulateHours(((Context) first), ((p_2) second));
        }
        return HandlerTimeSheetKt.isTimesheetFlowEnabled(((String) first), ((BaseViewModel) second));
    }

    public TimeSheetThunk(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}

/*
 * Adapts a per-index callback for a ModelFlex into a Function1 over a boxed Integer. It forwards
 * the captured context, flex and o0_2 value, with that index, to requestCallPhonePermission for
 * kind 0 and to requestSendSmsPermission for any other kind.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import android.content.Context;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function1;

public final class FlexDescConfigMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Context context;
    public final ModelFlex flex;
    public final o0_2 state;

    public FlexDescConfigMapper(Context context, ModelFlex flex, o0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.flex = flex;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        int kind = this.kind;
        ModelFlex flex = this.flex;
        o0_2 state = this.state;
        Context context = this.context;
        // Unboxed before the switch, so a null or non-Integer argument fails for both kinds before
        // any helper runs.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return ComposeFlexDescKt.requestCallPhonePermission(context, flex, state, intValue);
            default:
                return ComposeFlexDescKt.requestSendSmsPermission(context, flex, state, intValue);
        }
    }
}

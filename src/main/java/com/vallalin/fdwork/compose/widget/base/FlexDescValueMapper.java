/*
 * Turns a boxed index into one of two actions built from the captured Context and ModelFlex. Kind
 * 0 calls openMapLocation, and any other kind calls sendEmailIntent, each with the unboxed index.
 */
package com.vallalin.fdwork.compose.widget.base;

import android.content.Context;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function1;

public final class FlexDescValueMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Context context;
    public final ModelFlex flex;

    public FlexDescValueMapper(Context context, ModelFlex flex, int kind) {
        this.kind = kind;
        this.context = context;
        this.flex = flex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        int kind = this.kind;
        ModelFlex flex = this.flex;
        Context context = this.context;
        // Unboxed before the switch, so a null or non-Integer argument fails before either helper
        // is reached.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return ComposeFlexDescKt.openMapLocation(context, flex, intValue);
            default:
                return ComposeFlexDescKt.sendEmailIntent(context, flex, intValue);
        }
    }
}

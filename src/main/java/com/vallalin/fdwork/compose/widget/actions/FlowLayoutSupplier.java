/*
 * Captures the values needed to dismiss a flow-action popup, namely a c_2, a D_2, an index and an
 * o0_2 scope. When invoked, it hands them unchanged to the old-design or new-design dismiss
 * launcher. Kind 0 selects the old design, and every other value selects the new one.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o0_2;

import app.compose.sheet.c_2;

import kotlin.jvm.functions.Function0;

import z.D_2;

public final class FlowLayoutSupplier implements Function0 {
    public final int kind;
    public final c_2 first;
    public final D_2 second;
    public final int index;
    public final o0_2 scope;

    public FlowLayoutSupplier(c_2 first, D_2 second, int index, o0_2 scope, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeFlowActionsKt.launchOldDesignDismiss(this.first, this.second, this.index, this.scope);
            default:
                return ComposeFlowActionsKt.launchNewDesignDismiss(this.first, this.second, this.index, this.scope);
        }
    }
}

/*
 * Wraps one captured object as a no-argument callback and forwards it to one of three static
 * helpers chosen by kind, returning that helper's result.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer;

import snapshots.ExpandStateMap;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Shared callback for the case lawyer list; kind selects which callback runs.
public final class CaseLawyerSupplier implements Function0 {
    public final int kind;
    public final Object captured;

    public CaseLawyerSupplier(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.captured;
        // Kind 0 expects a Map, kind 1 a Function0, and any other kind an ExpandStateMap; a
        // mismatch makes the cast fail on invoke.
        switch (i) {
            case 0:
                return ComposeCaseLawyerListKt.findNumericValue((Map) obj);
            case 1:
                return ComposeCaseLawyerListKt.invokeAction((Function0) obj);
            default:
                return ComposeCaseLawyerListKt.composableDescLawyerAction((ExpandStateMap) obj);
        }
    }
}

/*
 * Wraps one MutableState as a no-argument callback; on invoke it passes that state to one of four
 * static helpers chosen by kind and returns the helper's result.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared state callback for the case lawyer description; kind selects which callback runs.
public final class CaseLawyerDescLambda implements Function0 {
    /**
     * Values 0 to 2 pick their own helper; any other value, such as 3 or -1, runs the default
     * branch.
     */
    public final int kind;
    /**
     * Never reassigned, so every call on this instance works on the same state object.
     */
    public final MutableState mutableState;

    public CaseLawyerDescLambda(int i, MutableState mutableState) {
        this.kind = i;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.mutableState;
        switch (i) {
            case 0:
                return ComposeCaseLawyerListKt$ComposableDescCaseLawyer$1$1.toggleState(mutableState);
            case 1:
                return ComposeCaseLawyerListKt$ComposableDescCaseLawyer$1$1$1$5.resetState(mutableState);
            case 2:
                return ComposeCaseLawyerListKt.openChipAddSheet(mutableState);
            default:
                return ComposeCaseLawyerListKt.resetChipAddFlag(mutableState);
        }
    }
}

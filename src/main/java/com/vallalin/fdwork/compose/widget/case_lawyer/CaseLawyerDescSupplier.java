package com.vallalin.fdwork.compose.widget.case_lawyer;

import runtime.State;

import kotlin.jvm.functions.Function0;

// Shared percentage supplier for the case lawyer list; kind selects which supplier runs.
public final class CaseLawyerDescSupplier implements Function0 {
    public final int kind;
    public final State state;

    public CaseLawyerDescSupplier(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both kinds read the same captured state; only kind 0 goes to getPercentageOrZero.
        switch (this.kind) {
            case 0:
                return ComposeCaseLawyerListKt.getPercentageOrZero(this.state);
            default:
                return ComposeCaseLawyerListKt.formatPercentage(this.state);
        }
    }
}

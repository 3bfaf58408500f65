/*
 * Passes one captured object, uncast, to one of two ComposeFeeRateKt calls chosen by caseId; since
 * no cast happens here, those methods must accept Object, and any caseId other than 0 selects
 * formViewState.
 */
package com.vallalin.fdwork.compose.widget.financial;

import kotlin.jvm.functions.Function0;

public final class FeeRateSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object captured;

    public FeeRateSupplier(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeFeeRateKt.legalServiceFeeState(this.captured);
            default:
                return ComposeFeeRateKt.formViewState(this.captured);
        }
    }
}

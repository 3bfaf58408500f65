/*
 * Defers building a parameter object from one Integer. Case 0 passes it to createParametersHolder,
 * and any other case passes it to koinParametersOf.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function0;

public final class IntegerValueThunk implements Function0 {
    public final int caseIndex;
    public final Integer value;

    /**
     * The Integer stays boxed, so a null is stored as given and reaches the helper unchanged.
     */
    public IntegerValueThunk(int i, Integer num) {
        this.caseIndex = i;
        this.value = num;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeRecursiveSelectionKt.createParametersHolder(this.value);
            default:
                return ComposeSelectorKt.koinParametersOf(this.value);
        }
    }
}

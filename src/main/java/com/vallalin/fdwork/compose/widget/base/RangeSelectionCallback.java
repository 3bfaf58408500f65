/*
 * Binds a string array and two float bounds to one of three constraint helpers, so the result can
 * be passed wherever a Function1 over a g0.r_2 value is expected. invoke casts its argument to
 * that type and passes it last.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function1;

public final class RangeSelectionCallback implements Function1 {
    public final int caseIndex;
    public final float maxValue;
    public final float minValue;
    public final String[] values;

    /**
     * The floats are passed on as given. Nothing here checks that minValue is not above maxValue
     * or that values is non-empty.
     */
    public RangeSelectionCallback(String[] strArr, float f, float f2, int i) {
        this.caseIndex = i;
        this.values = strArr;
        this.minValue = f;
        this.maxValue = f2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt$ComposeDataRangePickerDialog$4$1$2$2$1.applyConstraints(this.values, this.minValue, this.maxValue, (g0.r_2) obj);
            case 1:
                return ComposeDatePickerKt$ComposeDatePickerDialog$3$2$2$1.applyConstraintSet(this.values, this.minValue, this.maxValue, (g0.r_2) obj);
            // Any case other than 0 or 1 reaches applyTitleConstraints.
            default:
                return ComposeModelFlexKt.applyTitleConstraints(this.values, this.minValue, this.maxValue, (g0.r_2) obj);
        }
    }
}

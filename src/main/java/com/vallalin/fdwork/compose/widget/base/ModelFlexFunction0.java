/*
 * Binds a ModelFlex and an o0_2 into a zero-argument callback. invoke hands both, o0_2 first, to
 * updateDateState for classId 0 and to refreshDateState for any other classId.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;

public final class ModelFlexFunction0 implements Function0 {
    public final ModelFlex $column$inlined;
    public final int classId;
    public final o0_2 $update;

    /**
     * The constructor takes the ModelFlex first, but invoke passes the o0_2 first.
     */
    public ModelFlexFunction0(ModelFlex modelFlex, o0_2 state, int classId) {
        this.classId = classId;
        this.$column$inlined = modelFlex;
        this.$update = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ModelFlex modelFlex = this.$column$inlined;
                return ComposeDatePickerKt.updateDateState(this.$update, modelFlex);
            default:
                ModelFlex column = this.$column$inlined;
                return ComposeDatePickerKt.refreshDateState(this.$update, column);
        }
    }
}

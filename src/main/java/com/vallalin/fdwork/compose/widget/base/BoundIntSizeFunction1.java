/*
 * Forwards an IntSize given to this one-argument callback, together with one captured m0_2, to
 * updateFlexWidth when classId is 0 and to updateItemHeight for any other classId.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.m0_2;

import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class BoundIntSizeFunction1 implements Function1 {
    public final m0_2 $containerSizeChange;
    public final int classId;

    /**
     * classId picks the helper once and for all. The m0_2 passed here is the same instance handed
     * to every later invoke.
     */
    public BoundIntSizeFunction1(m0_2 state, int classId) {
        this.classId = classId;
        this.$containerSizeChange = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ComposeModelFlexKt$CommonFlex$drawRowFlow$1.updateFlexWidth(this.$containerSizeChange, (IntSize) obj);
            default:
                return ComposePickerKt$ComposePicker$2$1$1$1.updateItemHeight(this.$containerSizeChange, (IntSize) obj);
        }
    }
}

/*
 * Turns one captured Function1 into a one-argument callback. For classId 0, invoke passes the
 * stored function and the incoming z.v_2 to lazyColumnContent. For any other classId it passes the
 * incoming String and the stored function to onNumberTextChange.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function1;

public final class BoundFunction1 implements Function1 {
    public final int classId;
    public final Function1 $rowNoOpFlexAction;

    public BoundFunction1(Function1 function1, int classId) {
        this.classId = classId;
        this.$rowNoOpFlexAction = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Function1 function1 = this.$rowNoOpFlexAction;
        switch (classId) {
            case 0:
                return ComposeBottomSheetKt$BaseListBottomSheet$3.lazyColumnContent(function1, (z.v_2) obj);
            default:
                // Any classId other than 0 lands here, so the argument must be a String.
                return ComposeNumberRangeInputKt.onNumberTextChange((String) obj, function1);
        }
    }
}

/*
 * Puts seven one-argument callbacks behind one Function1. Two values are captured at construction,
 * and the argument given to invoke is cast to the type the chosen case expects before it goes to a
 * static helper with them. Boxed arguments are unboxed on the way, so cases 1 and 6 need a Boolean
 * and case 2 needs an Integer.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.P_2;
import R.m0_2;
import R.o0_2;
import R.o1_2;

import X1.l_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeDispatchFunction1 implements Function1 {
    /**
     * Any value outside 0 to 5 runs the default branch.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public ComposeDispatchFunction1(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The argument is passed on uncast, so a value of any type reaches selectElement.
                return ComposeRadioGroupKt$ComposeRadioGroup$4.selectElement((ModelFlex) this.firstArg, (X1.j_2) this.secondArg, obj);
            case 1:
                // booleanValue is called directly on the argument, so a null argument throws
                // NullPointerException here; the same holds for the intValue and booleanValue
                // calls in cases 2 and 6.
                return ComposeConfigJsonBottomSheetKt.resetRefreshAndToggle((o0_2) this.firstArg, (m0_2) this.secondArg, ((Boolean) obj).booleanValue());
            case 2:
                return ComposeDatePickerKt.invokeIndexCallback((o1_2) this.firstArg, (Function1) this.secondArg, ((Integer) obj).intValue());
            case 3:
                return ComposeDatePickerKt.updateDateValue((ModelFlex) this.firstArg, (o0_2) this.secondArg, (Date) obj);
            case 4:
                return ComposeExpandTitleWithBtnGroupKt.createLifecycleDisposableEffect((androidx.lifecycle.o) this.firstArg, (l_2) this.secondArg, (P_2) obj);
            case 5:
                return ComposeMoreInfoBodyTextsKt.populateBottomSheetItems((List) this.firstArg, (List) this.secondArg, (z.v_2) obj);
            default:
                return ComposeSwitcherKt.setValueAndInvoke((Function0) this.firstArg, (o0_2) this.secondArg, ((Boolean) obj).booleanValue());
        }
    }
}

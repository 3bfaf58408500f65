/*
 * Wraps one of five zero-argument callbacks in a single Function0. The constructor stores up to
 * three captured values and a classId. invoke switches on classId, casts those values and forwards
 * them to the matching static helper. Any classId other than 0 to 3 goes to the default branch,
 * which expects arg0 to hold a List.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import android.content.Context;

import c0.t_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ArgFunction0 implements Function0 {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int classId;

    /**
     * Fixes classId at 3, so invoke passes the ModelFlex and the two o0_2 values, in that order,
     * to ComposeDatePickerKt.updateDateRange.
     */
    public ArgFunction0(ModelFlex modelFlex, o0_2 firstState, o0_2 secondState) {
        this.classId = 3;
        this.arg0 = modelFlex;
        this.arg1 = firstState;
        this.arg2 = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch casts the fields by position, so a classId whose expected types do not match
        // the stored values throws ClassCastException at the cast.
        switch (this.classId) {
            case 0:
                o0_2 state = (o0_2) this.arg0;
                return ComposeNumberRangeInputKt$ComposeNumberRangeInput$3$1$1.updateRangeStates((o0_2) this.arg1, (o0_2) this.arg2, state);
            case 1:
                ModelFlex modelFlex = (ModelFlex) this.arg0;
                o0_2 selectedState = (o0_2) this.arg1;
                return ComposeCaseSerialIdKt.indexOfSelectedValue((t_2) this.arg2, selectedState, modelFlex);
            case 2:
                String str = (String) this.arg0;
                return ComposeConfigJsonBottomSheetKt.createKoinParameters((Context) this.arg1, (Map) this.arg2, str);
            case 3:
                return ComposeDatePickerKt.updateDateRange((ModelFlex) this.arg0, (o0_2) this.arg1, (o0_2) this.arg2);
            default:
                List list = (List) this.arg0;
                return ComposeFlexDescKt.parametersOf((Context) this.arg1, (HashMap) this.arg2, list);
        }
    }

    /**
     * The slots rotate here: first goes to arg1, second to arg2 and third to arg0. For classId 2,
     * a call with (context, map, str) therefore ends as createKoinParameters(context, map, str).
     */
    public ArgFunction0(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.arg1 = first;
        this.arg2 = second;
        this.arg0 = third;
    }
}

/*
 * Serves two range inputs with one Function1, and both share the captured flex model and two state
 * holders. Case 0 casts its argument to Date and case 1 casts it to String before forwarding all
 * four values to the matching update helper.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class DateOrStringCallback implements Function1 {
    public final int caseIndex;
    public final ModelFlex flex;
    public final o0_2 firstState;
    public final o0_2 secondState;

    /**
     * The constructor takes the flex model last, but invoke passes it first. The two states keep
     * their order, with firstState before secondState.
     */
    public DateOrStringCallback(int i, o0_2 mutableState, o0_2 mutableState2, ModelFlex modelFlex) {
        this.caseIndex = i;
        this.flex = modelFlex;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt.updateDateRange(this.flex, this.firstState, this.secondState, (Date) obj);
            default:
                return ComposeNumberRangeInputKt.updateNumberRange(this.flex, this.firstState, this.secondState, (String) obj);
        }
    }
}

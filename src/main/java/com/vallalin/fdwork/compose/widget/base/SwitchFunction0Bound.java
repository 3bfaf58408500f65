/*
 * Binds five values into a zero-argument callback for one of two form actions: classId 0 runs
 * selectCondition and classId 1 runs updateFormOutputValue. The two constructors store different
 * types in the same fields, so each field's content depends on which constructor ran, and invoke
 * casts to match.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;
import R.o1_2;

import c0.t_2;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchFunction0Bound implements Function0 {
    public final int classId;
    /**
     * Holds the Function0 for classId 0 and an o1_2 for classId 1. In both cases it goes first to
     * the helper.
     */
    public final Object $this_updateFormOutputValue;
    public final ModelFlex $update;
    public final o0_2 $updateFormOutputValue;
    public final Object arg0;
    public final Object arg1;

    /**
     * Fixes classId at 1. invoke passes the values back in this parameter order.
     */
    public SwitchFunction0Bound(o1_2 state, ModelFlex modelFlex, o0_2 mutableState, BaseViewModel baseViewModel, o1_2 otherState) {
        this.classId = 1;
        this.$this_updateFormOutputValue = state;
        this.$update = modelFlex;
        this.$updateFormOutputValue = mutableState;
        this.arg0 = baseViewModel;
        this.arg1 = otherState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Argument order here differs from field order: the t_2 from arg0 comes second,
                // and the X1.j_2 from arg1 comes last, after the ModelFlex.
                return ComposeCaseSerialIdKt$ComposeCaseSerialId$5$1$1.selectCondition((Function0) this.$this_updateFormOutputValue, (t_2) this.arg0, this.$updateFormOutputValue, this.$update, (X1.j_2) this.arg1);
            default:
                return ComposeSwitcherKt.updateFormOutputValue((o1_2) this.$this_updateFormOutputValue, this.$update, this.$updateFormOutputValue, (BaseViewModel) this.arg0, (o1_2) this.arg1);
        }
    }

    /**
     * Fixes classId at 0.
     */
    public SwitchFunction0Bound(Function0 function0, t_2 itemList, o0_2 mutableState, ModelFlex modelFlex, X1.j_2 viewModel) {
        this.classId = 0;
        this.$this_updateFormOutputValue = function0;
        this.arg0 = itemList;
        this.$updateFormOutputValue = mutableState;
        this.$update = modelFlex;
        this.arg1 = viewModel;
    }
}

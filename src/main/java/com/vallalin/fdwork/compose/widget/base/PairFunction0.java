/*
 * Captures a ModelFlex and a BaseViewModel and, when invoked with no arguments, returns the form
 * info looked up by one of three helpers. classId 0 selects number range, 1 selects switcher and
 * any other value selects tag.
 */
package com.vallalin.fdwork.compose.widget.base;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class PairFunction0 implements Function0 {
    public final ModelFlex $flex;
    public final BaseViewModel $model;
    public final int classId;

    /**
     * Every helper gets both captured values in constructor order, ModelFlex first.
     */
    public PairFunction0(ModelFlex modelFlex, BaseViewModel baseViewModel, int classId) {
        this.classId = classId;
        this.$flex = modelFlex;
        this.$model = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposeNumberRangeInputKt.findNumberRangeFormInfo(this.$flex, this.$model);
            case 1:
                return ComposeSwitcherKt.findFormInfo(this.$flex, this.$model);
            default:
                return ComposeTagKt.findTagFormInfo(this.$flex, this.$model);
        }
    }
}

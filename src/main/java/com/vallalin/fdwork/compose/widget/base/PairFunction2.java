/*
 * Captures a BaseViewModel, a ModelFlex, a HashMap and the ints $changed and $changedDefault, and
 * replays them as a Function2 that takes an n_2 and a boxed Integer. classId 0 re-runs
 * recomposeConfirmPartners; any other value re-runs recomposeBindingTags. Both helpers get the
 * same argument order: model, flex, map, the two stored ints, then the n_2 and the unboxed int.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class PairFunction2 implements Function2 {
    public final int $changed;
    public final int $changedDefault;
    public final ModelFlex $flex;
    /**
     * The map reference is forwarded as it is, so every invoke hands the helper the same instance.
     */
    public final HashMap $keyword;
    public final BaseViewModel $model;
    public final int classId;

    public PairFunction2(BaseViewModel baseViewModel, ModelFlex modelFlex, HashMap hashMap, int changed, int changedDefault, int classId) {
        this.classId = classId;
        this.$model = baseViewModel;
        this.$flex = modelFlex;
        this.$keyword = hashMap;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        int classId = this.classId;
        // Reads the stored ints once before the switch, since both branches pass them on
        // unchanged.
        int changed = this.$changed;
        int changedDefault = this.$changedDefault;
        switch (classId) {
            case 0:
                {
                    n_2 composer = (n_2) obj;
                    // A null second argument throws NullPointerException here on unboxing.
                    int intValue = ((Integer) flags).intValue();
                    BaseViewModel baseViewModel = this.$model;
                    ModelFlex modelFlex = this.$flex;
                    HashMap hashMap = this.$keyword;
                    return ComposeConfirmPartnersKt.recomposeConfirmPartners(baseViewModel, modelFlex, hashMap, changed, changedDefault, composer, intValue);
                }
            default:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    BaseViewModel baseViewModel = this.$model;
                    ModelFlex modelFlex = this.$flex;
                    HashMap hashMap = this.$keyword;
                    return ComposeFlexDescKt.recomposeBindingTags(baseViewModel, modelFlex, hashMap, changed, changedDefault, composer, intValue);
                }
        }
    }
}

/*
 * Holds the arguments of one of three card composables so the chosen one can be run again with a
 * new Composer and int. Each constructor fixes classId at 0, 1 or 2 and fills the shared slots
 * first, second and third, the two flags and index with that composable's arguments. invoke casts
 * the slots back to the types that constructor stored, then adds changed, defaults and its own two
 * arguments. Because the slots hold different types per case, the classId set by the constructor
 * is what keeps the casts in invoke valid.
 */
package com.vallalin.fdwork.compose.precheck;

import runtime.Composer;

import com.vallalin.fdwork.compose.widget.base.ComposeCommonCardKt;
import com.vallalin.fdwork.compose.widget.case_lawyer.ComposeCaseLawyerAllocationKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import app.form.ComposeNavigator;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import card.CardInnerModel;

public final class PreCheckCardRenderer implements Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    public final BaseViewModel viewModel;
    /**
     * The type of each untyped slot depends on classId: Function0 callbacks for 0; ModelFlex,
     * CardInnerModel and Function1 for 1; ComposeNavigator, ModelFlex and List for 2.
     */
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final Object third;
    public final boolean secondFlag;
    public final int index;
    public final int changed;
    public final int defaults;

    /**
     * Used for the case-lawyer allocation card. Its classId 2 is handled by the default branch in
     * invoke.
     */
    public PreCheckCardRenderer(BaseViewModel baseViewModel, ComposeNavigator composeNavigator, ModelFlex modelFlex, boolean z, List list, boolean z2, int i, int i2, int i3) {
        this.classId = 2;
        this.viewModel = baseViewModel;
        this.first = composeNavigator;
        this.second = modelFlex;
        this.firstFlag = z;
        this.third = list;
        this.secondFlag = z2;
        this.index = i;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaults;
        int i2 = this.changed;
        switch (this.classId) {
            case 0:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckFuzzyAction(this.viewModel, this.firstFlag, this.secondFlag, this.index, (Function0) this.first, (Function0) this.second, (Function0) this.third, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Here index is passed before the two flags, following the parameter order of the
                // classId 1 constructor rather than the field order.
                return ComposeCommonCardKt.ComposeCardInnerModelFlex(this.viewModel, (ModelFlex) this.first, this.index, this.firstFlag, this.secondFlag, (CardInnerModel) this.second, (Function1) this.third, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposeCaseLawyerAllocationKt.ComposeCaseLawyerAllocation(this.viewModel, (ComposeNavigator) this.first, (ModelFlex) this.second, this.firstFlag, (List) this.third, this.secondFlag, this.index, i2, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public PreCheckCardRenderer(BaseViewModel baseViewModel, ModelFlex modelFlex, int i, boolean z, boolean z2, CardInnerModel cardInnerModel, Function1 function1, int i2, int i3) {
        this.classId = 1;
        this.viewModel = baseViewModel;
        this.first = modelFlex;
        this.index = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.second = cardInnerModel;
        this.third = function1;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * The three Function0 arguments go into first, second and third in that order and are passed
     * back to the fuzzy action in the same order.
     */
    public PreCheckCardRenderer(BaseViewModel baseViewModel, boolean z, boolean z2, int i, Function0 function0, Function0 function02, Function0 function03, int i2, int i3) {
        this.classId = 0;
        this.viewModel = baseViewModel;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.index = i;
        this.first = function0;
        this.second = function02;
        this.third = function03;
        this.changed = i2;
        this.defaults = i3;
    }
}

/*
 * Holds the arguments of one of three composables so it can be run again with a new Composer and
 * int: the chips pre-check, an expandable title with a button group, or a flex description. The
 * general constructor takes classId as its last parameter and stores the arguments in untyped
 * slots. The second constructor fixes classId at 2 and fills the slots in the order the flex
 * description needs. invoke casts each slot to the type its case expects and adds changed,
 * defaults and its own arguments.
 */
package com.vallalin.fdwork.compose.precheck;

import runtime.Composer;

import androidx.lifecycle.X_2;

import app.form.ComposeNavigator;
import viewmodels.ArrangeConfigTemplate;
import app.usecase.FormViewModel;

import com.vallalin.fdwork.compose.widget.base.ComposeExpandTitleWithBtnGroupKt;
import com.vallalin.fdwork.compose.widget.base.ComposeFlexDescKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreCheckRenderer implements Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    /**
     * Typed X_2. invoke casts it to BaseViewModel for cases 0 and 2 and to ArrangeConfigTemplate
     * for case 1.
     */
    public final X_2 viewModel;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The two function slots are cast to Function0 and Function1 for case 0, to Function2 for case
     * 1, and to Function1 for case 2.
     */
    public final Function firstFunction;
    public final Function secondFunction;
    public final int changed;
    public final int defaults;

    public PreCheckRenderer(X_2 model, Object obj, Object obj2, Object obj3, boolean z, boolean z2, Function function, Function function2, int i, int i2, int i3) {
        this.classId = i3;
        this.viewModel = model;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstFunction = function;
        this.secondFunction = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaults;
        int i2 = this.changed;
        switch (this.classId) {
            case 0:
                return ComposeChipsPreCheckKt.ComposeChipsPreCheck((BaseViewModel) this.viewModel, (ComposeNavigator) this.first, (ModelFlex) this.second, (FormViewModel) this.third, this.firstFlag, this.secondFlag, (Function0) this.firstFunction, (Function1) this.secondFunction, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Case 1 needs first, second and third to hold Strings.
                return ComposeExpandTitleWithBtnGroupKt.ComposeExpandTitleWithBtnGroup((ArrangeConfigTemplate) this.viewModel, (String) this.first, (String) this.second, (String) this.third, this.firstFlag, this.secondFlag, (Function2) this.firstFunction, (Function2) this.secondFunction, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The flex description reads the slots out of field order (secondFunction, then
                // second, first, third and firstFunction), matching how the classId 2 constructor
                // filled them.
                return ComposeFlexDescKt.ComposeFlexDesc((BaseViewModel) this.viewModel, this.firstFlag, this.secondFlag, (Function1) this.secondFunction, (ModelFlex) this.second, (HashMap) this.first, (String) this.third, (Function1) this.firstFunction, i2, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public PreCheckRenderer(BaseViewModel baseViewModel, boolean z, boolean z2, Function1 function1, ModelFlex modelFlex, HashMap hashMap, String str, Function1 function12, int i, int i2) {
        this.classId = 2;
        this.viewModel = baseViewModel;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.secondFunction = function1;
        this.second = modelFlex;
        this.first = hashMap;
        this.third = str;
        this.firstFunction = function12;
        this.changed = i;
        this.defaults = i2;
    }
}

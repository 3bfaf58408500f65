/*
 * Stores the arguments shared by two composables, the search pre-check and the keywords-add
 * widget, so either can be run again with a new Composer and int. Both take the same view model,
 * ModelFlex, FormViewModel and changed and defaults ints. The fields are therefore typed directly,
 * and classId only chooses which function is called.
 */
package com.vallalin.fdwork.compose.precheck;

import runtime.Composer;

import com.vallalin.fdwork.compose.widget.base.ComposeKeywordsAddKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import app.usecase.FormViewModel;

import kotlin.jvm.functions.Function2;

public final class PreCheckGridRenderer implements Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    public final BaseViewModel viewModel;
    public final ModelFlex modelFlex;
    public final FormViewModel formViewModel;
    public final int changed;
    public final int defaults;

    /**
     * The last parameter i3 becomes classId. A value of 0 selects the search pre-check and any
     * other value selects the keywords-add widget.
     */
    public PreCheckGridRenderer(BaseViewModel baseViewModel, ModelFlex modelFlex, FormViewModel formViewModel, int i, int i2, int i3) {
        this.classId = i3;
        this.viewModel = baseViewModel;
        this.modelFlex = modelFlex;
        this.formViewModel = formViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaults;
        int i2 = this.changed;
        switch (this.classId) {
            case 0:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheck(this.viewModel, this.modelFlex, this.formViewModel, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposeKeywordsAddKt.ComposeKeywordsAdd(this.viewModel, this.modelFlex, this.formViewModel, i2, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

/*
 * Captures a modifier, view model, k_2 value, ModelFlex and two ints for one of four form or tag
 * content calls, and runs the call again as a Function2. The four targets live in three classes
 * but take identical argument lists, so kind alone picks the branch.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import W1.k_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetCasesKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class FormTagContentLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Modifier modifier;
    public final BaseViewModel viewModel;
    public final k_2 navigator;
    public final ModelFlex flex;
    public final int changed;

    /**
     * defaults is assigned here although its field is declared after invoke. Java only requires
     * each final field to be assigned in every constructor.
     */
    public FormTagContentLambda(Modifier modifier, BaseViewModel viewModel, k_2 navigator, ModelFlex flex, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.flex = flex;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Kinds 0, 1 and 2 are explicit. Kind 3, and every other value, reaches
        // ComposeTimeSheetCasesKt.recomposeTimeSheetCases, the only target imported from another
        // package.
        switch (this.kind) {
            case 0:
                // The second argument is unboxed inside each branch, so a null value throws
                // NullPointerException whichever kind is set.
                return ComposeFormKt.recomposeInnerForm(this.modifier, this.viewModel, this.navigator, this.flex, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
            case 1:
                return ComposeTagKt.recomposeTagForm(this.modifier, this.viewModel, this.navigator, this.flex, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
            case 2:
                return ComposeTagKt.recomposeTagFormAlt(this.modifier, this.viewModel, this.navigator, this.flex, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
            default:
                return ComposeTimeSheetCasesKt.recomposeTimeSheetCases(this.modifier, this.viewModel, this.navigator, this.flex, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
        }
    }

    public final int defaults;
}

/*
 * Defers one of two composable calls behind Function2. The constructor captures a modifier, view
 * model, flex model and two ints, with the caller passing kind last. invoke() adds its own two
 * arguments and calls the style-based check box when kind is 0, or the time sheet timer for any
 * other kind.
 */
package com.vallalin.fdwork.compose.widget.base.check;

import R.n_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetTimerKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class CheckBoxContentLambda implements Function2 {
    // Selects which composable invoke() recomposes
    public final int kind;
    public final Modifier modifier;
    public final BaseViewModel viewModel;
    public final ModelFlex flex;
    public final int changed;
    public final int defaults;

    public CheckBoxContentLambda(Modifier modifier, BaseViewModel viewModel, ModelFlex flex, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.flex = flex;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // The second argument is unboxed from Integer, so a null there throws
                    // NullPointerException.
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeCheckBoxKt.recomposeCheckBoxByStyle(this.modifier, this.viewModel, this.flex, this.changed, this.defaults, composer, intValue);
                }
            // Any kind other than 0 lands here, so values beyond 1 still recompose the timer.
            default:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeTimeSheetTimerKt.recomposeTimeSheetTimer(this.modifier, this.viewModel, this.flex, this.changed, this.defaults, composer, intValue);
                }
        }
    }
}

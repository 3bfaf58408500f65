/*
 * Wraps one of four composable calls as a two-argument function object, so the same captured
 * arguments can be replayed later. The constructor stores a modifier, view model, list, flex model
 * and three ints. invoke() forwards all of them, plus its own two arguments, to the call chosen by
 * kind: 0 reaches invokeComposeFormButton, 1 recomposeTimeSheetSplitButton, 2
 * recomposeTimeSheetSplit, and any other value recomposeTimesheetMerge.
 */
package com.vallalin.fdwork.compose.widget.base.button;

import R.n_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetSplitKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimesheetMergeKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    // Selects which composable invoke() recomposes
    public final int kind;
    public final Modifier modifier;
    public final BaseViewModel viewModel;
    public final List list;
    public final ModelFlex flex;
    public final int value;
    public final int changed;
    public final int defaults;

    /**
     * The kind argument comes last here but is stored first. All fields are final, so one instance
     * always dispatches to the same target with the same captured values.
     */
    public ButtonContentLambda(Modifier modifier, BaseViewModel viewModel, List list, ModelFlex flex, int value, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.list = list;
        this.flex = flex;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to n_2 and unboxes the second from Integer. A
        // non-Integer second argument throws ClassCastException, and a null one passes the cast
        // but throws NullPointerException on intValue().
        switch (this.kind) {
            case 0:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeFormButtonKt.invokeComposeFormButton(this.modifier, this.viewModel, this.list, this.flex, this.value, this.changed, this.defaults, composer, intValue);
                }
            case 1:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeTimeSheetSplitKt.recomposeTimeSheetSplitButton(this.modifier, this.viewModel, this.list, this.flex, this.value, this.changed, this.defaults, composer, intValue);
                }
            case 2:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeTimeSheetSplitKt.recomposeTimeSheetSplit(this.modifier, this.viewModel, this.list, this.flex, this.value, this.changed, this.defaults, composer, intValue);
                }
            // Every kind other than 0, 1 and 2, including negative values, lands here and
            // recomposes the merge view.
            default:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeTimesheetMergeKt.recomposeTimesheetMerge(this.modifier, this.viewModel, this.list, this.flex, this.value, this.changed, this.defaults, composer, intValue);
                }
        }
    }
}

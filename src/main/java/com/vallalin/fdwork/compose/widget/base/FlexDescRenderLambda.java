/*
 * Stores eleven values of a flex-line content call (modifier, two ModelFlex values, params, view
 * model, two callbacks, index, weight and two ints). It runs the call again as a Function2, adding
 * the two per-call values. kind chooses between recomposeLineContent and
 * recomposeLineContentRetry, which receive identical thirteen-argument lists.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlexDescRenderLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Modifier modifier;
    public final ModelFlex flex;
    public final ModelFlex flexItem;
    public final HashMap params;
    public final BaseViewModel viewModel;
    /**
     * Neither callback is called here; both are passed through unchanged, and the target helper
     * decides when they run.
     */
    public final Function1 onValueChange;
    public final float weight;
    public final Function1 onClick;
    public final int index;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes index before weight and onClick, while the fields list weight first.
     * invoke forwards the constructor's order, so positional call sites must follow the
     * constructor, not the field layout.
     */
    public FlexDescRenderLambda(Modifier modifier, ModelFlex flex, ModelFlex flexItem, HashMap params, BaseViewModel viewModel, Function1 onValueChange, int index, float weight, Function1 onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flex = flex;
        this.flexItem = flexItem;
        this.params = params;
        this.viewModel = viewModel;
        this.onValueChange = onValueChange;
        this.index = index;
        this.weight = weight;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        Modifier modifier = this.modifier;
        n_2 composerState = (n_2) composer;
        int intValue = ((Integer) changedFlags).intValue();
        int changed = this.changed;
        int defaults = this.defaults;
        float weight = this.weight;
        HashMap params = this.params;
        int index = this.index;
        // Only kind 0 reaches recomposeLineContent. Every other kind, such as 1, reaches
        // recomposeLineContentRetry.
        switch (kind) {
            case 0:
                return ComposeFlexDescKt.recomposeLineContent(modifier, this.flex, this.flexItem, params, this.viewModel, this.onValueChange, index, weight, this.onClick, changed, defaults, composerState, intValue);
            default:
                return ComposeFlexDescKt.recomposeLineContentRetry(modifier, this.flex, this.flexItem, params, this.viewModel, this.onValueChange, index, weight, this.onClick, changed, defaults, composerState, intValue);
        }
    }
}

/*
 * Holds fifteen values for a labelled, optionally editable flex row call and runs the call again
 * as a Function2, appending the two per-call values. Kind 0 forwards to
 * recomposeLineContentRowRetry and any other kind to recomposeLineContentRow. Both targets get the
 * same seventeen arguments in the same order.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlexDescStyledLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Modifier modifier;
    public final ModelFlex flex;
    public final ModelFlex flexItem;
    public final HashMap params;
    public final BaseViewModel viewModel;
    /**
     * Forwarded exactly as given, with no null check here, together with labelVisible.
     */
    public final String label;
    public final boolean labelVisible;
    public final Function1 onValueChange;
    public final float weight;
    public final Function1 onClick;
    public final int index;
    public final int changed;
    /**
     * changed and changed1 are separate ints forwarded side by side in that order. Swapping them
     * at a call site still compiles but puts each value in the other's slot.
     */
    public final int changed1;
    public final int defaults;
    public final boolean editable;

    /**
     * editable sits between onValueChange and index, the same order invoke uses, while the field
     * declarations put editable last. Positional call sites must follow this constructor.
     */
    public FlexDescStyledLambda(Modifier modifier, ModelFlex flex, ModelFlex flexItem, HashMap params, BaseViewModel viewModel, String label, boolean labelVisible, Function1 onValueChange, boolean editable, int index, float weight, Function1 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flex = flex;
        this.flexItem = flexItem;
        this.params = params;
        this.viewModel = viewModel;
        this.label = label;
        this.labelVisible = labelVisible;
        this.onValueChange = onValueChange;
        this.editable = editable;
        this.index = index;
        this.weight = weight;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        boolean editable = this.editable;
        int kind = this.kind;
        int index = this.index;
        Modifier modifier = this.modifier;
        n_2 composerState = (n_2) composer;
        boolean labelVisible = this.labelVisible;
        // Unboxed before the switch, so a null or non-Integer second argument throws for both
        // kinds.
        int intValue = ((Integer) changedFlags).intValue();
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        float weight = this.weight;
        HashMap params = this.params;
        String label = this.label;
        // Unlike FlexDescRenderLambda, kind 0 here selects the Retry variant. Any other kind, such
        // as 1, selects recomposeLineContentRow.
        switch (kind) {
            case 0:
                return ComposeFlexDescKt.recomposeLineContentRowRetry(modifier, this.flex, this.flexItem, params, this.viewModel, label, labelVisible, this.onValueChange, editable, index, weight, this.onClick, changed, changed1, defaults, composerState, intValue);
            default:
                return ComposeFlexDescKt.recomposeLineContentRow(modifier, this.flex, this.flexItem, params, this.viewModel, label, labelVisible, this.onValueChange, editable, index, weight, this.onClick, changed, changed1, defaults, composerState, intValue);
        }
    }
}

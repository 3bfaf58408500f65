/*
 * Stores a ModelFlex, a parameter map and two int values so a content call can be run again as a
 * Function2. Kind 0 forwards to ComposeFlexDescKt.recomposeFlexDescMap and any other kind to
 * ComposeTagKt.recomposeTagMap; both get the same argument list.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class FlexDescContentLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final ModelFlex flex;
    /**
     * Held by reference, so entries the caller adds or removes after construction are visible when
     * invoke runs.
     */
    public final HashMap params;
    public final int changed;

    /**
     * defaults is assigned here although its field is declared at the end of the class. Java only
     * requires each final field to be assigned in every constructor, so declaration order does not
     * matter.
     */
    public FlexDescContentLambda(ModelFlex flex, HashMap params, int changed, int defaults, int kind) {
        this.kind = kind;
        this.flex = flex;
        this.params = params;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ModelFlex flex = this.flex;
        HashMap params = this.params;
        switch (this.kind) {
            case 0:
                // The second argument is unboxed inside the branch, so a null value throws
                // NullPointerException for either kind.
                return ComposeFlexDescKt.recomposeFlexDescMap(flex, params, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
            default:
                return ComposeTagKt.recomposeTagMap(flex, params, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
        }
    }

    public final int defaults;
}

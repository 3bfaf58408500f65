/*
 * Captures a model, an extra value and a MutableState so that a page callback can run later as a
 * no-argument function. invoke() picks the target by $kind and casts the two untyped fields to the
 * types that target takes, while the state is passed as is.
 */
package com.vallalin.fdwork.compose.page.base;

import runtime.MutableState;

import expand.ExpandStateMap;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BasePageFlexSupplier implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final Object $model;
    public final Object $extra;
    public final MutableState $state;

    public BasePageFlexSupplier(int i, MutableState mutableState, Object model, Object extra) {
        this.$kind = i;
        this.$model = model;
        this.$extra = extra;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // Kind 0 reads $model as a ModelFlex and $extra as a second MutableState, and it
                // passes the held state before the extra one.
                return ComposeBasePageKt$ComposeBasePage$3$1$3$3.handleFlex((ModelFlex) this.$model, this.$state, (MutableState) this.$extra);
            case 1:
                // Kind 1 passes the held state last, after the expand map and the config.
                return ComposeBasePageKt$ComposeBasePage$4.handleConfig((ExpandStateMap) this.$model, (ModelConfigJson) this.$extra, this.$state);
            default:
                return ComposeBasePageKt.flexCallback((ModelFlex) this.$model, (Function1) this.$extra, this.$state);
        }
    }

    /**
     * Fixes kind 0. Its first state argument goes to $state and its second to $extra, the same
     * slots that the general constructor fills from its second and fourth arguments.
     */
    public BasePageFlexSupplier(ModelFlex modelFlex, MutableState mutableState, MutableState mutableState2) {
        this.$kind = 0;
        this.$model = modelFlex;
        this.$state = mutableState;
        this.$extra = mutableState2;
    }
}

/*
 * Wraps one captured value as a no-argument function so that a page callback can be passed where a
 * Function0 is expected. invoke() casts the value to the type its target takes and returns that
 * target's result. Any kind other than 0 or 1 goes to the form-model case.
 */
package com.vallalin.fdwork.compose.page.base;

import app.coroutines.BringIntoViewNode;

import app.usecase.ConfigJsonFormModel;

import kotlin.jvm.functions.Function0;

public final class BasePageCallSupplier implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    /**
     * Held untyped and not checked by the constructor, so a value whose type does not match $kind
     * fails with ClassCastException only when invoke() runs.
     */
    public final Object $value;

    public BasePageCallSupplier(Object value, int i) {
        this.$kind = i;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ComposeBasePageKt$ComposeBasePage$6.callAction((Function0) this.$value);
            case 1:
                return ComposeBasePageKt$ComposeBasePage$7$1$1$1.handleNode((BringIntoViewNode) this.$value);
            default:
                return ComposeBaseTabPageKt$ComposeBaseTabPage$6.handleFormModel((ConfigJsonFormModel) this.$value);
        }
    }
}

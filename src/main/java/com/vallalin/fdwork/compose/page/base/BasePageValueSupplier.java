/*
 * Defers work on one MutableState to a page helper chosen by $kind, so the work runs only when the
 * returned Function0 is invoked.
 */
package com.vallalin.fdwork.compose.page.base;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BasePageValueSupplier implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final MutableState $state;

    public BasePageValueSupplier(int i, MutableState mutableState) {
        this.$kind = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kinds other than 0 and 1, negative ones included, fall to the stateValue case.
        switch (this.$kind) {
            case 0:
                return ComposeBasePageKt$ComposeBasePage$7.handleState(this.$state);
            case 1:
                return ComposeBasePageKt.stateFlag(this.$state);
            default:
                return ComposeBasePageKt.stateValue(this.$state);
        }
    }
}

/*
 * Defers reading one MutableState to either the detail page helper or the list page helper, chosen
 * by $kind, until the Function0 is invoked.
 */
package com.vallalin.fdwork.compose.page.config;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PageConfigSupplier0 implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final MutableState $state;

    public PageConfigSupplier0(int i, MutableState mutableState) {
        this.$kind = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 goes to the list page reader.
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonDetailKt$ComposePageContentConfigJsonDetail$3$1$1.readState(this.$state);
            default:
                return ComposePageConfigJsonListKt$ComposePageConfigJsonList$1.readState(this.$state);
        }
    }
}

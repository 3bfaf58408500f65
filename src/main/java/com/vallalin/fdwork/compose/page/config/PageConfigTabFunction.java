/*
 * Captures page state so that a tab's content can be produced later from the tab model and its
 * index. invoke() receives a ModelTabPage and an Integer and forwards them, together with the
 * captured states, to the detail or list tab helper. The constructor that is used fixes $kind, and
 * the two constructors place the config and the page state in different slots.
 */
package com.vallalin.fdwork.compose.page.config;

import runtime.BasePageState;
import runtime.MutableState;

import com.vallalin.fdwork.model.compose.ModelTabPage;
import com.vallalin.fdwork.model.config.ModelConfigJson;

import kotlin.jvm.functions.Function2;

public final class PageConfigTabFunction implements Function2 {
    // Selects which tab content invoke() delegates to
    public final int $kind;
    public final MutableState $state0;
    public final MutableState $state1;
    public final MutableState $state2;
    public final MutableState $state3;
    /**
     * Holds the fifth MutableState for kind 0 but the ModelConfigJson for kind 1, which is why it
     * is typed Object.
     */
    public final Object $source;
    /**
     * For kind 1 this holds a BasePageState, which the MutableState field accepts and invoke()
     * casts back.
     */
    public final MutableState $pageState;

    public PageConfigTabFunction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.$kind = 0;
        this.$state0 = mutableState;
        this.$state1 = mutableState2;
        this.$state2 = mutableState3;
        this.$state3 = mutableState4;
        this.$source = mutableState5;
        this.$pageState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The index must be a non-null Integer, because it is unboxed before either helper
                // runs.
                return ComposePageConfigJsonDetailKt.detailTabContent(this.$state0, this.$state1, this.$state2, this.$state3, (MutableState) this.$source, this.$pageState, (ModelTabPage) obj, ((Integer) obj2).intValue());
            default:
                return ComposePageConfigJsonListKt.listTabContent((ModelConfigJson) this.$source, (BasePageState) this.$pageState, this.$state0, this.$state1, this.$state2, this.$state3, (ModelTabPage) obj, ((Integer) obj2).intValue());
        }
    }

    public PageConfigTabFunction(ModelConfigJson modelConfigJson, BasePageState basePageState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$kind = 1;
        this.$source = modelConfigJson;
        this.$pageState = basePageState;
        this.$state0 = mutableState;
        this.$state1 = mutableState2;
        this.$state2 = mutableState3;
        this.$state3 = mutableState4;
    }
}

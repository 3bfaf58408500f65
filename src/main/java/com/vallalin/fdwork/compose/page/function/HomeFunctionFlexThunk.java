/*
 * Holds the arguments for one of two deferred flex calls and runs that call on invoke. Each
 * constructor fixes the variant, and the shared Object fields source and handler hold a different
 * type for each variant.
 */
package com.vallalin.fdwork.compose.page.function;

import R.o0_2;

import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetDescKt;
import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeFunctionFlexThunk implements Function0 {
    public final int variant;
    public final Object source;
    public final boolean flag;
    public final ModelFlex flex;
    public final Object handler;

    public HomeFunctionFlexThunk(List list, boolean flag, ModelFlex modelFlex, Function1 function1) {
        this.variant = 0;
        this.source = list;
        this.flag = flag;
        this.flex = modelFlex;
        this.handler = function1;
    }

    @Override
    public final Object invoke() {
        // Fields are cast back according to the variant, so source and handler must keep the types
        // the matching constructor stored; otherwise invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ComposeHomeFunctionSettingsKt.buildFlexItems((List) this.source, this.flag, this.flex, (Function1) this.handler);
            default:
                return ComposeTimeSheetDescKt.configureFlex(this.flex, this.flag, (o0_2) this.source, (Map) this.handler);
        }
    }

    /**
     * Variant 1 reuses source for the o0_2 value and handler for the Map.
     */
    public HomeFunctionFlexThunk(ModelFlex modelFlex, boolean flag, o0_2 mutableState, Map map) {
        this.variant = 1;
        this.flex = modelFlex;
        this.flag = flag;
        this.source = mutableState;
        this.handler = map;
    }
}

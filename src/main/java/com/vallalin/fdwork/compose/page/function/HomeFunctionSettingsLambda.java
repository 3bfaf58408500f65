/*
 * Stores the inputs for one of two single-argument callbacks and runs that callback on invoke.
 * Variant 0 receives a v_2 and forwards it to listContent with the stored Function1, context and
 * two o0_2 values. Variant 1 receives a List and passes it to updateFunctionList with the stored
 * c5.c_2, o0_2, y_2 and context.
 */
package com.vallalin.fdwork.compose.page.function;

import R.o0_2;

import android.content.Context;

import c2.y_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import z.v_2;

public final class HomeFunctionSettingsLambda implements Function1 {
    public final int variant;
    public final Object target;
    public final o0_2 state;
    public final Object extra;
    public final Context context;

    public HomeFunctionSettingsLambda(c5.c_2 composeContext, o0_2 mutableState, y_2 remoteStore, Context context) {
        this.variant = 1;
        this.target = composeContext;
        this.state = mutableState;
        this.extra = remoteStore;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    v_2 lazyListScope = (v_2) obj;
                    Function1 function1 = (Function1) this.extra;
                    Context context = this.context;
                    return ComposeHomeFunctionSettingsKt$ComposeHomeFunctionSettings$6$1.listContent(this.state, function1, context, (o0_2) this.target, lazyListScope);
                }
            default:
                {
                    List list = (List) obj;
                    return ComposeHomeFunctionSettingsKt.updateFunctionList((c5.c_2) this.target, this.state, (y_2) this.extra, this.context, list);
                }
        }
    }

    /**
     * Both o0_2 arguments are kept, the first in state and the second in target. listContent
     * receives state first and target fourth, so swapping them swaps their roles.
     */
    public HomeFunctionSettingsLambda(Function1 function1, Context context, o0_2 mutableState, o0_2 mutableState2) {
        this.variant = 0;
        this.state = mutableState;
        this.extra = function1;
        this.context = context;
        this.target = mutableState2;
    }
}

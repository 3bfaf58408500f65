/*
 * Lets a Kotlin Function1 serve as a java.util.function.Predicate by routing test to one of four
 * RememberFlowActionsKt helpers chosen by a final mode.
 */
package com.vallalin.fdwork.compose.handler.pages;

import B1.g_2;

import X4.w_2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts the wrapped function to a Predicate; its concrete type depends on mode.
public final class FlowActionPredicate implements Predicate {
    public final int mode;
    public final Function1 function;

    @Override
    public final boolean test(Object value) {
        if (mode == 0) {
            return RememberFlowActionsKt.testWithMapper(((FlowActionMapper) function), value);
        }
        else if (mode == 1) {
            return RememberFlowActionsKt.testWithFunction(((g_2) function), value);
        }
        else if (mode == 2) {
            return RememberFlowActionsKt.testWithFilter(((w_2) function), value);
        }
        // This branch and mode 2 both cast to w_2 but call different helpers; every mode outside 0
        // to 2, for example 3 or -1, lands here.
        return RememberFlowActionsKt.testWithSecondFilter(((w_2) function), value);
    }

    public FlowActionPredicate(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }
}

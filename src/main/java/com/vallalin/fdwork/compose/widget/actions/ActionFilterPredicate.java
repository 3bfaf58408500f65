/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate, so the action-filter
 * helpers in ComposeBottomBarBatchActionsKt can be used where Java APIs expect a Predicate. The
 * kind picks which helper runs and what concrete type the stored function must have.
 */
package com.vallalin.fdwork.compose.widget.actions;

import X4.w_2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ActionFilterPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public ActionFilterPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Each case casts function to a different class, so a kind that does not match its
        // function throws a ClassCastException on the first test call. Kinds above 1 all take the
        // BatchSelectionMapper path.
        switch (this.kind) {
            case 0:
                return ComposeBottomBarBatchActionsKt.testActionPredicate((w_2) this.function, obj);
            case 1:
                return ComposeBottomBarBatchActionsKt.testNamePredicate((FlowActionMapper) this.function, obj);
            default:
                return ComposeBottomBarBatchActionsKt.testFlowActionPredicate((BatchSelectionMapper) this.function, obj);
        }
    }
}

/*
 * Bundles two captured values with a kind code and, when invoked, forwards them to one of five
 * bottom-bar or flow-action helpers. The kind fixes both the helper and the casts applied to first
 * and second, so callers must pair each kind with operands of the matching types. The second
 * constructor fixes the static type of first to o0_2 and takes its arguments in a different order.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o0_2;
import R.o1_2;

import X1.j_2;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionPairSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionPairSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 both go to the ComposeBottomBarAction helper: kind 0 casts both
            // operands to o0_2, while kind 1 expects a Function1 as second.
            case 0:
                Object kind0State = this.first;
                Object kind0Anim = this.second;
                return ComposeBottomBarActionsKt$ComposeBottomBarAction$2.resolveActionIconRes((o0_2) kind0State, (o0_2) kind0Anim);
            case 1:
                Object kind1IconRes = this.first;
                Function1 kind1Callback = (Function1) this.second;
                return ComposeBottomBarActionsKt$ComposeBottomBarAction$2.invokeWithState((o0_2) kind1IconRes, kind1Callback);
            case 2:
                Object kind2State = this.first;
                Object kind2Saver = this.second;
                // The argument order flips here, so second is passed before first.
                return ComposeBottomBarBatchActionsKt.clearSelectionAndFlag((j_2) kind2Saver, (o0_2) kind2State);
            case 3:
                Object kind3State = this.first;
                Object kind3Saver = this.second;
                return ComposeBottomBarBatchActionsKt.hasAnySelection((o1_2) kind3State, (o1_2) kind3Saver);
            default:
                // Every kind from 4 upward lands here, casting first to Function1 and second to
                // FlowActionDto.
                Object kind4Closure = this.first;
                Object kind4Action = this.second;
                return ComposeFlowActionsKt.invokeFlowAction((Function1) kind4Closure, (FlowActionDto) kind4Action);
        }
    }

    // Takes the state after the other operand, unlike the primary constructor.
    public ActionPairSupplier(Object second, o0_2 first, int kind) {
        // The kind is stored as given, so this constructor can build any of the five cases, as
        // long as first is an o0_2.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}

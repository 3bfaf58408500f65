/*
 * Defers running a stored Function0 through one of six wrapper helpers in the bottom-bar batch and
 * submit action code, chosen by kind when invoke is called. Every case receives the same captured
 * function, so the kind only changes which wrapper handles it.
 */
package com.vallalin.fdwork.compose.widget.actions;

import kotlin.jvm.functions.Function0;

public final class ActionSupplier implements Function0 {
    public final int kind;
    public final Function0 function;

    public ActionSupplier(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and 4 both go through the submit-actions helper, as dismiss and as confirm. Kind
        // 5 and any higher value fall to runAndReturnUnit.
        switch (this.kind) {
            case 0:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3.invokeAction(this.function);
            case 1:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3$2$2$1$1$1$1.invokeAction(this.function);
            case 2:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3$2$otherOperations$1.invokeCallback(this.function);
            case 3:
                return ComposeBottomSubmitActionsKt$ComposeBottomSubmitActions$1.invokeDismiss(this.function);
            case 4:
                return ComposeBottomSubmitActionsKt$ComposeBottomSubmitActions$1.invokeConfirm(this.function);
            default:
                return ComposeBottomBarBatchActionsKt.runAndReturnUnit(this.function);
        }
    }
}

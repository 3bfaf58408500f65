/*
 * Wraps a single o0_2 operand with a kind code. Invoking the supplier forwards that operand to one
 * of five helper methods chosen by kind.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class ActionResultSupplier implements Function0 {
    public final int kind;
    public final o0_2 operand;

    public ActionResultSupplier(int kind, o0_2 operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 call the same nested helper class, one to open the alert dialog and one to
        // close it, so they act as a pair on the same operand. Kind 3 hides the old-design popup,
        // and any kind of 4 or more hides the new-design popup.
        switch (this.kind) {
            case 0:
                return ComposeBottomBarActionsKt$ComposeBottomBarActions$4$5$4$3$1$1$1$1$3$1.collapseExpand(this.operand);
            case 1:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3$2$otherOperations$1.openAlertDialog(this.operand);
            case 2:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3$2$otherOperations$1.closeAlertDialog(this.operand);
            case 3:
                return ComposeFlowActionsKt.hideOldDesignPopup(this.operand);
            default:
                return ComposeFlowActionsKt.hideNewDesignPopup(this.operand);
        }
    }
}

/*
 * Evaluates one of six queries against a captured o1_2 operand when invoked, such as the selected
 * count list, the base batch actions, the action name set or the checkbox flex lookup. The kind
 * fixed at construction picks which query runs.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o1_2;

import kotlin.jvm.functions.Function0;

public final class BatchOperationSupplier implements Function0 {
    public final int kind;
    public final o1_2 operand;

    /**
     * The operand comes first and the kind last in this constructor, the reverse of the order in
     * ActionResultSupplier.
     */
    public BatchOperationSupplier(o1_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        // Kind 5 and any value above it call hasNoNonSelectAllActions, so an out-of-range kind
        // still returns a result instead of failing.
        switch (this.kind) {
            case 0:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3.readStateValue(this.operand);
            case 1:
                return ComposeBottomBarBatchActionsKt$ComposeBottomBarBatchActions$2$3$1.selectedCountList(this.operand);
            case 2:
                return ComposeBottomBarBatchActionsKt.getBaseBatchActions(this.operand);
            case 3:
                return ComposeBottomBarBatchActionsKt.getActionNameSet(this.operand);
            case 4:
                return ComposeBottomBarBatchActionsKt.findCheckBoxFlex(this.operand);
            default:
                return ComposeBottomBarBatchActionsKt.hasNoNonSelectAllActions(this.operand);
        }
    }
}

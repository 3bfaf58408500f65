/*
 * Adapts three single-argument callbacks. Kinds 0 and 1 pass an IntSize to the helper that stores
 * the old-design or new-design width in an m0_2 holder. Other kinds check whether a String is
 * absent from a captured HashSet, and ActionFilterPredicate's kind 1 casts its function to this
 * class.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.m0_2;

import androidx.compose.ui.unit.IntSize;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class FlowActionMapper implements Function1 {
    public final int kind;
    public final Object operand;

    public FlowActionMapper(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke(Object fieldValue) {
        // The type of operand depends on kind: it must be an m0_2 for kinds 0 and 1 and a HashSet
        // otherwise.
        switch (this.kind) {
            case 0:
                return ComposeFlowActionsKt.storeOldDesignWidth((m0_2) this.operand, (IntSize) fieldValue);
            case 1:
                return ComposeFlowActionsKt.storeNewDesignWidth((m0_2) this.operand, (IntSize) fieldValue);
            default:
                return ComposeBottomBarBatchActionsKt.isNotInSet((HashSet) this.operand, (String) fieldValue);
        }
    }
}

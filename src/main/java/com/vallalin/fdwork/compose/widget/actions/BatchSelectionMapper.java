/*
 * Turns a captured selection set and two o1_2 values into a one-argument function that decides,
 * for each FlowActionDto, whether an action is selectable. ActionFilterPredicate casts its
 * function to this class in its default kind.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o1_2;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class BatchSelectionMapper implements Function1 {
    public final LinkedHashSet selectedItems;
    public final o1_2 first;
    public final o1_2 second;

    public BatchSelectionMapper(LinkedHashSet selectedItems, o1_2 first, o1_2 second) {
        this.selectedItems = selectedItems;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object action) {
        // The argument must be a FlowActionDto; anything else throws a ClassCastException from the
        // cast.
        return ComposeBottomBarBatchActionsKt.isSelectableAction(this.selectedItems, this.first, this.second, (FlowActionDto) action);
    }
}

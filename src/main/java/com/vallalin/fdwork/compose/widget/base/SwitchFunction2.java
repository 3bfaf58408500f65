/*
 * Gathers four two-argument callbacks that capture nothing. classId 0 passes an Integer and a
 * FlowActionDto to flowActionItemKey. classId 1, 2 and any other value hand two Sets to one of the
 * three recursive-selection matchers.
 */
package com.vallalin.fdwork.compose.widget.base;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class SwitchFunction2 implements Function2 {
    public final int classId;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        switch (this.classId) {
            case 0:
                return ComposeBottomSheetKt.flowActionItemKey((Integer) obj, (FlowActionDto) other);
            case 1:
                // Both arguments are cast to raw Set, so element types are not checked here.
                return ComposeRecursiveSelectionKt.matchesAllOrganization((Set) obj, (Set) other);
            case 2:
                return ComposeRecursiveSelectionKt.matchesAllRecursive((Set) obj, (Set) other);
            default:
                return ComposeRecursiveSelectionKt.matchesAllTree((Set) obj, (Set) other);
        }
    }

    public SwitchFunction2(int classId) {
        this.classId = classId;
    }
}

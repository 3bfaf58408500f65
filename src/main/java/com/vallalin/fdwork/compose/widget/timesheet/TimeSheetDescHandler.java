/*
 * Routes one incoming value to one of two timesheet handlers, using captured objects whose types
 * depend on the selector. With selector 0, $tmp0 must be a ModelFlex and $valueMap a Map, and the
 * argument passes through untouched. Otherwise $tmp0 must be a Function1 and $valueMap a
 * MutableState.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TimeSheetDescHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final Object $tmp0;
    public final MutableState $tmp1;
    public final Object $valueMap;

    /**
     * The MutableState comes second in the parameter list, while the two untyped slots come last
     * and land in $tmp0 and $valueMap.
     */
    public TimeSheetDescHandler(int i, MutableState mutableState, Object obj, Object obj2) {
        this.$index = i;
        this.$tmp0 = obj;
        this.$tmp1 = mutableState;
        this.$valueMap = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDescKt.onFieldValueChanged((ModelFlex) this.$tmp0, this.$tmp1, (Map) this.$valueMap, obj);
            default:
                // The argument is unboxed as a Boolean here, so a null throws
                // NullPointerException.
                return ComposeTimeSheetDurationKt.onHoursFocusChanged((Function1) this.$tmp0, this.$tmp1, (MutableState) this.$valueMap, ((Boolean) obj).booleanValue());
        }
    }
}

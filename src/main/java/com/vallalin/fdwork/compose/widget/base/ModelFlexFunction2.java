/*
 * Binds a ModelFlex and an index so that a Function2 taking an n_2 and a boxed Integer can re-run
 * one of three helpers. These are recomposeProgress for classId 0, recomposeTag for 1 and
 * recomposeTagItem for any other value.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function2;

public final class ModelFlexFunction2 implements Function2 {
    public final ModelFlex $flex;
    public final int $index;
    public final int classId;

    public ModelFlexFunction2(ModelFlex modelFlex, int index, int classId) {
        this.classId = classId;
        this.$flex = modelFlex;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        int classId = this.classId;
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null Integer
        // fails the same way for every classId.
        n_2 composer = (n_2) obj;
        int intValue = ((Integer) flags).intValue();
        switch (classId) {
            case 0:
                return ComposeProgressKt.recomposeProgress(this.$flex, this.$index, composer, intValue);
            case 1:
                return ComposeTagKt.recomposeTag(this.$flex, this.$index, composer, intValue);
            default:
                return ComposeTagKt.recomposeTagItem(this.$flex, this.$index, composer, intValue);
        }
    }
}

/*
 * Exposes shouldRemeasure as a three-argument function taking an x_2 and two Constraints. It holds
 * no state, so any instance behaves the same.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import androidx.compose.ui.unit.Constraints;

import g0.x_2;

import kotlin.jvm.functions.Function3;

public final class TextMeasurePolicy implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ComposeEditTextKt.shouldRemeasure((x_2) obj, (Constraints) obj2, (Constraints) obj3);
    }
}

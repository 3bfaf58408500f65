/*
 * Pairs one captured value with a one-argument callback. The captured value goes first and the
 * incoming argument second to one of six helpers picked by classId. The captured value's type
 * varies by branch (a t_2, a ModelFlex, a Placeable or a Brush, among others), so the constructor
 * argument and the classId must agree or the casts in invoke throw ClassCastException.
 */
package com.vallalin.fdwork.compose.widget.base;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import c0.t_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ValueSwitchFunction1 implements Function1 {
    public final Object $value;
    public final int classId;

    public ValueSwitchFunction1(Object value, int classId) {
        this.classId = classId;
        this.$value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Object value = this.$value;
        switch (classId) {
            case 0:
                return ComposeCRCheckListKt$ComposeCellCRCheckList$1.putKeywords((t_2) value, (Y1.a_2) obj);
            case 1:
                // Case 1 leaves the captured value without a cast.
                return ComposeFlexDescKt.splitInfoTemplateList(value, (String) obj);
            case 2:
                // A null Boolean throws NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ComposeKeywordsAddKt.setEnabledState((X1.j_2) value, booleanValue);
            case 3:
                return ComposeKeywordsAddKt.updateFormLists((ModelFlex) value, (List) obj);
            case 4:
                return ComposeModelFlexKt.placeAtOrigin((Placeable) value, (Placeable.PlacementScope) obj);
            // Any classId from 5 upward draws with the captured Brush.
            default:
                return ComposePickerKt.drawPickerBrush((Brush) value, (ContentDrawScope) obj);
        }
    }
}

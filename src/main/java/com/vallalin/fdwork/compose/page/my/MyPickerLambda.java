/*
 * Generic one-argument callback with four untyped slots whose meaning depends on the variant.
 * Variant 0 treats its argument as a Map for onLanguageLoaded, variant 1 as a
 * RequestDateRangeInput for onDateRangeSelected, and any other variant as a v_2 for
 * recomposePicker.
 */
package com.vallalin.fdwork.compose.page.my;

import R.o0_2;
import R.u0_2;

import W1.k_2;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.vallalin.fdwork.compose.widget.base.ComposeDatePickerKt;
import com.vallalin.fdwork.compose.widget.base.ComposePickerKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import z.v_2;

public final class MyPickerLambda implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Nothing ties slot types to the variant at construction; a mismatch only shows up as a
     * ClassCastException when invoke runs.
     */
    public MyPickerLambda(int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ComposeLanguageSettingKt.onLanguageLoaded((c5.c_2) this.first, (o0_2) this.second, (Context) this.third, (k_2) this.fourth, (Map) obj);
            case 1:
                // The three o0_2 slots reach onDateRangeSelected in first-to-fourth order after
                // the ModelFlex, so their positions at construction matter.
                return ComposeDatePickerKt.onDateRangeSelected((ModelFlex) this.first, (o0_2) this.second, (o0_2) this.third, (o0_2) this.fourth, (RequestDateRangeInput) obj);
            default:
                v_2 lazyListScope = (v_2) obj;
                return ComposePickerKt.recomposePicker((Modifier) this.first, (TextStyle) this.second, (List) this.third, (u0_2) this.fourth, lazyListScope);
        }
    }
}

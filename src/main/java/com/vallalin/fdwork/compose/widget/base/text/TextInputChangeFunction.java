/*
 * Receives each new text as a Function1 argument and forwards it to onEditTextChanged, together
 * with a fixed index, flex model and two o0_2 values.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import R.o0_2;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function1;

public final class TextInputChangeFunction implements Function1 {
    public final int index;
    public final ModelFlex flex;
    public final o0_2 valueState;
    public final o0_2 labelState;

    /**
     * The constructor takes the flex model last, while onEditTextChanged takes it second. The
     * named fields keep the mapping straight.
     */
    public TextInputChangeFunction(int index, o0_2 valueState, o0_2 labelState, ModelFlex flex) {
        this.index = index;
        this.flex = flex;
        this.valueState = valueState;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(Object obj) {
        String newText = (String) obj;
        return ComposeEditTextKt.onEditTextChanged(this.index, this.flex, this.valueState, this.labelState, newText);
    }
}

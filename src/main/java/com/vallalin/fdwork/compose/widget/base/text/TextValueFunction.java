/*
 * Pairs an o0_2 state with a second value and routes a single argument to one of three handlers.
 * Kind 0 handles a TextFieldValue change with a Function1, kind 1 a TextLayoutResult with a second
 * o0_2, and any other kind an enabled flag with a ModelFlex.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import R.o0_2;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function1;

public final class TextValueFunction implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final o0_2 state;
    public final Object other;

    /**
     * This overload fixes kind 1 and stores the second o0_2 in other; the three-argument one lets
     * the caller pick kind.
     */
    public TextValueFunction(o0_2 state, o0_2 layoutState) {
        this.kind = 1;
        this.state = state;
        this.other = layoutState;
    }

    public TextValueFunction(Object obj, o0_2 state, int i) {
        this.kind = i;
        this.other = obj;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    TextFieldValue value = (TextFieldValue) obj;
                    return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$7.onValueChange((Function1) this.other, this.state, value);
                }
            case 1:
                {
                    TextLayoutResult result = (TextLayoutResult) obj;
                    return ComposeBaseTextKt.onTextLayout(this.state, (o0_2) this.other, result);
                }
            default:
                {
                    // The Boolean is unboxed before the call, so a null argument throws
                    // NullPointerException here.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return ComposeEditTextKt.onTextFieldEnabledChanged((ModelFlex) this.other, this.state, booleanValue);
                }
        }
    }
}

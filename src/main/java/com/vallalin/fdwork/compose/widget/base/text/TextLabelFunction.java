/*
 * Binds one o0_2 value to nine single-argument handlers, choosing by kind, so edit-text and
 * base-text code can pass it as a Function1. Depending on kind, the incoming argument is a String,
 * TextLayoutResult, Boolean, ContentDrawScope or FocusState, and invoke() casts it accordingly.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import R.o0_2;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class TextLabelFunction implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final o0_2 state;

    public TextLabelFunction(int i, o0_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$5$1.setText(this.state, (String) obj);
            case 1:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$7.onTextLayout(this.state, (TextLayoutResult) obj);
            case 2:
                {
                    // Kind 2 and the default branch unbox the Boolean here, so a null argument
                    // throws NullPointerException before the handler runs.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return ComposeEditTextKt$ComposeEditText$composeInput$1.updateFlag(this.state, booleanValue);
                }
            case 3:
                return ComposeEditTextKt$ComposeEditText$composeInput$1.updateText(this.state, (String) obj);
            case 4:
                // Kinds 4 and 5 are draw callbacks and receive the ContentDrawScope directly.
                return ComposeBaseTextKt.drawUnlessSpanned(this.state, (ContentDrawScope) obj);
            case 5:
                return ComposeBaseTextKt.drawUnlessFixed(this.state, (ContentDrawScope) obj);
            case 6:
                return ComposeEditTextKt.onLabelFocusChanged(this.state, (FocusState) obj);
            case 7:
                return ComposeEditTextKt.onInputFocusChanged(this.state, (FocusState) obj);
            // Covers 8 and every value outside 0 to 7.
            default:
                {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return ComposeEditTextKt.updateFlagState(this.state, booleanValue);
                }
        }
    }
}

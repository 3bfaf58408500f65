/*
 * Holds one captured object and, on invoke, forwards it to one of six static helpers chosen by
 * kind, returning that helper's result unchanged.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared callback for the text input widgets; kind selects which callback runs.
public final class TextInputLambda implements Function0 {
    public final int kind;
    /**
     * Kinds 0 to 4 cast this to MutableState and any other kind casts it to Function0, so a
     * mismatched pair fails with ClassCastException on invoke.
     */
    public final Object captured;

    public TextInputLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.captured;
        switch (i) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$7.hideSuggestions((MutableState) obj);
            case 1:
                return ComposeEditTextKt$ComposeEditText$10$5$1$1$2.handleState((MutableState) obj);
            case 2:
                return ComposeEditTextKt.updateState((MutableState) obj);
            case 3:
                return ComposeEditTextKt.resetState((MutableState) obj);
            case 4:
                return ComposeEditTextKt.toggleState((MutableState) obj);
            // Reached for every kind outside 0 to 4, for example 5 or -1.
            default:
                return ComposeEditTextKt$ComposeBasicTextFieldConfirm$5.runAction((Function0) obj);
        }
    }
}

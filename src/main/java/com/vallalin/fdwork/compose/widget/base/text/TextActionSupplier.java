/*
 * Packs a kind and two untyped values into a Function0, so one class serves seven edit-text
 * actions. These are confirming a clear for either text input style, clearing a value, clearing
 * and hiding, expanding the first item, resetting an input field, and hiding the keyboard. The
 * meaning of receiver and argument depends wholly on kind, and invoke() casts both without checks.
 * Kinds 0 and 1 expect a LabelSupplier receiver, and kind 3 nests another TextActionSupplier as
 * its receiver.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import R.o0_2;

import androidx.compose.ui.focus.FocusManager;

import c0.t_2;
import c0.w_2;

import com.vallalin.fdwork.model.compose.ModelAlertDialog;
import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;

public final class TextActionSupplier implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TextActionSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$6$1.confirmClear((LabelSupplier) this.receiver, (ModelAlertDialog) this.argument);
            case 1:
                return ComposeEditTextKt$ComposeDefaultTextInputOriginStyle$8$1.confirmClear((LabelSupplier) this.receiver, (ModelAlertDialog) this.argument);
            case 2:
                {
                    // Kind 2 reverses the usual roles: the ModelFlex sits in receiver and the o0_2
                    // in argument, and clearValue takes them in the opposite order.
                    ModelFlex flex = (ModelFlex) this.receiver;
                    return ComposeEditTextKt$ComposeEditText$10$5$1$1.clearValue((o0_2) this.argument, flex);
                }
            case 3:
                return ComposeEditTextKt$ComposeEditText$10$5$1$1.clearAndHide((TextActionSupplier) this.receiver, (o0_2) this.argument);
            case 4:
                return ComposeEditTextKt$ComposeEditText$6$1.expandFirst((w_2) this.receiver, (t_2) this.argument);
            case 5:
                return ComposeEditTextKt$ComposeEditTextConfirm$4.resetInputField((Function0) this.receiver, (Function0) this.argument);
            // Every kind from 6 upward, and any negative value, hides the keyboard.
            default:
                return ComposeEditTextKt.hideKeyboard((FocusManager) this.receiver, (o0_2) this.argument);
        }
    }
}

/*
 * Routes a focus change to one of three edit-text handlers, each receiving the captured E_2 and
 * b_2 values plus the FocusState. The four-argument constructor lets the caller set kind 0 for the
 * label-outside style or 1 for the origin style, both with a Function1 callback. The
 * three-argument constructor fixes kind 2 and stores an o0_2 instead.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import D.b_2;

import R.o0_2;

import X4.E_2;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class FocusChangeFunction implements Function1 {
    // Selects which focus handler invoke() calls
    public final int kind;
    public final E_2 scope;
    /**
     * Cast back to Function1 for kinds 0 and 1 and to o0_2 otherwise, so the constructor used must
     * agree with kind.
     */
    public final Object callbackOrState;
    public final b_2 requester;

    public FocusChangeFunction(E_2 scope, o0_2 state, b_2 requester) {
        this.kind = 2;
        this.scope = scope;
        this.callbackOrState = state;
        this.requester = requester;
    }

    public FocusChangeFunction(Function1 function1, E_2 scope, b_2 requester, int i) {
        this.kind = i;
        this.callbackOrState = function1;
        this.scope = scope;
        this.requester = requester;
    }

    @Override
    public final Object invoke(Object obj) {
        // The FocusState cast happens before dispatch, so every kind rejects a non-FocusState
        // argument alike.
        FocusState state = (FocusState) obj;
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$7.onFocusChanged((Function1) this.callbackOrState, this.scope, this.requester, state);
            case 1:
                return ComposeEditTextKt.onOriginStyleFocusChanged((Function1) this.callbackOrState, this.scope, this.requester, state);
            default:
                return ComposeEditTextKt.onEditTextFocusChanged(this.scope, (o0_2) this.callbackOrState, this.requester, state);
        }
    }
}

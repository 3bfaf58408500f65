/*
 * Wraps an o0_2 state and a final mode; each invoke unboxes the Boolean and passes it with the
 * state to one of three setters.
 */
package com.vallalin.fdwork.compose.page.base;

import R.o0_2;

import kotlin.jvm.functions.Function1;

// Writes the received flag through the captured state; the handler is picked by mode.
public final class BasePageFlagHandler implements Function1 {
    public final int mode;
    public final o0_2 state;

    @Override
    public final Object invoke(Object flag) {
        if (mode == 0) {
            return ComposeBasePageKt$ComposeBasePage$3$1$3.setFlag(state, ((Boolean) flag).booleanValue());
        }
        else if (mode == 1) {
            return ComposeBasePageKt$ComposeBasePage$3$1$3$3.dismissPopup(state, ((Boolean) flag).booleanValue());
        }
        // Modes outside 0 and 1, for example 2 or -1, reach setToggle; a null flag throws
        // NullPointerException at unboxing in every branch.
        return ComposeBasePageKt$ComposeBasePage$3$1$4$2$1.setToggle(state, ((Boolean) flag).booleanValue());
    }

    public BasePageFlagHandler(int frag, o0_2 state) {
        this.mode = frag;
        this.state = state;
    }
}

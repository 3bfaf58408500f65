package com.vallalin.fdwork.compose.business.login;

import R.o1_2;

import kotlin.jvm.functions.Function1;

// Passes the received value, together with the captured text and state, to one of two handlers.
public final class LoginContentLambda implements Function1 {
    public final String text;
    public final o1_2 state;

    public final int mode;

    @Override
    public final Object invoke(Object value) {
        // Every nonzero mode goes to the secondary handler, so only mode 0 reaches the primary
        // one.
        if (mode != 0) {
            return ComposeLoginKt$ContentLogin$5$1.handleSecondaryValue(text, state, value);
        }
        return ComposeLoginKt$ContentLogin$5$1.handlePrimaryValue(text, state, value);
    }

    public LoginContentLambda(String text, o1_2 state, int mode) {
        this.mode = mode;
        this.text = text;
        this.state = state;
    }
}

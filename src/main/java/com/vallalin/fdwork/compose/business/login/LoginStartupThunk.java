/*
 * Keeps only frag as its final mode and calls a factory on every invoke, caching nothing; modes 0
 * and 1 have their own targets, and any other value, such as 2 or -1, falls to
 * emptyContentLoginAction.
 */
package com.vallalin.fdwork.compose.business.login;

import kotlin.jvm.functions.Function0;

// Argument-free callback whose target is picked by mode.
public final class LoginStartupThunk implements Function0 {

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode == 0) {
            return ComposeLoginKt$ContentLogin$7.createInitialValue();
        }
        else if (mode == 1) {
            return ComposeLoginKt.emptyComposeLoginAction();
        }
        return ComposeLoginKt.emptyContentLoginAction();
    }

    public LoginStartupThunk(int frag) {
        this.mode = frag;
    }
}

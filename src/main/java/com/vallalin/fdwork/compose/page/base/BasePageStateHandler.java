/*
 * Casts one stored source and the invoke argument to types chosen by a final mode, then forwards
 * both to the chosen handler.
 */
package com.vallalin.fdwork.compose.page.base;

import kotlin.jvm.functions.Function1;

import I1.m_2;

import X1.g_2;

import s.S_2;

// The source type and the argument type depend on mode.
public final class BasePageStateHandler implements Function1 {
    public final Object source;

    public final int mode;

    @Override
    public final Object invoke(Object value) {
        // Any nonzero mode needs a g_2 source and a Boolean argument, which is unboxed, so null
        // throws; mode 0 needs an m_2 and an S_2.
        if (mode != 0) {
            return ComposeBaseTabPageKt$ComposeBaseTabPage$6.handleFlagChanged(((g_2) source), ((Boolean) value).booleanValue());
        }
        return ComposeBasePageKt$ComposeBasePage$3$1$3$3.buildPulseKeyframes(((m_2) source), ((S_2) value));
    }

    public BasePageStateHandler(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}

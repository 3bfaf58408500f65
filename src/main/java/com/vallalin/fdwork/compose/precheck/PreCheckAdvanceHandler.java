/*
 * Forwards a one-argument callback from the advance pre-check search to one of two handlers, both
 * given the MutableState captured at construction. With classId 0 the argument is cast to a List.
 * With any other classId it is cast to Boolean and unboxed, so a null or wrongly typed argument
 * fails at the cast or the unboxing.
 */
package com.vallalin.fdwork.compose.precheck;

import runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PreCheckAdvanceHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final MutableState state;

    public PreCheckAdvanceHandler(int i, MutableState mutableState) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ComposeSearchPreCheckAdvanceKt.ComposeSearchPreCheckAdvance$lambda$18$lambda$13$lambda$0(this.state, (List) obj);
            default:
                return ComposeSearchPreCheckAdvanceKt.ComposeSearchPreCheckAdvance$lambda$18$lambda$1(this.state, ((Boolean) obj).booleanValue());
        }
    }
}

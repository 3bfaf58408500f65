/*
 * Turns a Boolean callback into a call on one of two pre-check handlers, with the captured target
 * typed according to classId.
 */
package com.vallalin.fdwork.compose.precheck;

import app.usecase.FormViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreCheckBooleanAction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Object target;

    public PreCheckBooleanAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        // The argument is unboxed before the switch, so a null argument throws
        // NullPointerException whatever classId is.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // Case 0 needs target to be a FormViewModel. Every other classId casts target to
                // Function0, so the object given to the constructor must match the chosen id.
                return ComposeChipsPreCheckKt$ComposeChipsPreCheck$6$1.ComposeChipsPreCheck$lambda$4$lambda$0((FormViewModel) this.target, booleanValue);
            default:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckFuzzyAction$lambda$10((Function0) this.target, booleanValue);
        }
    }
}

/*
 * Binds a captured object to a one-argument callback and forwards both to one of two static
 * helpers chosen by kind.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer;

import runtime.MutableState;

import androidx.compose.ui.focus.FocusState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Shared callback for the case lawyer inputs; kind selects which callback runs.
public final class CaseLawyerFocusLambda implements Function1 {
    public final int kind;
    public final Object captured;

    public CaseLawyerFocusLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object captured = this.captured;
        // Kind 0 pairs a captured MutableState with a FocusState argument, and any other kind
        // pairs a captured String with a Map argument, so both must match kind or the casts throw.
        switch (i) {
            case 0:
                return ComposeCaseLawyerListKt.handleFocusChanged((MutableState) captured, (FocusState) obj);
            default:
                return ComposeCaseLawyerListKt.composableInputLawyerAction((String) captured, (Map) obj);
        }
    }
}

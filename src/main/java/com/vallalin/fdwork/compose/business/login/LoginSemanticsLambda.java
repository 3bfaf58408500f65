/*
 * Stateless callback that casts its argument to SemanticsPropertyReceiver and returns the result
 * of emptySemantics for it.
 */
package com.vallalin.fdwork.compose.business.login;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class LoginSemanticsLambda implements Function1 {

    @Override
    public final Object invoke(Object receiver) {
        return ComposeLoginKt$ContentLogin$7$3.emptySemantics((SemanticsPropertyReceiver) receiver);
    }
}

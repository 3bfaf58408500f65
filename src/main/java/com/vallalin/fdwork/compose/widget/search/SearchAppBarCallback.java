/*
 * Forwards a one-argument event to a handler picked by caseId. Case 0 casts the argument to String
 * and passes it with a captured Function1 to onQueryChange; other cases unbox it as a Boolean for
 * onActiveChange, where a null argument throws NullPointerException.
 */
package com.vallalin.fdwork.compose.widget.search;

import R.o0_2;

import kotlin.jvm.functions.Function1;

public final class SearchAppBarCallback implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object captured;

    public SearchAppBarCallback(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                return ComposeSearchAppBarKt$ComposeSearchAppBar$4.onQueryChange((String) p0, (Function1) this.captured);
            default:
                return ComposeSearchAppBarKt$ComposeSearchAppBar$4.onActiveChange((o0_2) this.captured, ((Boolean) p0).booleanValue());
        }
    }
}

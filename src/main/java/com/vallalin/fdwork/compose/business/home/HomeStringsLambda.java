/*
 * Lays out a string array at a given size inside an r_2 scope, using the wait-confirm arrangement
 * for variant 0 and the "my" home arrangement otherwise.
 */
package com.vallalin.fdwork.compose.business.home;

import g0.r_2;

import kotlin.jvm.functions.Function1;

public final class HomeStringsLambda implements Function1 {
    // Selects which layout function invoke() forwards to.
    public final int variant;
    public final String[] strings;
    public final float size;

    /**
     * strings is kept by reference, so changes made to the array before invoke are seen when it
     * runs.
     */
    public HomeStringsLambda(String[] strings, float size, int i){
        variant = i;
        this.strings = strings;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        int n = variant;
        // The cast happens before the branch, so a wrong argument type fails for both variants.
        r_2 scope = (r_2) obj;
        return (n == 0) ? ComposeHomepageMainKt$ComposeGroupHomeWaitConfirm$4$2$1.arrangeItems(strings, size, scope) : ComposeScreenHomeMyKt.arrangeHomeMyItems(strings, size, scope);
    }
}

/*
 * Maps a y_2 argument to one of four transition functions of the main home screen, each of which
 * receives the captured value first.
 */
package com.vallalin.fdwork.compose.business.home;

import A.y_2;

import kotlin.jvm.functions.Function1;

public final class HomeMainDialogLambda implements Function1 {
    // Selects which transition invoke() forwards to.
    public final int variant;
    public final int value;

    public HomeMainDialogLambda(int value, int i){
        variant = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int n = variant;
        // 0 gives enter, 1 exit and 2 pop enter; 3 and every other value fall through to pop exit,
        // so an out-of-range variant still yields a transition instead of failing.
        return (n == 0) ? ComposeHomepageMainKt$ComposeScreenHomeMain$1.enterTransition(value, (y_2) obj) : (n == 1) ? ComposeHomepageMainKt$ComposeScreenHomeMain$1.exitTransition(value, (y_2) obj) : (n == 2) ? ComposeHomepageMainKt$ComposeScreenHomeMain$1.popEnterTransition(value, (y_2) obj) : ComposeHomepageMainKt$ComposeScreenHomeMain$1.popExitTransition(value, (y_2) obj);
    }
}

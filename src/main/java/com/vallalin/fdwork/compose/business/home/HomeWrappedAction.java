/*
 * Wraps another Function0 and, when invoked, passes it to one of three handlers chosen by id.
 */
package com.vallalin.fdwork.compose.business.home;

import kotlin.jvm.functions.Function0;

public final class HomeWrappedAction implements Function0 {
    public final int id;
    public final Function0 action;

    public HomeWrappedAction(int id, Function0 action) {
        this.id = id;
        this.action = action;
    }

    /**
     * Id 2 and any other value go to the header-function handler. The action is handed over as is,
     * so whether and when it runs is up to that handler.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomepage$3$2$1$1.invokeAction(this.action);
            case 1:
                return ComposeHomepageKt$ComposeHomepage$3$2$2$1.invokeAction(this.action);
            default:
                return ComposeHomepageMainKt$ComposeHomepageHeaderFunction$2.invokeAction(this.action);
        }
    }
}

/*
 * Zero-argument action that hands the captured Function1 to one of four home section handlers
 * chosen by variant: 0 common use, 1 wait confirm, 2 work hours, and any other value the general
 * home action.
 */
package com.vallalin.fdwork.compose.business.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeSectionSupplier implements Function0 {
    // Selects which section action invoke() forwards to.
    public final int variant;
    public final Function1 callback;

    public HomeSectionSupplier(Function1 function, int i){
        variant = i;
        // The callback is only forwarded; invoke never calls it directly.
        callback = function;
    }

    @Override
    public final Object invoke() {
        int n = variant;
        return (n == 0) ? ComposeHomepageMainKt$ComposeGroupHomeCommonUse$4.onCommonUseAction(callback) : (n == 1) ? ComposeHomepageMainKt$ComposeGroupHomeWaitConfirm$4.onWaitConfirmAction(callback) : (n == 2) ? ComposeHomepageMainKt$ComposeGroupHomeWorkHours$3.onWorkHoursAction(callback) : ComposeHomepageMainKt.onHomeAction(callback);
    }
}

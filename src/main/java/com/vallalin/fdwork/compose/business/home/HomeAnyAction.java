/*
 * Wraps one of four no-argument actions, each bound to two captured objects, behind the Function0
 * interface, with the id choosing which action runs.
 */
package com.vallalin.fdwork.compose.business.home;

import app.model.nav.DisposableState;

import coroutines.CoroutineScope;

import android.content.Context;

import app.compose.sheet.ComposeContext;
import app.form.ComposeNavigator;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;

public final class HomeAnyAction implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * first and second are stored as plain Objects and get their types only inside invoke. The
     * caller must pass the pair that the chosen branch casts to, for example a ComposeNavigator
     * then a Context for id 2.
     */
    public HomeAnyAction(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Ids 0 to 2 have their own branches. Id 3 and any other value fall to the drawer-state
     * handler, which casts first to a CoroutineScope. A mismatched pair fails with
     * ClassCastException when invoked, not when constructed.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomepage$3.handleSheetState((ComposeContext) this.first, (DisposableState) this.second);
            case 1:
                return ComposeHomepageMainKt$ComposeGroupHomeWaitConfirm$4$2$1.openWaitConfirmItem((ComposeNavigator) this.first, (ModelFlex) this.second);
            case 2:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onNavigateHome((ComposeNavigator) this.first, (Context) this.second);
            default:
                return ComposeScreenHomeMyKt$DrawerHomeMy$1.handleDrawerState((CoroutineScope) this.first, (DisposableState) this.second);
        }
    }
}

/*
 * Adapts a navigation callback that receives a controller, destination and arguments into one call
 * that also gets the item list and callback stored at construction.
 */
package com.vallalin.fdwork.compose.business.home;

import navigation.NavController;
import navigation.NavDestination;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BottomNavListener {
    public final List items;
    public final Function1 callback;

    public BottomNavListener(List items, Function1 callback) {
        this.items = items;
        this.callback = callback;
    }

    /**
     * Forwards all three arguments unchanged. The listener's only state is the two final fields,
     * so one instance can serve repeated destination changes.
     */
    public final void onNavigated(NavController navController, NavDestination navDestination, Bundle bundle) {
        ComposeHomepageKt$ComposeHomeBottomBar$4$1$1.handleDestinationChanged(this.items, this.callback, navController, navDestination, bundle);
    }
}

/*
 * Binds one captured value into a Function1 whose argument is applied to it. Three ids write the
 * argument into a captured MutableState, and the fourth configures navigation options for a
 * captured destination.
 */
package com.vallalin.fdwork.compose.business.home;

import runtime.MutableState;

import navigation.NavOptionsBuilder;

import bottomnav.BottomNavDestination;

import androidx.compose.ui.layout.LayoutCoordinates;

import snapshot.MutableItemList;

import kotlin.jvm.functions.Function1;

public final class HomeSourceAction implements Function1 {
    public final int id;
    public final Object captured;

    /**
     * The captured value comes before the id here, the reverse of the other action classes in this
     * package.
     */
    public HomeSourceAction(Object captured, int id) {
        this.id = id;
        this.captured = captured;
    }

    /**
     * For ids 0 to 2, captured must be a MutableState and value a String, a MutableItemList or a
     * LayoutCoordinates respectively. Id 3 and any other value expect a BottomNavDestination as
     * captured and a NavOptionsBuilder as value.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomepage$3$2$3.applyText((MutableState) this.captured, (String) value);
            case 1:
                return ComposeScreenHomeCreationKt.applyItemList((MutableState) this.captured, (MutableItemList) value);
            case 2:
                return ComposeScreenHomeFunctionKt.applyLayoutCoordinates((MutableState) this.captured, (LayoutCoordinates) value);
            default:
                return ComposeHomepageKt$ComposeHomeBottomBar$4$3$1$2.configureNavOptions((BottomNavDestination) this.captured, (NavOptionsBuilder) value);
        }
    }
}

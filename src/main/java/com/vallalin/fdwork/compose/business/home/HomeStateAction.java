/*
 * Turns one captured MutableState into a no-argument action. The id chooses whether invoke reads
 * the state, resets it, counts tab items from it, or toggles or closes a drawer through it.
 */
package com.vallalin.fdwork.compose.business.home;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class HomeStateAction implements Function0 {
    public final int id;
    public final MutableState state;

    public HomeStateAction(int id, MutableState state) {
        this.id = id;
        this.state = state;
    }

    /**
     * Id 4 and any unlisted id close the drawer. The result is whatever the chosen helper returns.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomeBottomBar$4$3$1$2.readState(this.state);
            case 1:
                return ComposeHomepageMainKt.resetCreationState(this.state);
            case 2:
                return ComposeScreenHomeFunctionKt.tabItemCount(this.state);
            case 3:
                return ComposeScreenHomeMyKt.toggleDrawerState(this.state);
            default:
                return ComposeScreenHomeMyKt.closeDrawerState(this.state);
        }
    }
}

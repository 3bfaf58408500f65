/*
 * Holds a ComposeNavigator. When invoked without arguments, it passes the navigator to one of five
 * handlers: the header, menu, badge or footer click of the home My screen, or the homepage
 * navigate handler.
 */
package com.vallalin.fdwork.compose.business.home;

import app.form.ComposeNavigator;

import kotlin.jvm.functions.Function0;

public final class HomeStateSupplier implements Function0 {

    // Selects which function invoke forwards to
    public final int kind;
    public final ComposeNavigator action;

    public HomeStateSupplier(ComposeNavigator composeNavigator, int kind) {
        this.kind = kind;
        this.action = composeNavigator;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to the home My handlers, and every other value goes to onNavigate.
        switch (this.kind) {
            case 0:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onHeaderClick(this.action);
            case 1:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onMenuClick(this.action);
            case 2:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onBadgeClick(this.action);
            case 3:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onFooterClick(this.action);
            default:
                return ComposeHomepageMainKt.onNavigate(this.action);
        }
    }
}

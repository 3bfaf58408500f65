/*
 * Wraps one captured value in a no-argument Function0. When invoked, it passes that value to one
 * of five click or selection handlers chosen by kind and returns the handler's result as is.
 */
package com.vallalin.fdwork.compose.business.home;

import state.CardState;

import android.content.Context;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;

public final class HomeDispatchSupplier implements Function0 {

    // Selects which function invoke forwards to
    public final int kind;
    /**
     * The single argument handed to the chosen handler: a CardState, ModelFlex, Context, String or
     * HashSet, depending on kind. A value of the wrong type throws ClassCastException in invoke.
     */
    public final Object itemBookmarks;

    public HomeDispatchSupplier(Object itemBookmarks, int kind) {
        this.kind = kind;
        this.itemBookmarks = itemBookmarks;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeScreenHomeFunctionKt$ComposeHomepageFunctionCard$2$1.onCardClick((CardState) this.itemBookmarks);
            case 1:
                return ComposeScreenHomeMyKt$ComposeHomeCardRedirect$1$1.onRedirect((ModelFlex) this.itemBookmarks);
            case 2:
                return ComposeHomepageKt.onContextClick((Context) this.itemBookmarks);
            case 3:
                return ComposeHomepageKt.onTextClick((String) this.itemBookmarks);
            // Any kind outside 0 to 3, negatives included, lands here, so the value must be a
            // HashSet.
            default:
                return ComposeHomepageMainKt.onSelectionChanged((HashSet) this.itemBookmarks);
        }
    }
}

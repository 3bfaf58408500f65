/*
 * Captures one object and three ints and replays one of three composable calls when invoked with a
 * Composer and an int: the home My menu, an action guide or the no-more hint. Each branch casts
 * action to its own type and forwards loadStatus, changed and text, in that order, ahead of the
 * invoke arguments.
 */
package com.vallalin.fdwork.compose.business.home;

import androidx.compose.ui.Modifier;

import app.form.ComposeNavigator;

import runtime.Composer;

import com.vallalin.fdwork.compose.widget.base.ComposeGuidesKt;
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoMoreKt;

import kotlin.jvm.functions.Function2;

public final class HomeNoMoreAction implements Function2 {

    // Selects which function invoke forwards to
    public final int kind;
    /**
     * Holds a ComposeNavigator for kind 0, a String for kind 1 and a Modifier for any other kind.
     */
    public final Object action;
    /**
     * Whatever their names, these three ints reach the targets purely by position, so each target
     * decides what they mean.
     */
    public final int loadStatus;
    public final int changed;
    public final int text;

    public HomeNoMoreAction(Object action, int loadStatus, int changed, int text, int kind) {
        this.kind = kind;
        this.action = action;
        this.loadStatus = loadStatus;
        this.changed = changed;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer p1 = (Composer) obj;
                int p2 = (Integer) obj2;
                return ComposeScreenHomeMyKt.recomposeHomeMyMenu((ComposeNavigator) this.action, this.loadStatus, this.changed, this.text, p1, p2);
            case 1:
                Composer p12 = (Composer) obj;
                int p22 = (Integer) obj2;
                return ComposeGuidesKt.invokeActionGuide((String) this.action, this.loadStatus, this.changed, this.text, p12, p22);
            default:
                Composer p13 = (Composer) obj;
                int p23 = (Integer) obj2;
                return ComposeNoMoreKt.ComposeNoMoreEntry((Modifier) this.action, this.loadStatus, this.changed, this.text, p13, p23);
        }
    }
}

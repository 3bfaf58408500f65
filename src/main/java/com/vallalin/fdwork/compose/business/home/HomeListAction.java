/*
 * Stores one object and two ints. When invoked with a Composer and an int, it forwards them to the
 * home My cards recompose for kind 0, or to the page config apply rerun for any other kind. Both
 * targets take the two ints in the same order, right after the captured object.
 */
package com.vallalin.fdwork.compose.business.home;

import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonApplyKt;

import app.form.ComposeNavigator;

import runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class HomeListAction implements Function2 {

    // Selects which function invoke forwards to
    public final int kind;
    /**
     * Read as a List when kind is 0 and as a ComposeNavigator otherwise. The constructor accepts
     * any Object, so the caller must pair the value with the right kind.
     */
    public final Object captured;
    public final int paginationScope;
    public final int functionModelListAnimate1;

    public HomeListAction(int paginationScope, int functionModelListAnimate1, int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
        this.paginationScope = paginationScope;
        this.functionModelListAnimate1 = functionModelListAnimate1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer p1 = (Composer) obj;
        int p2 = (Integer) obj2;
        switch (kind) {
            case 0:
                return ComposeScreenHomeMyKt.recomposeHomeMyCards((List) this.captured, this.paginationScope, this.functionModelListAnimate1, p1, p2);
            default:
                return ComposePageConfigJsonApplyKt.rerunComposePageConfigJsonApply((ComposeNavigator) this.captured, this.paginationScope, this.functionModelListAnimate1, p1, p2);
        }
    }
}

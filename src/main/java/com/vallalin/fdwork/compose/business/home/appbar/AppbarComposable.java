/*
 * Deferred composable call for five different widgets that share one field layout: host, view
 * model, model, extra and three ints. invoke picks the target by variant and casts host, model and
 * extra to that target's types. Variant 0 is the app bar (host as Context), 1 the inner selector
 * (host as k_2, extra as HashMap), 2 the switcher, 3 the theme color button, and any other value
 * the status widget. Three constructors fill the same fields with different parameter orders; the
 * composer and the boxed changed flags arrive only at invoke time.
 */
package com.vallalin.fdwork.compose.business.home.appbar;

import R.n_2;

import W1.k_2;

import X1.j_2;

import android.content.Context;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.base.ComposeInnerSelectorKt;
import com.vallalin.fdwork.compose.widget.base.ComposeSwitcherKt;
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtnKt;
import com.vallalin.fdwork.compose.widget.status.ComposeStatusKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import d2.e_2;

import java.util.HashMap;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppbarComposable implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    /**
     * Holds a Modifier, a Context or a k_2, depending on variant.
     */
    public final Object host;
    public final BaseViewModel viewModel;
    public final Object model;
    public final Object extra;
    public final int first;
    public final int second;
    public final int third;

    /**
     * Takes host as a Modifier, so variants 0 and 1, which cast host to Context and k_2, need one
     * of the other constructors; this one fits the switcher and theme button branches.
     */
    public AppbarComposable(Modifier modifier, BaseViewModel viewModel, Object model, Object extra, int first, int second, int third, int i){
        variant = i;
        host = modifier;
        this.viewModel = viewModel;
        this.model = model;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int n = variant;
        if (n == 0) {
            // For variant 0, first sits before the Function0 taken from extra in the argument
            // list, matching the order of the third constructor.
            return ComposeAppbarHomeMainKt.recomposeAppbarHomeMain((Context) this.host, this.viewModel, (e_2) this.model, this.first, (Function0) this.extra, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
        }
        if (n == 1) {
            // The view model comes first in this call, unlike in the other branches.
            return ComposeInnerSelectorKt.recomposeInnerSelector(this.viewModel, (k_2) this.host, (ModelFlex) this.model, (HashMap) this.extra, this.first, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
        }
        if (n == 2) {
            return ComposeSwitcherKt.recomposeSwitcher((Modifier) this.host, this.viewModel, (ModelFlex) this.model, (j_2) this.extra, this.first, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
        }
        if (n == 3) {
            return ComposeThemeColorBtnKt.recomposeThemeColorBtn((Modifier) this.host, this.viewModel, (HashMap) this.model, (List) this.extra, this.first, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
        }
        // The status widget receives extra as a Function1, which the Function-taking constructor
        // can supply.
        return ComposeStatusKt.recomposeStatus((Modifier) this.host, this.viewModel, (ModelFlex) this.model, this.first, (Function1) this.extra, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
    }

    /**
     * Fixes variant to 1, matching the inner selector branch's casts of host to k_2 and extra to
     * HashMap.
     */
    public AppbarComposable(BaseViewModel viewModel, k_2 host, ModelFlex model, HashMap extra, int first, int second, int third){
        variant = 1;
        this.viewModel = viewModel;
        this.host = host;
        this.model = model;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * host is an Object here, so this constructor can supply a Context for variant 0 or a Modifier
     * for the status branch; extra receives the Function.
     */
    public AppbarComposable(Object host, BaseViewModel viewModel, Object model, int first, Function function, int second, int third, int i){
        variant = i;
        this.host = host;
        this.viewModel = viewModel;
        this.model = model;
        this.first = first;
        extra = function;
        this.second = second;
        this.third = third;
    }
}

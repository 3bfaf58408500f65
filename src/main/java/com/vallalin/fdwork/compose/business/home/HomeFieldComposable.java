/*
 * Packs the arguments for one of two composable calls into a Function2, so the call can be
 * replayed later with a composer and a changed-flags value. Each constructor fixes variant and
 * stores its arguments. invoke casts the generic primary and secondary slots back to the types
 * that constructor stored, then forwards every captured value with the cast composer and the
 * unboxed Integer. The two constructors order their parameters differently, so what a slot holds
 * depends on variant: variant 0 stores a tabs view model and a remote store, and variant 1 stores
 * a Modifier and a ModelFlex.
 */
package com.vallalin.fdwork.compose.business.home;

import R.n_2;

import W1.k_2;

import X1.m_2;

import androidx.compose.ui.Modifier;

import c2.y_2;

import com.vallalin.fdwork.compose.widget.base.text.ComposeEditTextKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeFieldComposable implements Function2 {
    // Selects which composable invoke() forwards to; set by the constructor used.
    public final int variant;
    public final k_2 navigator;
    public final BaseViewModel viewModel;
    /**
     * Holds an m_2 when variant is 0 and a Modifier when variant is 1; the casts in invoke rely on
     * this pairing.
     */
    public final Object primary;
    public final Object secondary;
    public final int first;
    public final int second;
    public final boolean flag;
    public final Function0 callback;
    public final int third;
    public final int fourth;

    /**
     * Builds the variant-0 closure, which is forwarded to recomposeHomeCreationItem.
     */
    public HomeFieldComposable(k_2 navigator, BaseViewModel viewModel, m_2 tabsViewModel, y_2 remoteStore, int first, int second, boolean flag, Function0 callback, int third, int fourth){
        variant = 0;
        this.navigator = navigator;
        this.viewModel = viewModel;
        primary = tabsViewModel;
        secondary = remoteStore;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds the variant-1 closure, which is forwarded to recomposeEditText; here flag comes
     * before first and second in the parameter order, unlike in the other constructor.
     */
    public HomeFieldComposable(Modifier modifier, BaseViewModel viewModel, k_2 navigator, ModelFlex model, boolean flag, int first, int second, Function0 callback, int third, int fourth){
        variant = 1;
        primary = modifier;
        this.viewModel = viewModel;
        this.navigator = navigator;
        secondary = model;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int n = variant;
        if (n == 0) {
            return ComposeScreenHomeCreationKt.recomposeHomeCreationItem(this.navigator, this.viewModel, (m_2) this.primary, (y_2) this.secondary, this.first, this.second, this.flag, this.callback, this.third, this.fourth, (n_2) composer, ((Integer) changed).intValue());
        }
        // Every variant other than 0 reaches this call, whose casts match only what the second
        // constructor stored.
        return ComposeEditTextKt.recomposeEditText((Modifier) this.primary, this.viewModel, this.navigator, (ModelFlex) this.secondary, this.flag, this.first, this.second, this.callback, this.third, this.fourth, (n_2) composer, ((Integer) changed).intValue());
    }
}

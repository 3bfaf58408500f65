/*
 * Captures the arguments of one of three Compose entry points so they can be called later as a
 * two-argument function. Three constructors each fix the variant and fill the same eight fields,
 * and extra and holder hold different types for each variant. On invoke, the first argument is
 * cast to n_2 and the second is unboxed to an int. Both go to the chosen function after the
 * captured values, and the captured changed and defaults pass through unchanged.
 */
package com.vallalin.fdwork.compose.page.function;

import N.n7;

import R.n_2;

import W1.k_2;

import X1.m_2;

import android.content.Context;

import c0.w_2;

import c2.y_2;

import com.vallalin.fdwork.compose.widget.appbar.ComposeBaseAppbarKt;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class HomeFunctionFlowLambda implements Function2 {
    public final int variant;
    public final k_2 navigator;
    public final m_2 tabs;
    // Context for the home function pages, w_2 for the appbar
    public final Object extra;
    public final ModelConfigJson config;
    public final BaseViewModel viewModel;
    // y_2 for the home function pages, n7 for the appbar
    public final Object holder;
    /**
     * The constructor sets changed and defaults, and every invoke forwards them untouched; they
     * are separate from the int given to invoke itself.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 constructor; its parameter list differs from variant 1's only in where the m_2
     * sits, and Java tells the two constructors apart by that position.
     */
    public HomeFunctionFlowLambda(
            k_2 composeNavigator,
            m_2 tabsViewModel,
            Context context,
            ModelConfigJson modelConfigJson,
            BaseViewModel baseViewModel,
            y_2 remoteStore,
            int changed,
            int defaults) {
        this.variant = 0;
        this.navigator = composeNavigator;
        this.tabs = tabsViewModel;
        this.extra = context;
        this.config = modelConfigJson;
        this.viewModel = baseViewModel;
        this.holder = remoteStore;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a boxed Integer; a null there throws NullPointerException on
        // unboxing.
        switch (this.variant) {
            case 0:
                n_2 composer = (n_2) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return ComposeHomeFunctionSettingsKt.invokeComposeHomeFunctionSettings(this.navigator, this.tabs, (Context) this.extra, this.config, this.viewModel, (y_2) this.holder, this.changed, this.defaults, composer, changedValue);
            case 1:
                n_2 composer2 = (n_2) composerArg;
                int changedValue2 = ((Integer) changedArg).intValue();
                return ComposeHomeFunctionsKt.invokeComposeHomeFunctions(this.navigator, this.tabs, (Context) this.extra, this.config, this.viewModel, (y_2) this.holder, this.changed, this.defaults, composer2, changedValue2);
            default:
                n_2 composer3 = (n_2) composerArg;
                int changedValue3 = ((Integer) changedArg).intValue();
                // This call takes viewModel first and tabs before config, an order unlike the two
                // page calls, so its argument list is not a drop-in match for theirs.
                return ComposeBaseAppbarKt.invokeComposeBaseAppbar(this.viewModel, this.navigator, this.tabs, this.config, (w_2) this.extra, (n7) this.holder, this.changed, this.defaults, composer3, changedValue3);
        }
    }

    public HomeFunctionFlowLambda(
            k_2 composeNavigator,
            Context context,
            ModelConfigJson modelConfigJson,
            BaseViewModel baseViewModel,
            m_2 tabsViewModel,
            y_2 remoteStore,
            int changed,
            int defaults) {
        this.variant = 1;
        this.navigator = composeNavigator;
        this.extra = context;
        this.config = modelConfigJson;
        this.viewModel = baseViewModel;
        this.tabs = tabsViewModel;
        this.holder = remoteStore;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 constructor, the only one that takes a w_2 and an n7; they land in extra and
     * holder.
     */
    public HomeFunctionFlowLambda(
            BaseViewModel baseViewModel,
            k_2 composeNavigator,
            m_2 tabsViewModel,
            ModelConfigJson modelConfigJson,
            w_2 expandStateMap,
            n7 appbarState,
            int changed,
            int defaults) {
        this.variant = 2;
        this.viewModel = baseViewModel;
        this.navigator = composeNavigator;
        this.tabs = tabsViewModel;
        this.config = modelConfigJson;
        this.extra = expandStateMap;
        this.holder = appbarState;
        this.changed = changed;
        this.defaults = defaults;
    }
}

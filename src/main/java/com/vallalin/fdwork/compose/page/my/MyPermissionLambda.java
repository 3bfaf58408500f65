/*
 * Captures seven values and passes them to one of two Compose functions when invoked as a
 * two-argument function. The variant is a constructor argument, so one constructor serves both the
 * ComposeHomeMyAboutKt call (variant 0) and the ComposeSystemPermissionManageKt call (any other
 * value).
 */
package com.vallalin.fdwork.compose.page.my;

import R.n_2;

import W1.k_2;

import android.content.Context;

import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class MyPermissionLambda implements Function2 {
    public final int variant;
    public final k_2 navigator;
    public final Context context;
    public final HashMap map;
    public final ModelConfigJson config;
    public final BaseViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * The variant comes last, right after changed and defaults, so three adjacent ints must be
     * passed in this exact order.
     */
    public MyPermissionLambda(k_2 composeNavigator, Context context, HashMap hashMap, ModelConfigJson modelConfigJson, BaseViewModel baseViewModel, int changed, int defaults, int variant) {
        this.variant = variant;
        this.navigator = composeNavigator;
        this.context = context;
        this.map = hashMap;
        this.config = modelConfigJson;
        this.viewModel = baseViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass the fields in the same order, so the two target functions share one
        // argument layout. The second argument must be a non-null Integer or unboxing fails.
        switch (this.variant) {
            case 0:
                n_2 composer = (n_2) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return ComposeHomeMyAboutKt.invokeComposeHomeMyAbout(this.navigator, this.context, this.map, this.config, this.viewModel, this.changed, this.defaults, composer, changedValue);
            default:
                n_2 composer2 = (n_2) composerArg;
                int changedValue2 = ((Integer) changedArg).intValue();
                return ComposeSystemPermissionManageKt.invokeSystemPermissionManage(this.navigator, this.context, this.map, this.config, this.viewModel, this.changed, this.defaults, composer2, changedValue2);
        }
    }
}

/*
 * Wraps one captured value as a no-argument function and hands it to one of five page helpers.
 * $kind fixes both the helper and the type that $value must have: a navigator, form model, config
 * view model, Context or BaseViewModel.
 */
package com.vallalin.fdwork.compose.page.config;

import android.content.Context;

import app.config.form.ConfigFormModel;
import app.config.form.ConfigViewModel;

import app.form.ComposeNavigator;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class PageConfigSupplier5 implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final Object $value;

    public PageConfigSupplier5(Object value, int i) {
        this.$kind = i;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 4 and above, and negative kinds, all go to the BaseViewModel case, so a value of
        // another type fails with ClassCastException there.
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonListKt$ComposePageContentConfigJsonList$3$1.navigate((ComposeNavigator) this.$value);
            case 1:
                return ComposePageConfigJsonApplyKt.formModelResult((ConfigFormModel) this.$value);
            case 2:
                return ComposePageConfigJsonDetailKt.viewModelResult((ConfigViewModel) this.$value);
            case 3:
                return ComposePageConfigJsonListKt.contextResult((Context) this.$value);
            default:
                return ComposePageConfigJsonListKt.baseViewModelResult((BaseViewModel) this.$value);
        }
    }
}

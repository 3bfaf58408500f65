/*
 * Captures two untyped values and runs one of four page actions when invoked with no arguments.
 * $kind decides both the target and how $first and $second are cast.
 */
package com.vallalin.fdwork.compose.page.config;

import androidx.compose.runtime.MutableState;

import app.form.ComposeNavigator;

import app.config.form.ConfigFormModel;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PageConfigSupplier implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final Object $first;
    public final Object $second;

    public PageConfigSupplier(int i, Object first, Object second) {
        this.$kind = i;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonApplyKt.handleText((Context) this.$first, (String) this.$second);
            case 1:
                return ComposePageConfigJsonApplyKt.navigateWithForm((ConfigFormModel) this.$first, (ComposeNavigator) this.$second);
            case 2:
                // Kind 2 passes the values in reverse order, navigator first, although the
                // navigator still sits in $second as it does for kind 1 and the default case.
                return ComposePageConfigJsonDetailKt.navigateWithContext((ComposeNavigator) this.$second, (Context) this.$first);
            default:
                // The MutableState cast here is androidx.compose.runtime.MutableState, as imported
                // in this file, not the runtime.MutableState type used by the other suppliers.
                return ComposePageConfigJsonListKt.navigateWithState((MutableState) this.$first, (ComposeNavigator) this.$second);
        }
    }
}

/*
 * Defers one of four calls on a single stored target. Variants 0 to 2 expect a BaseViewModel,
 * while variant 3 and any other value expect an o0_2.
 */
package com.vallalin.fdwork.compose.page.my;

import R.o0_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class MyViewModelThunk implements Function0 {
    public final int variant;
    public final Object target;

    public MyViewModelThunk(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposeLanguageSettingKt$ComposeLanguageSetting$6.invoke$lambda$1((BaseViewModel) this.target);
            case 1:
                return ComposeHomeMyAboutKt.viewModelParameters((BaseViewModel) this.target);
            case 2:
                return ComposeLanguageSettingKt.createModelParameters((BaseViewModel) this.target);
            default:
                // Unlike the other branches, this one reads an o0_2, so a BaseViewModel passed
                // with a default variant fails the cast.
                return ComposeLanguageSettingKt.isRefreshing((o0_2) this.target);
        }
    }
}

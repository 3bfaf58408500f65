/*
 * Captures the arguments of one of two composables, the list page or the home groups, so that
 * Compose can call it again through invoke(Composer, Integer). The constructor that is used fixes
 * $kind, and invoke() casts the shared fields back to the parameter types of that composable.
 */
package com.vallalin.fdwork.compose.page.config;

import runtime.Composer;

import app.form.ComposeNavigator;

import app.usecase.TabsViewModel;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.home.ComposeHomeGroupsKt;
import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function2;

public final class PageConfigGroupFunction implements Function2 {
    // Selects which composable invoke() restarts
    public final int $kind;
    /**
     * Slots are reused across kinds: for kind 0 this holds the ComposeNavigator, $model holds the
     * String and $callback holds the TabsViewModel.
     */
    public final Object $modifier;
    public final Object $model;
    public final Object $callback;
    /**
     * $enabled, $left and $right pass through unchanged. Kind 0 places $enabled after the view
     * model, while kind 1 places it before the Function2 callback.
     */
    public final boolean $enabled;
    public final int $left;
    public final int $right;

    public PageConfigGroupFunction(ComposeNavigator composeNavigator, String str, TabsViewModel tabsViewModel, boolean z, int i, int i2) {
        this.$kind = 0;
        this.$modifier = composeNavigator;
        this.$model = str;
        this.$callback = tabsViewModel;
        this.$enabled = z;
        this.$left = i;
        this.$right = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonListKt.restartListPage((ComposeNavigator) this.$modifier, (String) this.$model, (TabsViewModel) this.$callback, this.$enabled, this.$left, this.$right, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposeHomeGroupsKt.restartHomeGroups((Modifier) this.$modifier, (ModelFlex) this.$model, this.$enabled, (Function2) this.$callback, this.$left, this.$right, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public PageConfigGroupFunction(Modifier modifier, ModelFlex modelFlex, boolean z, Function2 function2, int i, int i2) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$model = modelFlex;
        this.$enabled = z;
        this.$callback = function2;
        this.$left = i;
        this.$right = i2;
    }
}

/*
 * Captures the ten arguments of one of three composables, the apply page, the search pre-check or
 * the toolbar, so that Compose can restart it through invoke(Composer, Integer). Each constructor
 * fixes $kind and stores its arguments in the shared fields, and invoke() must cast every field
 * back using the same slot mapping that constructor used. $changed and $default go through
 * unchanged, just before the Composer and the Integer flag.
 */
package com.vallalin.fdwork.compose.page.config;

import runtime.Composer;

import app.actionflow.ConfigJsonLoader;

import app.config.form.ConfigFormModel;

import app.coroutines.BringIntoViewNode;

import app.form.ComposeNavigator;

import app.usecase.TabsViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import expand.ExpandStateMap;

import com.vallalin.fdwork.compose.precheck.ComposeSearchPreCheckKt;
import com.vallalin.fdwork.compose.widget.toolbar.ComposeToolbarKt;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import json.JsonParser;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageConfigSearchFunction implements Function2 {
    // Selects which composable invoke() restarts
    public final int $kind;
    public final ComposeNavigator $owner;
    /**
     * Typed ViewModel so that it can hold the TabsViewModel for kinds 0 and 2 or the BaseViewModel
     * for kind 1.
     */
    public final ViewModel $hostHandle;
    /**
     * Untyped slots change meaning per kind. For example, $state holds the JsonParser for kind 0,
     * the ExpandStateMap for kind 1 and the BaseViewModel for kind 2.
     */
    public final Object $state;
    public final Object $context;
    public final Object $key;
    public final ModelConfigJson $handler;
    public final Object $dataSource;
    public final Object $callback;
    public final int $changed;
    public final int $default;

    public PageConfigSearchFunction(ComposeNavigator composeNavigator, TabsViewModel tabsViewModel, JsonParser jsonParser, Context context, String str, ModelConfigJson modelConfigJson, ConfigFormModel configFormModel, ConfigJsonLoader configJsonLoader, int i, int i2) {
        this.$kind = 0;
        this.$owner = composeNavigator;
        this.$hostHandle = tabsViewModel;
        this.$state = jsonParser;
        this.$context = context;
        this.$key = str;
        this.$handler = modelConfigJson;
        this.$dataSource = configFormModel;
        this.$callback = configJsonLoader;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // Kind 0 keeps its constructor order: navigator, tabs view model, parser, context,
                // key, config, form model and loader.
                return ComposePageConfigJsonApplyKt.restartApplyPage(this.$owner, (TabsViewModel) this.$hostHandle, (JsonParser) this.$state, (Context) this.$context, (String) this.$key, this.$handler, (ConfigFormModel) this.$dataSource, (ConfigJsonLoader) this.$callback, this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Kind 1 passes the view model held in $hostHandle first and reads the Integer
                // from $key.
                return ComposeSearchPreCheckKt.restartSearchPreCheck((BaseViewModel) this.$hostHandle, this.$owner, this.$handler, (ExpandStateMap) this.$state, (List) this.$context, (Integer) this.$key, (BringIntoViewNode) this.$dataSource, (Function0) this.$callback, this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Kind 2 reads the view model from $state and the Integer from $dataSource, so if
                // the kind 1 and kind 2 layouts were swapped, the casts would hit the wrong
                // objects.
                return ComposeToolbarKt.restartToolbar((BaseViewModel) this.$state, this.$owner, (TabsViewModel) this.$hostHandle, this.$handler, (ExpandStateMap) this.$context, (List) this.$key, (Integer) this.$dataSource, (BringIntoViewNode) this.$callback, this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Builds the toolbar restart, kind 2. $context gets the ExpandStateMap, $key the List and
     * $callback the BringIntoViewNode.
     */
    public PageConfigSearchFunction(BaseViewModel baseViewModel, ComposeNavigator composeNavigator, TabsViewModel tabsViewModel, ModelConfigJson modelConfigJson, ExpandStateMap expandStateMap, List list, Integer num, BringIntoViewNode bringIntoViewNode, int i, int i2) {
        this.$kind = 2;
        this.$state = baseViewModel;
        this.$owner = composeNavigator;
        this.$hostHandle = tabsViewModel;
        this.$handler = modelConfigJson;
        this.$context = expandStateMap;
        this.$key = list;
        this.$dataSource = num;
        this.$callback = bringIntoViewNode;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Builds the search pre-check restart, kind 1. Here $dataSource holds the BringIntoViewNode
     * and $callback holds the Function0.
     */
    public PageConfigSearchFunction(BaseViewModel baseViewModel, ComposeNavigator composeNavigator, ModelConfigJson modelConfigJson, ExpandStateMap expandStateMap, List list, Integer num, BringIntoViewNode bringIntoViewNode, Function0 function0, int i, int i2) {
        this.$kind = 1;
        this.$hostHandle = baseViewModel;
        this.$owner = composeNavigator;
        this.$handler = modelConfigJson;
        this.$state = expandStateMap;
        this.$context = list;
        this.$key = num;
        this.$dataSource = bringIntoViewNode;
        this.$callback = function0;
        this.$changed = i;
        this.$default = i2;
    }
}

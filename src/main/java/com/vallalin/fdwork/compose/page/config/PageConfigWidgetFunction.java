/*
 * Captures the arguments of one of six composables so that Compose can restart it through
 * invoke(Composer, Integer): the detail page, flex description, flex description group, no-data
 * hint, status container or time-sheet description. Four constructors fix their own $kind, while
 * the generic one takes the kind as its last argument, so kinds 0 and 2 can only be built through
 * it. All kinds reuse the same nine fields with different types per slot, so invoke() must cast
 * each slot exactly as the matching constructor filled it.
 */
package com.vallalin.fdwork.compose.page.config;

import runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.actionflow.ActionRequestRunner;

import app.config.form.ConfigViewModel;

import app.form.ComposeNavigator;

import app.paging.RequestDispatcher;

import app.usecase.TabsViewModel;

import style.HintStyle;

import android.content.Context;

import action.ActionList;

import com.vallalin.fdwork.compose.widget.base.ComposeFlexDescKt;
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoDataKt;
import com.vallalin.fdwork.compose.widget.status.ComposeStatusContainerKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetDescKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class PageConfigWidgetFunction implements Function2 {
    // Selects which composable invoke() restarts
    public final int $kind;
    /**
     * Slots are reused across kinds. For example, $test holds the first Modifier in kinds 1 to 4
     * but the ComposeNavigator in kinds 0 and 5.
     */
    public final Object $test;
    public final Object $viewModel;
    public final Object $text;
    public final Object $config;
    public final Object $callback;
    public final Object $extra;
    public final Object $listener;
    /**
     * Passed through unchanged as the last two ints before the Composer and flag in every kind.
     */
    public final int $flagA;
    public final int $flagB;

    public PageConfigWidgetFunction(Modifier modifier, Modifier modifier2, String str, Object[] objArr, HintStyle hintStyle, Function2 function2, Function2 function22, int i, int i2) {
        this.$kind = 3;
        this.$test = modifier;
        this.$viewModel = modifier2;
        this.$text = str;
        this.$config = objArr;
        this.$callback = hintStyle;
        this.$extra = function2;
        this.$listener = function22;
        this.$flagA = i;
        this.$flagB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // Kind 0 reads the Context from $config and the ModelConfigJson from $callback,
                // which the generic constructor fills from its third and fourth arguments, and it
                // reads the String from $text.
                return ComposePageConfigJsonDetailKt.restartDetailPage((ComposeNavigator) this.$test, (TabsViewModel) this.$viewModel, (Context) this.$config, (ModelConfigJson) this.$callback, (String) this.$text, (ConfigViewModel) this.$extra, (ActionRequestRunner) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposeFlexDescKt.restartFlexDesc((Modifier) this.$test, (BaseViewModel) this.$viewModel, (ModelConfigJson) this.$callback, (ModelFlex) this.$config, (HashMap) this.$extra, (String) this.$text, (Function1) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Compared with kind 1, kind 2 shifts its slots: the HashMap is in $callback, the
                // Function1 in $extra and a Function6 in $listener.
                return ComposeFlexDescKt.restartFlexDescGroup((Modifier) this.$test, (BaseViewModel) this.$viewModel, (ModelFlex) this.$config, (HashMap) this.$callback, (String) this.$text, (Function1) this.$extra, (Function6) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Kind 3 casts $config to the Object[] given to the no-data constructor, and it
                // reads the two trailing Function2 values from $extra and $listener in constructor
                // order.
                return ComposeNoDataKt.restartNoData((Modifier) this.$test, (Modifier) this.$viewModel, (String) this.$text, (Object[]) this.$config, (HintStyle) this.$callback, (Function2) this.$extra, (Function2) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Kind 4 stores its second List in the $text slot, so $text is not always a
                // String.
                return ComposeStatusContainerKt.restartStatusContainer((Modifier) this.$test, (BaseViewModel) this.$viewModel, (ModelConfigJson) this.$callback, (List) this.$config, (List) this.$text, (ActionList) this.$extra, (Function3) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Kind 5 reads the Modifier from $viewModel and the BaseViewModel from $config,
                // and it passes $extra uncast.
                return ComposeTimeSheetDescKt.restartTimeSheetDesc((Modifier) this.$viewModel, (BaseViewModel) this.$config, (ComposeNavigator) this.$test, (ModelFlex) this.$callback, this.$extra, (String) this.$text, (RequestDispatcher) this.$listener, this.$flagA, this.$flagB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Builds the time-sheet restart, kind 5. The Modifier goes to $viewModel and the navigator to
     * $test, which matches the casts in invoke().
     */
    public PageConfigWidgetFunction(Modifier modifier, BaseViewModel baseViewModel, ComposeNavigator composeNavigator, ModelFlex modelFlex, Object obj, String str, RequestDispatcher requestDispatcher, int i, int i2) {
        this.$kind = 5;
        this.$viewModel = modifier;
        this.$config = baseViewModel;
        this.$test = composeNavigator;
        this.$callback = modelFlex;
        this.$extra = obj;
        this.$text = str;
        this.$listener = requestDispatcher;
        this.$flagA = i;
        this.$flagB = i2;
    }

    /**
     * Builds the flex description restart, kind 1, with the config in $callback and the ModelFlex
     * in $config.
     */
    public PageConfigWidgetFunction(Modifier modifier, BaseViewModel baseViewModel, ModelConfigJson modelConfigJson, ModelFlex modelFlex, HashMap hashMap, String str, Function1 function1, int i,
            int i2) {
        this.$kind = 1;
        this.$test = modifier;
        this.$viewModel = baseViewModel;
        this.$callback = modelConfigJson;
        this.$config = modelFlex;
        this.$extra = hashMap;
        this.$text = str;
        this.$listener = function1;
        this.$flagA = i;
        this.$flagB = i2;
    }

    /**
     * Builds the status container restart, kind 4. The first List goes to $config and the second
     * to $text.
     */
    public PageConfigWidgetFunction(Modifier modifier, BaseViewModel baseViewModel, ModelConfigJson modelConfigJson, List list, List list2, ActionList actionList, Function3 function3, int i, int i2) {
        this.$kind = 4;
        this.$test = modifier;
        this.$viewModel = baseViewModel;
        this.$callback = modelConfigJson;
        this.$config = list;
        this.$text = list2;
        this.$extra = actionList;
        this.$listener = function3;
        this.$flagA = i;
        this.$flagB = i2;
    }

    /**
     * Takes $kind from its last argument and accepts any ViewModel. The caller must pass values
     * whose types match the casts for that kind, or invoke() throws ClassCastException.
     */
    public PageConfigWidgetFunction(Object obj, ViewModel viewModel, Object obj2, Object obj3, String str, Object obj4, Object obj5, int i, int i2, int i3) {
        this.$kind = i3;
        this.$test = obj;
        this.$viewModel = viewModel;
        this.$config = obj2;
        this.$callback = obj3;
        this.$text = str;
        this.$extra = obj4;
        this.$listener = obj5;
        this.$flagA = i;
        this.$flagB = i2;
    }
}

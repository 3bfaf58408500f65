/*
 * Stores the arguments of one of eight composable calls in five Object fields plus dirty and
 * changed, and replays the chosen call when invoked with a Composer and an int. Five constructors
 * fix kind to 1, 3, 4, 5 or 7 and place their arguments in the fields the matching branch reads.
 * The remaining constructor takes kind and untyped values, and is the only way to reach kinds 0, 2
 * and 6. invoke casts each field back and forwards dirty, changed and the invoke arguments, except
 * in its last branch, which builds its own flags and returns Unit.
 */
package com.vallalin.fdwork.compose.business.home;

import json.JsonParser;

import material.AppbarBehavior;
import app.model.nav.DisposableState;

import async.ScreenScope;

import app.config.form.ConfigFormModel;

import app.form.ComposeNavigator;
import navigation.NavigationEntry;

import app.paging.RequestDispatcher;

import app.usecase.FlexFormViewModel;

import content.ContentDescription;
import content.ContentOptions;

import composable.ComposableContent;

import runtime.Composer;
import runtime.RecomposeScopeImplKt;

import render.ResultFlagProducer;

import android.content.Context;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.business.home.appbar.ComposeAppbarHomeMainKt;
import com.vallalin.fdwork.compose.business.login.ComposeLoginKt;
import com.vallalin.fdwork.compose.page.my.ComposeLanguageSettingKt;
import com.vallalin.fdwork.compose.widget.base.ComposeCRCheckListKt;
import com.vallalin.fdwork.compose.widget.base.ComposeStepsKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetTimerKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeStepsAction implements Function2 {

    // Selects which function invoke forwards to
    public final int kind;
    /**
     * modifier holds a Modifier only for kinds 0, 6 and 7. It carries an AppbarBehavior for kind
     * 1, a Context for kinds 2 and 3, a FlexFormViewModel for kind 4 and a NavigationEntry for
     * kind 5.
     */
    public final Object modifier;
    public final Object viewModel;
    /**
     * imagesState and imagesScope also change type with kind. For example, kind 5 reads a HashMap
     * and a JsonParser from them, and kind 7 reads a ContentOptions and a ComposableContent.
     */
    public final Object imagesState;
    /**
     * action is a ComposeNavigator for kinds 0, 1, 3 and 5, a ConfigFormModel for kind 2 and a
     * String for kinds 4 and 7. For kind 6 it is passed uncast.
     */
    public final Object action;
    public final Object imagesScope;
    public final int dirty;
    public final int changed;

    /**
     * Fixes kind to 5 for the steps recompose. The configUrl map goes into imagesState and the
     * parser into imagesScope.
     */
    public HomeStepsAction(NavigationEntry entry, ModelFlex flex, HashMap configUrl, ComposeNavigator action, JsonParser parser, int dirty, int changed) {
        this.kind = 5;
        this.modifier = entry;
        this.viewModel = flex;
        this.imagesState = configUrl;
        this.action = action;
        this.imagesScope = parser;
        this.dirty = dirty;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer. All but the last also unbox obj2, so the last branch
        // ignores the int passed to invoke.
        switch (this.kind) {
            case 0:
                Composer p1 = (Composer) obj;
                int p2 = (Integer) obj2;
                return ComposeScreenHomeMyKt.recomposeScreenHomeMy((Modifier) this.modifier, (ComposeNavigator) this.action, (BaseViewModel) this.viewModel, (DisposableState) this.imagesState, (ScreenScope) this.imagesScope, this.dirty, this.changed, p1, p2);
            case 1:
                Composer p12 = (Composer) obj;
                int p22 = (Integer) obj2;
                return ComposeAppbarHomeMainKt.updateComposeAppbarHomeMain((ComposeNavigator) this.action, (BaseViewModel) this.viewModel, (AppbarBehavior) this.modifier, (String) this.imagesState, (Function0) this.imagesScope, this.dirty, this.changed, p12, p22);
            case 2:
                Composer p13 = (Composer) obj;
                int p23 = (Integer) obj2;
                return ComposeLoginKt.recomposeContentLogin((Context) this.modifier, (ConfigFormModel) this.action, (RequestDispatcher) this.viewModel, (JsonParser) this.imagesState, (Function0) this.imagesScope, this.dirty, this.changed, p13, p23);
            case 3:
                Composer p14 = (Composer) obj;
                int p24 = (Integer) obj2;
                return ComposeLanguageSettingKt.updateComposeLanguageSetting((ComposeNavigator) this.action, (Context) this.modifier, (ModelConfigJson) this.imagesState, (BaseViewModel) this.viewModel, (RequestDispatcher) this.imagesScope, this.dirty, this.changed, p14, p24);
            case 4:
                Composer p15 = (Composer) obj;
                int p25 = (Integer) obj2;
                // The task view model read from viewModel comes first here, ahead of the
                // FlexFormViewModel kept in modifier.
                return ComposeCRCheckListKt.invokeComposeHeaderCRCheckList((BaseViewModel) this.viewModel, (FlexFormViewModel) this.modifier, (String) this.action, (RequestDispatcher) this.imagesState, (ModelFlex) this.imagesScope, this.dirty, this.changed, p15, p25);
            case 5:
                Composer p16 = (Composer) obj;
                int p26 = (Integer) obj2;
                return ComposeStepsKt.recomposeComposeSteps((NavigationEntry) this.modifier, (ModelFlex) this.viewModel, (HashMap) this.imagesState, (ComposeNavigator) this.action, (JsonParser) this.imagesScope, this.dirty, this.changed, p16, p26);
            case 6:
                Composer p17 = (Composer) obj;
                int p27 = (Integer) obj2;
                // action goes through as a plain Object, and viewModel is read as a String.
                return ComposeTimeSheetTimerKt.recomposeTimeSheetTimer((Modifier) this.modifier, this.action, (String) this.viewModel, (RequestDispatcher) this.imagesState, (Function3) this.imagesScope, this.dirty, this.changed, p17, p27);
            default:
                Composer p18 = (Composer) obj;
                // Instead of forwarding dirty as is, this branch sets its lowest bit and passes
                // the result through updateChangedFlags. For dirty 6, the value handed over is
                // derived from 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                // The Composer comes before the computed flags and changed here, whereas the other
                // branches pass the Composer after dirty and changed.
                ResultFlagProducer.produce((String) this.action, (ContentDescription) this.viewModel, (ContentOptions) this.imagesState, (Modifier) this.modifier, (ComposableContent) this.imagesScope, p18, flags, this.changed);
                // produce's result is not used. The branch returns Unit.INSTANCE so that invoke
                // still yields a value.
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 3 for the language setting screen. The Context is kept in modifier and the
     * config in imagesState.
     */
    public HomeStepsAction(ComposeNavigator action, Context context, ModelConfigJson configJson, BaseViewModel viewModel, RequestDispatcher dispatcher, int dirty, int changed) {
        this.kind = 3;
        this.action = action;
        this.modifier = context;
        this.imagesState = configJson;
        this.viewModel = viewModel;
        this.imagesScope = dispatcher;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Fixes kind to 1 for the home main app bar. The AppbarBehavior goes into modifier, the String
     * into imagesState and the Function0 into imagesScope.
     */
    public HomeStepsAction(ComposeNavigator action, BaseViewModel viewModel, AppbarBehavior pages, String indicatorModifier, Function0 configUrl, int dirty, int changed) {
        this.kind = 1;
        this.action = action;
        this.viewModel = viewModel;
        this.modifier = pages;
        this.imagesState = indicatorModifier;
        this.imagesScope = configUrl;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Fixes kind to 4 for the checklist header. The String argument is stored in action, which
     * that branch reads back as a String.
     */
    public HomeStepsAction(BaseViewModel taskViewModel, FlexFormViewModel checkListViewModel, String flexIdBookmark, RequestDispatcher formObjects, ModelFlex currentTab, int dirty, int changed) {
        this.kind = 4;
        this.viewModel = taskViewModel;
        this.modifier = checkListViewModel;
        this.action = flexIdBookmark;
        this.imagesState = formObjects;
        this.imagesScope = currentTab;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Accepts any kind with untyped values, and nothing ties the two together. A value of the
     * wrong type only fails, with ClassCastException, when invoke runs. Every kind outside 0 to 6
     * reaches the produce branch.
     */
    public HomeStepsAction(Object modifier, Object action, Object viewModel, Object imagesState, Object imagesScope, int dirty, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.viewModel = viewModel;
        this.imagesState = imagesState;
        this.imagesScope = imagesScope;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Fixes kind to 7, which invoke handles in its default branch.
     */
    public HomeStepsAction(String blocks, ContentDescription gravity, ContentOptions placesPerItem, Modifier items, ComposableContent content, int dirty, int changed) {
        this.kind = 7;
        this.action = blocks;
        this.viewModel = gravity;
        this.imagesState = placesPerItem;
        this.modifier = items;
        this.imagesScope = content;
        this.dirty = dirty;
        this.changed = changed;
    }
}

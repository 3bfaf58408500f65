/*
 * Packs the arguments of one of four composable calls into a single Function2 and replays that
 * call when invoked with a Composer and an int. The constructor fixes kind. invoke switches on it,
 * casts the shared Object fields back to the types the chosen target expects, and forwards them
 * with dirty, changed and the two invoke arguments, in that order. The same field holds different
 * types depending on kind, so a constructor and the branch for its kind must agree on which field
 * carries which argument.
 */
package com.vallalin.fdwork.compose.business.home;

import json.JsonParser;

import app.actionflow.ActionRequestRunner;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.form.ComposeNavigator;

import app.usecase.FlexFormViewModel;
import usecase.FormViewModel;

import collection.MutableItemList;

import com.vallalin.fdwork.compose.widget.actions.ComposeBottomBarActionsKt;
import com.vallalin.fdwork.compose.widget.base.ComposeCRCheckListKt;
import com.vallalin.fdwork.compose.widget.status.ComposeStatusKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo;
import com.vallalin.fdwork.view_model.BaseViewModel;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeBarAction implements Function2 {

    // Selects which function invoke forwards to
    public final int kind;
    /**
     * Holds a Modifier for kinds 0 and 3, a ModelConfigJson for kind 1 and a BaseViewModel for
     * kind 2, as invoke reads it back.
     */
    public final Object modifier;
    public final Object action;
    public final int badgeMessages;
    /**
     * Despite its name, this holds a Context only for kind 0. Kind 1 stores a BaseViewModel here,
     * and the kind-taking constructor stores a ModelFlex, which both kind 2 and the status box
     * branch read.
     */
    public final Object context;
    public final Object user;
    public final Object onMyClick;
    public final Object onLanguageClick;
    /**
     * dirty and changed reach every target unchanged, as the two ints placed just before the
     * Composer.
     */
    public final int dirty;
    public final int changed;

    /**
     * Fixes kind to 0, so invoke forwards to the home My header recompose.
     */
    public HomeBarAction(Modifier modifier, ComposeNavigator action, int badgeMessages, Context context, ResponseCurrentUserInfo user, Function2 onMyClick, Function2 onLanguageClick, int dirty, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.action = action;
        this.badgeMessages = badgeMessages;
        this.context = context;
        this.user = user;
        this.onMyClick = onMyClick;
        this.onLanguageClick = onLanguageClick;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Takes kind from the caller and types the arguments only as Object. Each field must therefore
     * hold what its branch casts it to, or invoke throws ClassCastException. Any kind other than
     * 0, 1 or 2 falls through to the status box branch.
     */
    public HomeBarAction(Object modifier, Object action, ModelFlex flex, Object user, Object onMyClick, int badgeMessages, Object onLanguageClick, int dirty, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.context = flex;
        this.user = user;
        this.onMyClick = onMyClick;
        this.badgeMessages = badgeMessages;
        this.onLanguageClick = onLanguageClick;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * Fixes kind to 1. The action runner goes into onMyClick and the parser into onLanguageClick,
     * which matches the casts in the bottom bar branch.
     */
    public HomeBarAction(ModelConfigJson modelConfigJson, ComposeNavigator composeNavigator, BaseViewModel homeViewModel, BaseViewModel userViewModel, ActionRequestRunner actionRequestRunner, JsonParser jsonParser, int badgeMessages, int dirty, int changed) {
        this.kind = 1;
        this.modifier = modelConfigJson;
        this.action = composeNavigator;
        this.context = homeViewModel;
        this.user = userViewModel;
        this.onMyClick = actionRequestRunner;
        this.onLanguageClick = jsonParser;
        this.badgeMessages = badgeMessages;
        this.dirty = dirty;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer and unboxes obj2 to int, so a null obj2 throws
        // NullPointerException before any target runs.
        switch (this.kind) {
            case 0:
                Composer p1 = (Composer) obj;
                int p2 = (Integer) obj2;
                return ComposeScreenHomeMyKt.recomposeHomeMyHeader((Modifier) this.modifier, (ComposeNavigator) this.action, this.badgeMessages, (Context) this.context, (ResponseCurrentUserInfo) this.user, (Function2) this.onMyClick, (Function2) this.onLanguageClick, this.dirty, this.changed, p1, p2);
            case 1:
                Composer p12 = (Composer) obj;
                int p22 = (Integer) obj2;
                return ComposeBottomBarActionsKt.invokeComposeBottomBarActions((ModelConfigJson) this.modifier, (ComposeNavigator) this.action, (BaseViewModel) this.context, (BaseViewModel) this.user, (ActionRequestRunner) this.onMyClick, (JsonParser) this.onLanguageClick, this.badgeMessages, this.dirty, this.changed, p12, p22);
            case 2:
                Composer p13 = (Composer) obj;
                int p23 = (Integer) obj2;
                // onLanguageClick is passed uncast here, so the target receives whatever Object
                // the constructor stored.
                return ComposeCRCheckListKt.invokeComposeCellCRCheckList((BaseViewModel) this.modifier, (FlexFormViewModel) this.action, (ModelFlex) this.context, (FormViewModel) this.user, (MutableItemList) this.onMyClick, this.badgeMessages, this.onLanguageClick, this.dirty, this.changed, p13, p23);
            default:
                Composer p14 = (Composer) obj;
                int p24 = (Integer) obj2;
                // In this branch user and onMyClick are read as Strings, and onLanguageClick as a
                // Function1 rather than a Function2.
                return ComposeStatusKt.updateComposeStatusBox((Modifier) this.modifier, (Shape) this.action, (ModelFlex) this.context, (String) this.user, (String) this.onMyClick, this.badgeMessages, (Function1) this.onLanguageClick, this.dirty, this.changed, p14, p24);
        }
    }
}

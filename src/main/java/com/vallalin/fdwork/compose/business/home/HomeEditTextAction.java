/*
 * Bundles the arguments of one of two composable calls, the home function screen recompose for
 * kind 0 or the edit text entry for kind 1, into a Function2 invoked with a Composer and an int.
 * The fields are typed broadly enough to hold either set. invoke casts them back before forwarding
 * and then appends dirty, changed and the two invoke arguments. Each constructor fixes kind, so an
 * instance always takes the same branch.
 */
package com.vallalin.fdwork.compose.business.home;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.form.ComposeNavigator;

import lazy.ListState;

import layout.ContentPaddings;

import runtime.Composer;

import usecase.FunctionViewModel;

import com.vallalin.fdwork.compose.widget.base.text.ComposeEditTextKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeEditTextAction implements Function2 {

    // Selects which function invoke forwards to
    public final int kind;
    public final Modifier modifier;
    public final ComposeNavigator action;
    public final ViewModel viewModel;
    /**
     * currentTab holds a ListState for kind 0 and a ModelFlex for kind 1. flexIdBookmark likewise
     * holds ContentPaddings or a HashMap.
     */
    public final Object currentTab;
    public final Object flexIdBookmark;
    public final int childrenLimit;
    /**
     * Serializable is the common type that lets this field hold either the title String for kind 0
     * or the DecimalFormat for kind 1.
     */
    public final Serializable baseFormatter;
    public final int startFlag;
    /**
     * Holds the Integer index for kind 0 or a Function1 for kind 1. A null index is passed on as
     * null, because nothing unboxes it here.
     */
    public final Object recomposeHighlighter;
    public final int dirty;
    public final int changed;

    /**
     * The title and index arguments are kept in baseFormatter and recomposeHighlighter, not in
     * fields named after them.
     */
    public HomeEditTextAction(Modifier modifier, ComposeNavigator action, FunctionViewModel functionViewModel, ListState listState, ContentPaddings paddings, int childrenLimit, String title, int startFlag, Integer index, int dirty, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.action = action;
        this.viewModel = functionViewModel;
        this.currentTab = listState;
        this.flexIdBookmark = paddings;
        this.childrenLimit = childrenLimit;
        this.baseFormatter = title;
        this.startFlag = startFlag;
        this.recomposeHighlighter = index;
        this.dirty = dirty;
        this.changed = changed;
    }

    /**
     * The argument order differs from kind 0: the view model comes before the navigator and is
     * forwarded second.
     */
    public HomeEditTextAction(Modifier modifier, BaseViewModel baseViewModel, ComposeNavigator composeNavigator, ModelFlex modelFlex, HashMap hashMap, DecimalFormat decimalFormat, int childrenLimit, int startFlag, Function1 function1, int dirty, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.viewModel = baseViewModel;
        this.action = composeNavigator;
        this.currentTab = modelFlex;
        this.flexIdBookmark = hashMap;
        this.baseFormatter = decimalFormat;
        this.childrenLimit = childrenLimit;
        this.startFlag = startFlag;
        this.recomposeHighlighter = function1;
        this.dirty = dirty;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The Composer cast and the int unboxing happen once, before the switch, for both
        // branches. A null p1 throws NullPointerException.
        Composer p01 = (Composer) p0;
        int p12 = (Integer) p1;
        switch (this.kind) {
            case 0:
                return ComposeScreenHomeFunctionKt.recomposeHomepageFunction(this.modifier, this.action, (FunctionViewModel) this.viewModel, (ListState) this.currentTab, (ContentPaddings) this.flexIdBookmark, this.childrenLimit, (String) this.baseFormatter, this.startFlag, (Integer) this.recomposeHighlighter, this.dirty, this.changed, p01, p12);
            // Only kind 1 reaches here in practice, because the two constructors set kind to 0 or
            // 1.
            default:
                return ComposeEditTextKt.ComposeEditTextEntry(this.modifier, (BaseViewModel) this.viewModel, this.action, (ModelFlex) this.currentTab, (HashMap) this.flexIdBookmark, (DecimalFormat) this.baseFormatter, this.childrenLimit, this.startFlag, (Function1) this.recomposeHighlighter, this.dirty, this.changed, p01, p12);
        }
    }
}

/*
 * Lets one Function2 class stand in for six different composable calls. Every field is an untyped
 * slot, and whichever of the six constructors is used fixes both the mode and what each slot
 * holds. invoke casts the slots back to the types its branch needs, appends the first argument
 * cast to n_2 and the second unboxed to int, and returns the target's result. No constructor takes
 * a mode, so mode is always 0 to 5, and the final fallback serves only mode 5.
 */
package com.vallalin.fdwork.compose.page.base;

import R.n_2;

import W1.k_2;

import X1.m_2;

import Y1.c_2;

import android.content.Context;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonListKt;
import com.vallalin.fdwork.compose.page.function.ComposeHomeFunctionSettingsKt;
import com.vallalin.fdwork.compose.related_party.ComposeCaseRelatedPartiesKt;
import com.vallalin.fdwork.compose.widget.base.refresh.ComposePullToRefreshKt;
import com.vallalin.fdwork.compose.widget.base.text.ComposeEditTextKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashSet;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import P.u_2;

import t.R0_2;

// Re-invokes one of several composables; each constructor fixes the mode and the meaning of the captured slots.
public final class BasePageContentComposable implements Function2 {
    /**
     * Each slot's real type varies by mode; for example, json is a ModelConfigJson in modes 0 and
     * 1, a Modifier in modes 2 and 5, a c_2 in mode 3 and a Function0 in mode 4.
     */
    public final Object json;
    public final Object view;

    public final Object model;
    public final Object binding;

    /**
     * context is a String in modes 0, 3 and 5, a Context only in mode 1, a ModelFlex in mode 2 and
     * a Function3 in mode 4.
     */
    public final Object context;
    /**
     * handler is a Function1 in every mode except mode 3, where it is a Function0, and mode 4,
     * where it is a Function3.
     */
    public final Function handler;

    /**
     * startIndex and endIndex are passed unchanged in every branch, always just before the two
     * invoke arguments.
     */
    public final int startIndex;
    public final int endIndex;

    /**
     * enabled is the only boolean slot and moves position per target: first in mode 4, third in
     * mode 5, fifth in modes 0 and 1, and sixth in modes 2 and 3.
     */
    public final boolean enabled;
    public final int mode;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is unboxed from Integer in every branch, so a null second argument throws
        // NullPointerException before any target runs.
        if (mode == 0) {
            return ComposeBasePageKt.recomposePageHeader(((ModelConfigJson) json), ((k_2) view), ((BaseViewModel) model), ((BaseViewModel) binding), enabled, ((String) context), ((Function1) handler), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 1) {
            // Mode 1 passes view, binding and context ahead of json, whereas mode 0 starts with
            // json.
            return ComposePageConfigJsonListKt.renderComposePageContentConfigJsonList(((k_2) view), ((m_2) binding), ((Context) context), ((ModelConfigJson) json), enabled, ((BaseViewModel) model), ((Function1) handler), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 2) {
            // Here model carries the Context and context carries the ModelFlex, matching how the
            // mode 2 constructor stores them.
            return ComposeHomeFunctionSettingsKt.recomposeFunctionSettings(((Modifier) json), ((Modifier) view), ((Context) model), ((List) binding), ((ModelFlex) context), enabled, ((Function1) handler), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 3) {
            return ComposeCaseRelatedPartiesKt.recomposeRelatedParties(((c_2) json), ((ModelFlex) view), ((String) context), ((List) model), ((HashSet) binding), enabled, ((Function0) handler), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 4) {
            // Mode 4 passes enabled first, reads json as its Function0 and reads both context and
            // handler as Function3 values.
            return ComposePullToRefreshKt.recomposePullToRefresh(enabled, ((Function0) json), ((Modifier) view), ((u_2) model), ((Alignment) binding), ((Function3) context), ((Function3) handler), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
        }
        // Only the mode 5 constructor reaches this fallback; binding holds its Function0, which is
        // passed after handler.
        return ComposeEditTextKt.basicTextFieldConfirm(((Modifier) json), ((R0_2) view), enabled, ((TextStyle) model), ((String) context), ((Function1) handler), ((Function0) binding), startIndex, endIndex, ((n_2) composer), ((Integer) changed).intValue());
    }

    /**
     * Java requires every final slot to be set in each constructor, so the parameter types here
     * define what invoke may cast to; changing a parameter list means changing the matching
     * branch.
     */
    public BasePageContentComposable(k_2 view, m_2 binding, Context context, ModelConfigJson json, boolean enabled, BaseViewModel model, Function1 handler, int startIndex, int endIndex) {
        this.mode = 1;
        this.view = view;
        this.binding = binding;
        this.context = context;
        this.json = json;
        this.enabled = enabled;
        this.model = model;
        this.handler = handler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BasePageContentComposable(c_2 json, ModelFlex view, String context, List model, HashSet binding, boolean enabled, Function0 handler, int startIndex, int endIndex) {
        this.mode = 3;
        this.json = json;
        this.view = view;
        this.context = context;
        this.model = model;
        this.binding = binding;
        this.enabled = enabled;
        this.handler = handler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BasePageContentComposable(Modifier json, Modifier view, Context model, List binding, ModelFlex context, boolean enabled, Function1 handler, int startIndex, int endIndex) {
        this.mode = 2;
        this.json = json;
        this.view = view;
        this.model = model;
        this.binding = binding;
        this.context = context;
        this.enabled = enabled;
        this.handler = handler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BasePageContentComposable(Modifier json, R0_2 view, boolean enabled, TextStyle model, String context, Function1 handler, Function0 binding, int startIndex, int endIndex) {
        this.mode = 5;
        this.json = json;
        this.view = view;
        this.enabled = enabled;
        this.model = model;
        this.context = context;
        this.handler = handler;
        this.binding = binding;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BasePageContentComposable(ModelConfigJson json, k_2 view, BaseViewModel model, BaseViewModel binding, boolean enabled, String context, Function1 handler, int startIndex, int endIndex) {
        this.mode = 0;
        this.json = json;
        this.view = view;
        this.model = model;
        this.binding = binding;
        this.enabled = enabled;
        this.context = context;
        this.handler = handler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BasePageContentComposable(boolean enabled, Function0 json, Modifier view, u_2 model, Alignment binding, Function3 context, Function3 handler, int startIndex, int endIndex) {
        this.mode = 4;
        this.enabled = enabled;
        this.json = json;
        this.view = view;
        this.model = model;
        this.binding = binding;
        this.context = context;
        this.handler = handler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

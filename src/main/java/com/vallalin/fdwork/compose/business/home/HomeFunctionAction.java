/*
 * Captures a list, sizes and an action, then uses them to fill either a lazy item list scope (kind
 * 0) or a grid constraint scope (kind 1). The scope arrives as the single invoke argument, is cast
 * to the type its branch needs, and is appended last to the forwarded call.
 */
package com.vallalin.fdwork.compose.business.home;

import com.vallalin.fdwork.compose.widget.function.ComposeHomepageGridFunctionsKt;

import collection.MutableItemList;

import constraint.GridConstraintScope;

import lazy.ItemListScope;

import app.form.ComposeNavigator;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeFunctionAction implements Function1 {

    // Selects which function invoke forwards to
    public final int kind;
    public final List items;
    public final float avatarSize;
    public final int columns;
    /**
     * Holds a ComposeNavigator for kind 0 and a Function1 for kind 1.
     */
    public final Object action;
    public final int maxElevation;

    public HomeFunctionAction(MutableItemList items, float avatarSize, int columns, ComposeNavigator action, int maxElevation) {
        this.kind = 0;
        this.items = items;
        this.avatarSize = avatarSize;
        this.columns = columns;
        this.action = action;
        this.maxElevation = maxElevation;
    }

    /**
     * Fixes kind to 1 and accepts any List. Kind 0 needs a MutableItemList instead, because invoke
     * casts items to it.
     */
    public HomeFunctionAction(List list, int columns, int maxElevation, Function1 function1, float avatarSize) {
        this.kind = 1;
        this.items = list;
        this.columns = columns;
        this.maxElevation = maxElevation;
        this.action = function1;
        this.avatarSize = avatarSize;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ItemListScope scope = (ItemListScope) p0;
                return ComposeScreenHomeFunctionKt.homeFunctionItems((MutableItemList) this.items, this.avatarSize, this.columns, (ComposeNavigator) this.action, this.maxElevation, scope);
            default:
                GridConstraintScope apply = (GridConstraintScope) p0;
                // Here items is passed as the plain List, without a cast.
                return ComposeHomepageGridFunctionsKt.applyGridConstraints(this.items, this.columns, this.maxElevation, (Function1) this.action, this.avatarSize, apply);
        }
    }
}

/*
 * Stores the arguments of one of two sorting-popup composables so the chosen one can be run again
 * with a new Composer and int. The constructor captures the view model, list, index, callback and
 * the changed and defaults ints. invoke passes these back in the same order, followed by its own
 * two arguments, and classId picks which function is called.
 */
package com.vallalin.fdwork.compose.popup;

import runtime.Composer;

import app.usecase.TabsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PopupSortingItemAction implements Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    public final TabsViewModel viewModel;
    public final List list;
    public final int index;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    /**
     * The last parameter i4 becomes classId and is not forwarded. i2 and i3 are stored as changed
     * and defaults and passed back unchanged.
     */
    public PopupSortingItemAction(TabsViewModel tabsViewModel, List list, int i, Function0 function0, int i2, int i3, int i4) {
        this.classId = i4;
        this.viewModel = tabsViewModel;
        this.list = list;
        this.index = i;
        this.action = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaults;
        int i2 = this.changed;
        switch (this.classId) {
            case 0:
                return ComposePopupSortingKt.composePopupSortingAt(this.viewModel, this.list, this.index, this.action, i2, i, (Composer) obj, ((Integer) obj2).intValue());
            // Every classId other than 0, such as 1 or 7, reaches the advance variant.
            default:
                return ComposePopupSortingKt.composePopupSortingAdvanceAt(this.viewModel, this.list, this.index, this.action, i2, i, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

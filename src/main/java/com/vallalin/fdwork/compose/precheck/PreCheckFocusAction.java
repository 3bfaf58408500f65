/*
 * Wraps one of two parameterless pre-check actions together with the objects they need. The
 * FocusManager constructor sets classId 0. The MutableItemList, BaseViewModel and SortingViewModel
 * constructor sets classId 1. invoke reads target and extra back as those types, so each
 * constructor belongs to one case.
 */
package com.vallalin.fdwork.compose.precheck;

import androidx.compose.ui.focus.FocusManager;

import snapshot.MutableItemList;

import app.usecase.SortingViewModel;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class PreCheckFocusAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Object target;
    public final MutableItemList items;
    /**
     * Holds an untyped Object for classId 0 and a SortingViewModel for classId 1.
     */
    public final Object extra;

    public PreCheckFocusAction(FocusManager focusManager, MutableItemList mutableItemList, Object obj) {
        this.classId = 0;
        this.target = focusManager;
        this.items = mutableItemList;
        this.extra = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposeChipsPreCheckKt$ComposeChipsPreCheck$6$1$4$1$1$1.ComposeChipsPreCheck$lambda$4$lambda$2$lambda$1$lambda$0((FocusManager) this.target, this.items, this.extra);
            default:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckFuzzy$lambda$18(this.items, (BaseViewModel) this.target, (SortingViewModel) this.extra);
        }
    }

    /**
     * The list comes first in this parameter order, but it still goes into items, and the view
     * model goes into target just as the FocusManager did in the other constructor.
     */
    public PreCheckFocusAction(MutableItemList mutableItemList, BaseViewModel baseViewModel, SortingViewModel sortingViewModel) {
        this.classId = 1;
        this.items = mutableItemList;
        this.target = baseViewModel;
        this.extra = sortingViewModel;
    }
}

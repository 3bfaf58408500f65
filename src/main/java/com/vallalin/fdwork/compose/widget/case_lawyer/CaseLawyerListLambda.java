/*
 * Captures seven values when built and, on each invoke, passes them with the FocusAction argument
 * to one static list-content helper, returning its result.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer;

import app.koin.FocusAction;

import paging.CaseLawyerFilter;

import app.form.ComposeNavigator;

import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CaseLawyerListLambda implements Function1 {
    public final List list;
    public final BaseViewModel viewModel;
    public final ComposeNavigator navigator;
    public final CaseLawyerFilter filter;
    public final boolean enabled;
    public final boolean visible;
    public final int position;

    /**
     * The constructor takes enabled first, but invoke passes it after filter, right before visible
     * and position.
     */
    public CaseLawyerListLambda(boolean enabled, List list, BaseViewModel baseViewModel, ComposeNavigator composeNavigator, CaseLawyerFilter caseLawyerFilter, boolean visible, int position) {
        this.list = list;
        this.viewModel = baseViewModel;
        this.navigator = composeNavigator;
        this.filter = caseLawyerFilter;
        this.enabled = enabled;
        this.visible = visible;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a FocusAction throws ClassCastException here.
        return ComposeCaseLawyerListKt$ComposableDescCaseLawyer$1$1$1$7.listContent(this.list, this.viewModel, this.navigator, this.filter, this.enabled, this.visible, this.position, (FocusAction) obj);
    }
}

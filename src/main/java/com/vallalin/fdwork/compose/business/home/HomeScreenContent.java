/*
 * Renders one of six home-related screens from a navigator and a base view model, acting as a
 * function of a Composer and Integer flags. Every branch passes the same five values in the same
 * order, so only the id changes the target. The first constructor takes the id from the caller,
 * while the second fixes it at 5, the search pre-check option group.
 */
package com.vallalin.fdwork.compose.business.home;

import runtime.Composer;

import app.form.ComposeNavigator;

import com.vallalin.fdwork.compose.precheck.ComposeSearchPreCheckAdvanceKt;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final int id;
    public final ComposeNavigator navigator;
    public final BaseViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * The id is not range-checked. Any value other than 0 to 4 takes the same branch as id 5.
     */
    public HomeScreenContent(ComposeNavigator navigator, BaseViewModel viewModel, int changed, int defaults, int id) {
        this.id = id;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The view model comes first here, the reverse of the other constructor, which keeps the two
     * signatures distinct. The fields end up the same either way.
     */
    public HomeScreenContent(BaseViewModel viewModel, ComposeNavigator navigator, int changed, int defaults) {
        this.id = 5;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The composer is cast once before the switch. flags must be a boxed Integer, or the unboxing
     * cast throws.
     */
    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        switch (this.id) {
            case 0:
                return ComposeHomepageMainKt.recomposeComposeHomeMain(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
            case 1:
                return ComposeScreenHomeCreationKt.recomposeComposeScreenHomeCreation(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
            case 2:
                return ComposeScreenHomeFunctionKt.recomposeComposeScreenHomeFunction(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
            case 3:
                return ComposeScreenHomeMyKt.recomposeComposeScreenHomeMy(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
            case 4:
                return ComposeScreenHomeTODOKt.recomposeRenderTodoScreen(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
            default:
                return ComposeSearchPreCheckAdvanceKt.recomposeComposeSearchPreCheckOptGroup(this.navigator, this.viewModel, this.changed, this.defaults, composer, ((Integer) flags).intValue());
        }
    }
}

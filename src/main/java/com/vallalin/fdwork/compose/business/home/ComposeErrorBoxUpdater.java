/*
 * Stores the arguments of one of three composable calls and replays that call later as a
 * two-argument function that takes a Composer and an Integer flags value. Each constructor fixes
 * its own id and argument layout. invoke switches on the id, casts the stored objects back to the
 * types that constructor received, and forwards them with the composer and the unboxed flags. A
 * cast only succeeds when captured0 and captured1 hold what the matching constructor put there, so
 * a new call shape needs a new id, a new constructor and a new branch together.
 */
package com.vallalin.fdwork.compose.business.home;

import runtime.Composer;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.base.ComposeCommonCardKt;
import com.vallalin.fdwork.compose.widget.base.hint.ComposeErrorBoxKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import app.form.ComposeNavigator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeErrorBoxUpdater implements Function2 {
    // Selects which composable call this instance performs.
    public final int id;
    /**
     * Holds the navigator for id 0, the ModelFlex for id 1 and the Modifier for id 2.
     */
    public final Object captured0;
    /**
     * Holds the view model for ids 0 and 1 and the Function0 action for id 2.
     */
    public final Object captured1;
    public final int intArgument;
    /**
     * changed and defaults pass through untouched in every branch, as the two ints just before the
     * Composer.
     */
    public final int changed;
    public final int defaults;

    public ComposeErrorBoxUpdater(ComposeNavigator navigator, BaseViewModel viewModel, int intArgument, int changed, int defaults) {
        this.id = 0;
        this.captured0 = navigator;
        this.captured1 = viewModel;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeErrorBoxUpdater(Modifier modifier, int intArgument, Function0 action, int changed, int defaults) {
        this.id = 2;
        this.captured0 = modifier;
        this.intArgument = intArgument;
        this.captured1 = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The view model goes to captured1 and the flex to captured0, which is the layout the id 1
     * branch casts back.
     */
    public ComposeErrorBoxUpdater(BaseViewModel viewModel, ModelFlex flex, int intArgument, int changed, int defaults) {
        this.id = 1;
        this.captured1 = viewModel;
        this.captured0 = flex;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * flags must be a boxed Integer, or the unboxing cast throws ClassCastException. The default
     * branch serves id 2 and would also run for any other id. The callee's result is returned
     * unchanged.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.id) {
            case 0:
                return ComposeHomepageMainKt.recomposeComposeHomeTopSection((ComposeNavigator) this.captured0, (BaseViewModel) this.captured1, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComposeCommonCardKt.recomposeComposeFormInnerModelFlex((BaseViewModel) this.captured1, (ModelFlex) this.captured0, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ComposeErrorBoxKt.invokeComposeFlatErrorBox((Modifier) this.captured0, this.intArgument, (Function0) this.captured1, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}

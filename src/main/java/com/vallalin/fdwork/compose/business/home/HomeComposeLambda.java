/*
 * Replays one of nine composable calls when invoked with a Composer and Integer flags. Each call
 * takes three captured objects plus changed and defaults. The three Object slots hold different
 * types per id, and invoke casts them back according to the id chosen at construction. Flags are
 * unboxed and passed last in every branch.
 */
package com.vallalin.fdwork.compose.business.home;

import android.content.Context;

import androidx.compose.ui.Modifier;

import app.actionflow.Interactor;
import app.form.ComposeNavigator;
import app.paging.RequestDispatcher;
import app.usecase.FlexDataSource;

import runtime.Composer;

import snapshot.MutableItemList;

import com.vallalin.fdwork.compose.precheck.ComposeSearchPreCheckFuzzyKeywordsKt;
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetKt;
import com.vallalin.fdwork.compose.widget.base.ComposeSyncConfigKt;
import com.vallalin.fdwork.compose.widget.fab.ComposeFABKt;
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialogKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetTimerKt;
import com.vallalin.fdwork.compose.widget.toolbar.ComposeToolbarKt;
import com.vallalin.fdwork.model.compose.ModelAlertDialog;
import com.vallalin.fdwork.model.compose.ModelTabPage;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeComposeLambda implements Function2 {
    // Selects which composable call this instance performs.
    public final int id;
    /**
     * Holds the BaseViewModel for ids 0, 3, 4, 5 and 7. It holds the Function1 for id 1, the
     * Function0 for id 2, the RequestDispatcher for id 6 and the FlexDataSource for id 8.
     */
    public final Object captured2;
    /**
     * Holds the navigator for ids 0, 1, 3 and 8, the first string for id 2, the Modifier for ids 4
     * and 7 and the ModelAlertDialog for id 5. For id 6 it is forwarded without a cast.
     */
    public final Object captured0;
    /**
     * Holds the Context (0), MutableItemList (1), second string (2), Interactor (3), Function1
     * (4), HashMap (5), String (6), ModelConfigJson (7) or ModelTabPage (8).
     */
    public final Object captured1;
    public final int changed;
    public final int defaults;

    public HomeComposeLambda(BaseViewModel viewModel, ComposeNavigator navigator, Interactor interactor, int changed, int defaults) {
        this.id = 3;
        this.captured2 = viewModel;
        this.captured0 = navigator;
        this.captured1 = interactor;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This overload places its second parameter in captured2 and its third in captured1. The other
     * six-argument overload places its second parameter in captured1. Passing a BaseViewModel
     * second makes Java pick this more specific overload, so argument order must follow this
     * layout.
     */
    public HomeComposeLambda(Object first, BaseViewModel viewModel, Object second, int changed, int defaults, int id) {
        this.id = id;
        this.captured0 = first;
        this.captured2 = viewModel;
        this.captured1 = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeComposeLambda(Object first, Object second, Object third, int changed, int defaults, int id) {
        this.id = id;
        this.captured0 = first;
        this.captured1 = second;
        this.captured2 = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Id 8 and any id not listed take the default tab-toolbar branch. Id 6 is the only branch that
     * forwards captured0 without casting it.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt.recomposeComposeHomepage((ComposeNavigator) this.captured0, (Context) this.captured1, (BaseViewModel) this.captured2, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComposeSearchPreCheckFuzzyKeywordsKt.recompose((ComposeNavigator) this.captured0, (MutableItemList) this.captured1, (Function1) this.captured2, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ComposeBottomSheetKt.recomposeComposeBottomSheet((String) this.captured0, (String) this.captured1, (Function0) this.captured2, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return ComposeSyncConfigKt.updateComposeSyncConfig((BaseViewModel) this.captured2, (ComposeNavigator) this.captured0, (Interactor) this.captured1, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ComposeFABKt.recomposeComposeFAB((Modifier) this.captured0, (BaseViewModel) this.captured2, (Function1) this.captured1, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ComposeAlertDialogKt.recomposeComposeAlertDialog((ModelAlertDialog) this.captured0, (BaseViewModel) this.captured2, (HashMap) this.captured1, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return ComposeTimeSheetTimerKt.recomposeComposeTimeSheetTimer(this.captured0, (String) this.captured1, (RequestDispatcher) this.captured2, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return ComposeToolbarKt.recomposeComposeToolbar((Modifier) this.captured0, (BaseViewModel) this.captured2, (ModelConfigJson) this.captured1, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ComposeToolbarKt.recomposeComposeToolbarWithTabs((ComposeNavigator) this.captured0, (ModelTabPage) this.captured1, (FlexDataSource) this.captured2, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}

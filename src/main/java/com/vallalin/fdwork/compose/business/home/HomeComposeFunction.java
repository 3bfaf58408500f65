/*
 * Holds the arguments of one of seven composable calls and replays the chosen one when invoked
 * with a Composer and Integer flags. The calls are the homepage with a route, the sorting popup,
 * related parties, the case serial id, the date picker, the radio group and the file upload. Five
 * Object slots are reused across these shapes with a different type in each. Each constructor
 * therefore fixes both the id and which slot holds what, and invoke must cast every slot back to
 * exactly that type. Changing one constructor's slot layout requires the same change in its
 * branch, or the cast fails at call time.
 */
package com.vallalin.fdwork.compose.business.home;

import api.ApiService;

import navigation.NavRouteBuilder;

import app.usecase.FormViewModel;
import app.usecase.SortingViewModel;

import androidx.compose.ui.Modifier;

import app.form.ComposeNavigator;

import app.paging.RequestDispatcher;

import runtime.Composer;

import snapshot.MutableItemList;

import com.vallalin.fdwork.compose.popup.ComposePopupSortingKt;
import com.vallalin.fdwork.compose.related_party.ComposeCaseRelatedPartiesKt;
import com.vallalin.fdwork.compose.widget.base.ComposeCaseSerialIdKt;
import com.vallalin.fdwork.compose.widget.base.ComposeDatePickerKt;
import com.vallalin.fdwork.compose.widget.base.ComposeRadioGroupKt;
import com.vallalin.fdwork.compose.widget.files.ComposeUploadFilesKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeComposeFunction implements Function2 {
    // Selects which composable call this instance performs.
    public final int id;
    /**
     * Holds the ModelFlex for ids 2, 3, 5 and 6. Otherwise it holds the navigator (id 0), the
     * sorting view model (id 1) or the date format (id 4).
     */
    public final Object captured0;
    /**
     * Holds the BaseViewModel for ids 0, 3, 5 and 6. It holds the second string for id 1, the list
     * for id 2 and the date for id 4.
     */
    public final Object captured1;
    /**
     * Holds the Modifier for ids 0, 2, 4, 5 and 6. It holds the MutableItemList for id 1 and the
     * FormViewModel for id 3.
     */
    public final Object captured2;
    /**
     * Holds the route builder (0), action (1), config (2), HashMap (3), onChange (4),
     * FormViewModel (5) or ApiService (6).
     */
    public final Object captured3;
    /**
     * Its position in the forwarded call differs by target: it is second for id 4 and fifth for id
     * 0.
     */
    public final int intArgument;
    /**
     * Holds the text for ids 0, 1 and 2, the RequestDispatcher for id 3, the content Function3 for
     * id 4 and the HashMap for ids 5 and 6.
     */
    public final Object captured4;
    /**
     * changed and defaults are forwarded unchanged as the two ints just ahead of the Composer in
     * every branch.
     */
    public final int changed;
    public final int defaults;

    public HomeComposeFunction(ComposeNavigator navigator, BaseViewModel viewModel, Modifier modifier, NavRouteBuilder routeBuilder, int intArgument, String text, int changed, int defaults) {
        this.id = 0;
        this.captured0 = navigator;
        this.captured1 = viewModel;
        this.captured2 = modifier;
        this.captured3 = routeBuilder;
        this.intArgument = intArgument;
        this.captured4 = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The two strings land in different slots: text goes to captured4 and secondText to captured1.
     * invoke passes captured4 first, so swapping the slots here would swap the strings in the
     * call.
     */
    public HomeComposeFunction(SortingViewModel sortingViewModel, String text, String secondText, MutableItemList items, int intArgument, Function0 action, int changed, int defaults) {
        this.id = 1;
        this.captured0 = sortingViewModel;
        this.captured4 = text;
        this.captured1 = secondText;
        this.captured2 = items;
        this.intArgument = intArgument;
        this.captured3 = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeComposeFunction(Modifier modifier, int intArgument, SimpleDateFormat dateFormat, Date date, Function1 onChange, Function3 content, int changed, int defaults) {
        this.id = 4;
        this.captured2 = modifier;
        this.intArgument = intArgument;
        this.captured0 = dateFormat;
        this.captured1 = date;
        this.captured3 = onChange;
        this.captured4 = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeComposeFunction(Modifier modifier, ModelFlex flex, BaseViewModel viewModel, FormViewModel formViewModel, HashMap map, int intArgument, int changed, int defaults) {
        this.id = 5;
        this.captured2 = modifier;
        this.captured0 = flex;
        this.captured1 = viewModel;
        this.captured3 = formViewModel;
        this.captured4 = map;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeComposeFunction(Modifier modifier, ModelFlex flex, String text, List list, ModelConfigJson config, int intArgument, int changed, int defaults) {
        this.id = 2;
        this.captured2 = modifier;
        this.captured0 = flex;
        this.captured4 = text;
        this.captured1 = list;
        this.captured3 = config;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeComposeFunction(Modifier modifier, BaseViewModel viewModel, ModelFlex flex, ApiService apiService, HashMap map, int intArgument, int changed, int defaults) {
        this.id = 6;
        this.captured2 = modifier;
        this.captured1 = viewModel;
        this.captured0 = flex;
        this.captured3 = apiService;
        this.captured4 = map;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Id 3 is the only shape without a Modifier, so captured2 holds the FormViewModel here
     * instead.
     */
    public HomeComposeFunction(BaseViewModel viewModel, ModelFlex flex, FormViewModel formViewModel, HashMap map, RequestDispatcher dispatcher, int intArgument, int changed, int defaults) {
        this.id = 3;
        this.captured1 = viewModel;
        this.captured0 = flex;
        this.captured2 = formViewModel;
        this.captured3 = map;
        this.captured4 = dispatcher;
        this.intArgument = intArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The default branch serves id 6. An id outside 0 to 6 also reaches it and fails on the first
     * cast that does not match. Each branch returns the callee's result unchanged.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt.recomposeHomepageWithRoute((ComposeNavigator) this.captured0, (BaseViewModel) this.captured1, (Modifier) this.captured2, (NavRouteBuilder) this.captured3, this.intArgument, (String) this.captured4, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComposePopupSortingKt.recomposeComposePopupSorting((SortingViewModel) this.captured0, (String) this.captured4, (String) this.captured1, (MutableItemList) this.captured2, this.intArgument, (Function0) this.captured3, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ComposeCaseRelatedPartiesKt.recomposeComposeRelatedParties((Modifier) this.captured2, (ModelFlex) this.captured0, (String) this.captured4, (List) this.captured1, (ModelConfigJson) this.captured3, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return ComposeCaseSerialIdKt.recomposeComposeCaseSerialId((BaseViewModel) this.captured1, (ModelFlex) this.captured0, (FormViewModel) this.captured2, (HashMap) this.captured3, (RequestDispatcher) this.captured4, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ComposeDatePickerKt.recomposeDatePicker((Modifier) this.captured2, this.intArgument, (SimpleDateFormat) this.captured0, (Date) this.captured1, (Function1) this.captured3, (Function3) this.captured4, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ComposeRadioGroupKt.recomposeComposeRadioGroup((Modifier) this.captured2, (ModelFlex) this.captured0, (BaseViewModel) this.captured1, (FormViewModel) this.captured3, (HashMap) this.captured4, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ComposeUploadFilesKt.recomposeComposeUploadFilesWithScope((Modifier) this.captured2, (BaseViewModel) this.captured1, (ModelFlex) this.captured0, (ApiService) this.captured3, (HashMap) this.captured4, this.intArgument, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}

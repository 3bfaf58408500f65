/*
 * Stores the arguments for one of two composable calls and replays them each time Compose invokes
 * it with a composer and an int. Each constructor fixes kind and puts its parameters into shared
 * generic fields, so one field means a different thing per kind. Invoke casts each field back to
 * the type its constructor stored. The int flags are forwarded unchanged.
 */
package com.vallalin.fdwork.compose.widget.calendar;

import app.coroutines.BringIntoViewNode;

import paging.FetchState;

import runtime.Composer;

import app.usecase.FormViewModel;

import androidx.compose.ui.Modifier;

import snapshots.ExpandStateMap;

import pager.CalendarModifierState;

import com.vallalin.fdwork.compose.widget.case_lawyer.ComposeCaseLawyerListKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared recomposition callback: kind 0 recomposes the week days pager, kind 1 a case lawyer group form item.
public final class WeekDaysPagerLambda implements Function2 {
    /**
     * Only 0 or 1, fixed by which constructor ran; it must match how the generic fields were
     * filled, or the casts in invoke fail.
     */
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and a BaseViewModel for kind 1.
     */
    public final Object host;
    public final Object model;
    public final int count;
    public final boolean flag;
    public final Object firstItem;
    public final Object secondItem;
    public final Object scope;
    public final int value;
    /**
     * Holds a FetchState for kind 0 and a List for kind 1.
     */
    public final Object items;
    /**
     * Holds a Function1 for kind 0 and an ExpandStateMap for kind 1.
     */
    public final Object handler;
    public final Function2 content;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Calendar form: sets kind 0, puts the two dates in firstItem and secondItem, and puts the
     * BringIntoViewNode in scope.
     */
    public WeekDaysPagerLambda(Modifier modifier, CalendarModifierState calendarModifierState, int count, boolean flag, Date firstDate, Date secondDate, BringIntoViewNode bringIntoViewNode, int value, FetchState fetchState, Function1 function1, Function2 function2, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.host = modifier;
        this.model = calendarModifierState;
        this.count = count;
        this.flag = flag;
        this.firstItem = firstDate;
        this.secondItem = secondDate;
        this.scope = bringIntoViewNode;
        this.value = value;
        this.items = fetchState;
        this.handler = function1;
        this.content = function2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                // Reads the second argument as a boxed Integer; a null here throws
                // NullPointerException.
                int intValue = ((Integer) arg).intValue();
                int changed1 = this.changed1;
                int defaults = this.defaults;
                return ComposeWeekDaysPagerKt.recomposeWeekDays((Modifier) host, (CalendarModifierState) model, count, flag, (Date) firstItem, (Date) secondItem, (BringIntoViewNode) scope, value, (FetchState) items, (Function1) handler, content, changed, changed1, defaults, composer, intValue);
            }
            default: {
                int intValue = ((Integer) arg).intValue();
                int changed1 = this.changed1;
                int defaults = this.defaults;
                // The argument order differs from kind 0: here flag and value come after handler,
                // while kind 0 passes flag after count and value after scope.
                return ComposeCaseLawyerListKt.composeGroupFormItem((BaseViewModel) host, (ModelFlex) model, count, (List) firstItem, (ModelFlex) secondItem, (FormViewModel) scope, (List) items, (ExpandStateMap) handler, flag, value, content, changed, changed1, defaults, composer, intValue);
            }
        }
    }

    /**
     * View model form: sets kind 1 and stores the two lists in firstItem and items, the second
     * ModelFlex in secondItem and the FormViewModel in scope.
     */
    public WeekDaysPagerLambda(BaseViewModel baseViewModel, ModelFlex modelFlex, int count, List list, ModelFlex secondModelFlex, FormViewModel formViewModel, List itemList, ExpandStateMap expandStateMap, boolean flag, int value, Function2 function2, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.host = baseViewModel;
        this.model = modelFlex;
        this.count = count;
        this.firstItem = list;
        this.secondItem = secondModelFlex;
        this.scope = formViewModel;
        this.items = itemList;
        this.handler = expandStateMap;
        this.flag = flag;
        this.value = value;
        this.content = function2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}

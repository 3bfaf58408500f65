/*
 * Holds the inputs for one of two timesheet field actions and runs that action on invoke(). The
 * first constructor takes a CoroutineScope and a FocusManager, sets selector 0 and leads to
 * updateNarration. The second takes a ComposeContext and an untyped object, sets selector 1 and
 * leads to createTimerField. Both shapes reuse the same fields, so each field's runtime type
 * depends on which constructor built the instance.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;

import coroutines.CoroutineScope;

import app.compose.sheet.ComposeContext;

import app.paging.RequestDispatcher;

import android.content.Context;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class TimeSheetFieldSupplier implements Function0 {
    // Selects which lambda body invoke() runs; fixed by the constructor used.
    public final int $index;
    /**
     * Holds a CoroutineScope for selector 0 and a ComposeContext for selector 1. A ComposeContext
     * must be assignable to CoroutineScope to be stored here, and the second path casts it back.
     */
    public final CoroutineScope $scope;
    public final MutableState $text;
    public final RequestDispatcher $this_viewModel;
    public final Context $context;
    public final String $title;
    public final MutableState $inputText;
    /**
     * In the first shape this holds a FocusManager, which invoke() casts back. In the second shape
     * it may be any object and is passed on without a cast.
     */
    public final Object $this_focusManager;

    public TimeSheetFieldSupplier(CoroutineScope coroutineScope, MutableState mutableState, RequestDispatcher requestDispatcher, Context context, String str, MutableState mutableState2, FocusManager focusManager) {
        this.$index = 0;
        this.$scope = coroutineScope;
        this.$text = mutableState;
        this.$this_viewModel = requestDispatcher;
        this.$context = context;
        this.$title = str;
        this.$inputText = mutableState2;
        this.$this_focusManager = focusManager;
    }

    /**
     * The argument order differs from the first constructor. The dispatcher and context come
     * first, and the two MutableStates go into $text and $inputText in that order.
     */
    public TimeSheetFieldSupplier(RequestDispatcher requestDispatcher, Context context, ComposeContext composeContext, String str, MutableState mutableState, Object obj, MutableState mutableState2) {
        this.$index = 1;
        this.$this_viewModel = requestDispatcher;
        this.$context = context;
        this.$scope = composeContext;
        this.$title = str;
        this.$text = mutableState;
        this.$this_focusManager = obj;
        this.$inputText = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDescKt$ComposeTimeSheetDesc$3$2.updateNarration(this.$scope, this.$text, this.$this_viewModel, this.$context, this.$title, this.$inputText, (FocusManager) this.$this_focusManager);
            default:
                return ComposeTimeSheetTimerKt.createTimerField(this.$this_viewModel, this.$context, (ComposeContext) this.$scope, this.$title, this.$text, this.$this_focusManager, this.$inputText);
        }
    }
}

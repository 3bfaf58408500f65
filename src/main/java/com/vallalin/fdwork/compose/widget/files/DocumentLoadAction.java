/*
 * Holds a map, an Android Context, a view model and an o0_2 so that a later no-argument invoke()
 * can pass all four, in that order, to loadDocuments and return its result, using the same stored
 * references on every call.
 */
package com.vallalin.fdwork.compose.widget.files;

import R.o0_2;

import android.content.Context;

import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DocumentLoadAction implements Function0 {

    public final Map map;

    public final Context context;

    public final BaseViewModel viewModel;

    public final o0_2 state;

    public DocumentLoadAction(Map map, Context context, BaseViewModel baseViewModel, o0_2 state) {
        this.map = map;
        this.context = context;
        this.viewModel = baseViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposeDocumentKt$ComposeDocument$5$1.loadDocuments(this.map, this.context, this.viewModel, this.state);
    }
}

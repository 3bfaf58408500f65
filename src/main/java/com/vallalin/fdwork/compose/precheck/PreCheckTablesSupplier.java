/*
 * Captures nine values for one of two parameterless actions: building the tables widget, or
 * running a search pre-check lambda. Each constructor fixes classId (1 for tables, 0 for the
 * pre-check) and spreads its arguments over state and the slots first to eighth. invoke casts each
 * slot back to the type that constructor stored. The slots hold different types depending on which
 * constructor ran, so a case and its constructor must be changed together.
 */
package com.vallalin.fdwork.compose.precheck;

import app.coroutines.BringIntoViewNode;

import parsing.JsonParser;

import runtime.MutableState;

import android.content.Context;

import app.compose.sheet.ComposeContext;
import app.form.ComposeNavigator;
import app.usecase.SortingViewModel;

import snapshot.ConnectionManager;
import snapshot.MutableItemList;

import api.ApiService;

import com.vallalin.fdwork.compose.widget.table.ComposeTablesKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PreCheckTablesSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Object first;
    public final Object second;
    /**
     * The only slot typed MutableState for both cases. It is the third argument to the tables call
     * and the fifth to the pre-check lambda.
     */
    public final MutableState state;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public PreCheckTablesSupplier(ModelFlex modelFlex, ModelConfigJson modelConfigJson, MutableState mutableState, ComposeContext composeContext, ComposeNavigator composeNavigator, ApiService apiService, JsonParser jsonParser, Context context, Map map) {
        this.classId = 1;
        this.first = modelFlex;
        this.second = modelConfigJson;
        this.state = mutableState;
        this.third = composeContext;
        this.fourth = composeNavigator;
        this.fifth = apiService;
        this.sixth = jsonParser;
        this.seventh = context;
        this.eighth = map;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // Slots are read out of numeric order here: eighth holds the BaseViewModel and
                    // fifth holds the second MutableState, as the classId 0 constructor stored
                    // them.
                    BaseViewModel baseViewModel = (BaseViewModel) this.eighth;
                    MutableState mutableState = this.state;
                    MutableItemList mutableItemList = (MutableItemList) this.seventh;
                    return ComposeSearchPreCheckKt.ComposeSearchPreCheck$lambda$4((Integer) this.first, (BringIntoViewNode) this.second, (List) this.third, (ConnectionManager) this.fourth, mutableState, (SortingViewModel) this.sixth, mutableItemList, baseViewModel, (MutableState) this.fifth);
                }
            // Every classId other than 0 builds the tables widget; the tables constructor sets 1.
            default:
                {
                    ModelConfigJson modelConfigJson = (ModelConfigJson) this.second;
                    ComposeContext composeContext = (ComposeContext) this.third;
                    ApiService apiService = (ApiService) this.fifth;
                    JsonParser jsonParser = (JsonParser) this.sixth;
                    return ComposeTablesKt.ComposeTables((ModelFlex) this.first, modelConfigJson, this.state, composeContext, (ComposeNavigator) this.fourth, apiService, jsonParser, (Context) this.seventh, (Map) this.eighth);
                }
        }
    }

    public PreCheckTablesSupplier(Integer integer, BringIntoViewNode bringIntoViewNode, List list, ConnectionManager connectionManager, MutableState mutableState, SortingViewModel sortingViewModel, MutableItemList mutableItemList, BaseViewModel baseViewModel, MutableState mutableState2) {
        this.classId = 0;
        this.first = integer;
        this.second = bringIntoViewNode;
        this.third = list;
        this.fourth = connectionManager;
        this.state = mutableState;
        this.sixth = sortingViewModel;
        this.seventh = mutableItemList;
        this.eighth = baseViewModel;
        // The second MutableState goes into fifth, not into state, and is passed last to the
        // pre-check lambda.
        this.fifth = mutableState2;
    }
}

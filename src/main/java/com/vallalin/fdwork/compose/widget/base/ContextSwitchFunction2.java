/*
 * Holds the full argument set for one of two composable calls and replays it when invoked with an
 * n_2 and a boxed Integer. classId 0 calls invokeComposeConfigJsonBottomSheet; classId 1 and any
 * other value call composeSearchActionsLambda. The two constructors fill the same fields with
 * different types, so each field's content depends on which constructor ran. invoke casts each
 * field back to the type its branch expects and appends width, valueItemLabelWidget, the n_2 and
 * the unboxed int.
 */
package com.vallalin.fdwork.compose.widget.base;

import L1.b_2;

import R.n_2;

import android.content.Context;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ContextSwitchFunction2 implements Function2 {
    /**
     * Holds a Map for classId 0 and a HashMap for classId 1. It is the fourth helper argument in
     * the first branch and the fifth in the second.
     */
    public final Map $ensureConfigJsonContentLocaleContext;
    public final ModelFlex $flex;
    /**
     * Holds a String id for classId 0 and a BaseViewModel for classId 1.
     */
    public final Object $id;
    public final int classId;
    public final boolean $safeArea;
    public final Object $saveForm;
    public final Object $updateComposeConfigJsonPropertyContent;
    public final Object composeSearchActionsLambda;
    /**
     * Typed as kotlin.Function so it can hold either the Function5 of classId 0 or the Function0
     * of classId 1.
     */
    public final Function innerPadding;
    public final Object invokeComposeSearchActionsLambda;
    public final Object manuallyHideBottomSheetFlow;
    /**
     * width and valueItemLabelWidget are the last two ints passed before the n_2 in both branches.
     */
    public final int valueItemLabelWidget;
    public final int width;

    /**
     * Fixes classId at 0. The Context goes to manuallyHideBottomSheetFlow, the key String to
     * $saveForm and the b_2 to invokeComposeSearchActionsLambda. invoke reads them back in this
     * parameter order.
     */
    public ContextSwitchFunction2(ModelFlex modelFlex, Context context, String id, Map map, X1.g_2 configHolder, Z1.L_2 configModel, String key, b_2 actionHolder, boolean safeArea, Function5 function5, int width, int valueItemLabelWidget) {
        this.classId = 0;
        this.$flex = modelFlex;
        this.manuallyHideBottomSheetFlow = context;
        this.$id = id;
        this.$ensureConfigJsonContentLocaleContext = map;
        this.$updateComposeConfigJsonPropertyContent = configHolder;
        this.composeSearchActionsLambda = configModel;
        this.$saveForm = key;
        this.invokeComposeSearchActionsLambda = actionHolder;
        this.$safeArea = safeArea;
        this.innerPadding = function5;
        this.width = width;
        this.valueItemLabelWidget = valueItemLabelWidget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        int classId = this.classId;
        // The first argument is cast before the switch, so it must be an n_2 for every classId.
        n_2 composer = (n_2) obj;
        switch (classId) {
            case 0:
                {
                    // A null second argument throws NullPointerException on unboxing.
                    int intValue = ((Integer) flags).intValue();
                    int width = this.width;
                    int valueItemLabelWidget = this.valueItemLabelWidget;
                    return ComposeConfigJsonBottomSheetKt.invokeComposeConfigJsonBottomSheet(this.$flex, (Context) this.manuallyHideBottomSheetFlow, (String) this.$id, this.$ensureConfigJsonContentLocaleContext, (X1.g_2) this.$updateComposeConfigJsonPropertyContent, (Z1.L_2) this.composeSearchActionsLambda, (String) this.$saveForm, (b_2) this.invokeComposeSearchActionsLambda, this.$safeArea, (Function5) this.innerPadding, width, valueItemLabelWidget, composer, intValue);
                }
            default:
                {
                    int intValue = ((Integer) flags).intValue();
                    int width = this.width;
                    int valueItemLabelWidget = this.valueItemLabelWidget;
                    // This branch reads the fields as classId 1 stored them: for example,
                    // $saveForm becomes the W1.k_2 and $updateComposeConfigJsonPropertyContent the
                    // List.
                    return ComposeSearchKt.composeSearchActionsLambda((y.v_2) this.manuallyHideBottomSheetFlow, (BaseViewModel) this.$id, (W1.k_2) this.$saveForm, this.$flex, (HashMap) this.$ensureConfigJsonContentLocaleContext, this.$safeArea, (List) this.$updateComposeConfigJsonPropertyContent, (Function1) this.composeSearchActionsLambda, (Function1) this.invokeComposeSearchActionsLambda, (Function0) this.innerPadding, width, valueItemLabelWidget, composer, intValue);
                }
        }
    }

    /**
     * Fixes classId at 1. The ModelFlex is the fourth helper argument here, while for classId 0 it
     * goes first.
     */
    public ContextSwitchFunction2(y.v_2 searchScope, BaseViewModel baseViewModel, W1.k_2 navigator, ModelFlex modelFlex, HashMap hashMap, boolean safeArea, List list, Function1 function1, Function1 otherFunction1, Function0 function0, int width, int valueItemLabelWidget) {
        this.classId = 1;
        this.manuallyHideBottomSheetFlow = searchScope;
        this.$id = baseViewModel;
        this.$saveForm = navigator;
        this.$flex = modelFlex;
        this.$ensureConfigJsonContentLocaleContext = hashMap;
        this.$safeArea = safeArea;
        this.$updateComposeConfigJsonPropertyContent = list;
        this.composeSearchActionsLambda = function1;
        this.invokeComposeSearchActionsLambda = otherFunction1;
        this.innerPadding = function0;
        this.width = width;
        this.valueItemLabelWidget = valueItemLabelWidget;
    }
}

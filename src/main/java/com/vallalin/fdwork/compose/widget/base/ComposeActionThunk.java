/*
 * Packs nine deferred actions into one no-argument function object. The constructor stores a case
 * number and two captured values, and invoke later casts those values and passes them to the
 * static helper that the number selects. Nothing runs until invoke is called, and each call
 * repeats the forward with the same captured values.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import android.content.Context;

import androidx.compose.ui.focus.FocusManager;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeActionThunk implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 7 each pick their own helper, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ComposeActionThunk(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts are not checked until invoke runs, so a captured value of the wrong type for
        // its case throws ClassCastException here rather than at construction.
        switch (this.caseIndex) {
            case 0:
                return ComposeSearchKt$ComposeSearchActions$3.resetAndRefresh((BaseViewModel) this.first, (X1.g_2) this.second);
            case 1:
                return ComposeCaseSerialIdKt.refreshSelector((c5.c_2) this.first, (X1.j_2) this.second);
            case 2:
                return ComposeChipsKt.clearFocusAndInvoke((FocusManager) this.first, (Function0) this.second);
            case 3:
                return ComposeDatePickerKt.rememberDatePickerParams((Context) this.first, (o0_2) this.second);
            case 4:
                return ComposeFormKt.createKoinParameters((Context) this.first, (Map) this.second);
            case 5:
                return ComposeKeywordsAddKt.resetForm((X1.j_2) this.first, (ModelFlex) this.second);
            case 6:
                return ComposeModelFlexKt.isInSelectedSet((o0_2) this.first, (String) this.second);
            case 7:
                return ComposeModelFlexKt.invokeWithValue((Function1) this.first, this.second);
            // Unlike the other branches, second is passed before first here, so a caller building
            // this case must put the Function1 in first and the o0_2 value in second.
            default:
                return ComposeSwitcherKt.toggleAndNotify((o0_2) this.second, (Function1) this.first);
        }
    }
}

/*
 * Carries every argument one of two renderers needs and replays them when invoke() is called,
 * adding invoke()'s two arguments at the end. The first constructor fixes caseId to 0 for
 * recomposeUploadBtn, and the second fixes it to 1 for recomposeTable. Three Object fields are
 * shared between the two layouts, so each cast in invoke() depends on which constructor ran.
 */
package com.vallalin.fdwork.compose.widget.files;

import R.n_2;

import X1.l_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.table.ComposeTablesKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UploadButtonContent implements Function2 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    // List for case 0, Modifier otherwise.
    public final Object firstArg;

    public final BaseViewModel viewModel;

    // String array for case 0, l_2 otherwise.
    public final Object secondArg;

    public final ModelFlex option;

    // Callback for case 0, Map otherwise.
    public final Object thirdArg;

    /**
     * Passed sixth to either renderer, directly after the three stored shared-slot values and the
     * view model and option.
     */
    public final int mode;

    public final boolean enabled;

    public final int changed;

    public final int defaults;

    /**
     * Fields are filled in a different order from the parameters: the list goes to firstArg, the
     * String array to secondArg and the Function0 to thirdArg, which is the order case 0 of
     * invoke() casts them back in.
     */
    public UploadButtonContent(BaseViewModel baseViewModel, ModelFlex modelFlex, List list, boolean z, String[] strArr, int i, Function0 function0, int i2, int i3) {
        this.caseId = 0;
        this.viewModel = baseViewModel;
        this.option = modelFlex;
        this.firstArg = list;
        this.enabled = z;
        this.secondArg = strArr;
        this.mode = i;
        this.thirdArg = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Places the Modifier, l_2 and Map in the shared slots so that case 1 can cast them back;
     * caseId is fixed here rather than passed in.
     */
    public UploadButtonContent(Modifier modifier, BaseViewModel baseViewModel, l_2 form, ModelFlex modelFlex, Map map, int i, boolean z, int i2, int i3) {
        this.caseId = 1;
        this.firstArg = modifier;
        this.viewModel = baseViewModel;
        this.secondArg = form;
        this.option = modelFlex;
        this.thirdArg = map;
        this.mode = i;
        this.enabled = z;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                // The second invoke() argument must be a non-null Integer because it is unboxed
                // with intValue(); a null throws NullPointerException.
                return ComposeUploadBtnKt.recomposeUploadBtn(this.viewModel, this.option, (List) this.firstArg, this.enabled, (String[]) this.secondArg, this.mode, (Function0) this.thirdArg, this.changed, this.defaults, (n_2) obj, ((Integer) obj2).intValue());
            default:
                return ComposeTablesKt.recomposeTable((Modifier) this.firstArg, this.viewModel, (l_2) this.secondArg, this.option, (Map) this.thirdArg, this.mode, this.enabled, this.changed, this.defaults, (n_2) obj, ((Integer) obj2).intValue());
        }
    }
}

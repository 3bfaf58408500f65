/*
 * Packs the arguments for re-running one of seven composable helpers into a Function2 that takes
 * an n_2 and a boxed Integer. Each constructor records a classId, up to three object arguments, an
 * int index and the two ints $changed and $changedDefault. invoke unboxes the second argument and
 * casts the stored objects to the types its branch needs. It then passes everything on, ending
 * with $changed, $changedDefault, the n_2 and the unboxed int. The mapping from slots to helper
 * parameters differs per branch, so check a new case against the helper's signature, not the arg
 * numbering.
 */
package com.vallalin.fdwork.compose.widget.base;

import I1.s_2;

import R.n_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxGroupKt;
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetDurationKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundSwitchFunction2 implements Function2 {
    /**
     * $changed and $changedDefault go into every helper call unchanged, just before the n_2.
     */
    public final int $changed;
    public final int $changedDefault;
    public final int classId;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * arg3 holds an int, not an object. Its position in the helper call depends on the branch:
     * first for case 0, second for case 2, and fourth for the others.
     */
    public final int arg3;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        switch (this.classId) {
            case 0:
                {
                    n_2 composer = (n_2) obj;
                    // Unboxes the second argument. A null here throws NullPointerException.
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    // Case 0 puts arg3 first and passes arg1 without a cast, so any value type the
                    // helper accepts may be stored there.
                    return ComposeAuditProgressKt.recomposeAuditProgressStep(this.arg3, (List) this.arg0, this.arg1, (HashMap) this.arg2, changed, changedDefault, composer, intValue);
                }
            case 1:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    // The HashMap sits in arg2 but goes second, ahead of the X1.f_2 held in arg1.
                    // This matches how the dedicated classId 1 constructor fills the slots.
                    return ComposeDatePickerKt.recomposeDatePicker((ModelFlex) this.arg0, (HashMap) this.arg2, (X1.f_2) this.arg1, this.arg3, changed, changedDefault, composer, intValue);
                }
            case 2:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    // arg3 goes second here, between the s_2 and the Function0.
                    return ComposeFetchStateAnimBoxKt.updateComposeFetchStateRowAnimBox((s_2) this.arg0, this.arg3, (Function0) this.arg1, (Function2) this.arg2, changed, changedDefault, composer, intValue);
                }
            case 3:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    return ComposeNumberRangeInputKt.recomposeNumberRangeInput((BaseViewModel) this.arg0, (ModelFlex) this.arg1, (HashMap) this.arg2, this.arg3, changed, changedDefault, composer, intValue);
                }
            case 4:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    return ComposeCheckBoxGroupKt.recomposeComposeCheckBoxGroup((ModelFlex) this.arg0, (X1.j_2) this.arg1, (HashMap) this.arg2, this.arg3, changed, changedDefault, composer, intValue);
                }
            case 5:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    // Case 5 uses the slots for text: a String, a TextStyle and a Modifier, in
                    // arg0 to arg2 order.
                    return ComposeBaseTextKt.invokeAutoSizeText((String) this.arg0, (TextStyle) this.arg1, (Modifier) this.arg2, this.arg3, changed, changedDefault, composer, intValue);
                }
            default:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) flags).intValue();
                    int changed = this.$changed;
                    int changedDefault = this.$changedDefault;
                    // Any classId above 5 lands here. It expects a Modifier, a BaseViewModel and a
                    // ModelFlex in arg0, arg1 and arg2.
                    return ComposeTimeSheetDurationKt.rerunComposeTimeSheetDuration((Modifier) this.arg0, (BaseViewModel) this.arg1, (ModelFlex) this.arg2, this.arg3, changed, changedDefault, composer, intValue);
                }
        }
    }

    /**
     * Fixes classId at 2. arg1 and arg2 hold the two functions, and index goes to arg3.
     */
    public BoundSwitchFunction2(s_2 fetchState, int index, Function0 function0, Function2 function2, int changed, int changedDefault) {
        this.classId = 2;
        this.arg0 = fetchState;
        this.arg3 = index;
        this.arg1 = function0;
        this.arg2 = function2;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    /**
     * General constructor for the classIds that have no dedicated one. It stores first, second and
     * third straight into arg0, arg1 and arg2, so callers must order them as the chosen branch
     * casts them; classId 5, for example, needs (String, TextStyle, Modifier).
     */
    public BoundSwitchFunction2(Object first, Object second, Object third, int index, int changed, int changedDefault, int classId) {
        this.classId = classId;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.arg3 = index;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    /**
     * Fixes classId at 0. value may be of any type, since case 0 never casts arg1.
     */
    public BoundSwitchFunction2(int index, List list, Object value, HashMap hashMap, int changed, int changedDefault) {
        this.classId = 0;
        this.arg3 = index;
        this.arg0 = list;
        this.arg1 = value;
        this.arg2 = hashMap;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    /**
     * Fixes classId at 1. The map goes to arg2 and the X1.f_2 to arg1, the reverse of their
     * parameter order, so case 1 of invoke can pass them out as (ModelFlex, HashMap, X1.f_2).
     */
    public BoundSwitchFunction2(ModelFlex modelFlex, HashMap hashMap, X1.f_2 dataSource, int index, int changed, int changedDefault) {
        this.classId = 1;
        this.arg0 = modelFlex;
        this.arg2 = hashMap;
        this.arg1 = dataSource;
        this.arg3 = index;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }
}

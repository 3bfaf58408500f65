/*
 * Keeps the arguments of four composables (an expandable card, a date picker, a number range input
 * and a week days pager) in one Function2, so the selected one can be called again with a Composer
 * and an int. A constructor fixes caseIndex and fills the shared fields. invoke casts the Object
 * fields back to the chosen target's types and forwards intArg, enabled, flagsG and flagsH along
 * with the composer and the unboxed p2.
 */
package com.vallalin.fdwork.compose.bottom_sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import c2.D_2;

import com.vallalin.fdwork.compose.widget.base.ComposeDatePickerKt;
import com.vallalin.fdwork.compose.widget.base.ComposeNumberRangeInputKt;
import com.vallalin.fdwork.compose.widget.calendar.ComposeWeekDaysPagerKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared restart lambda; caseIndex selects which composable invoke() calls
public final class BottomSheetPickerLambda implements Function2
{
    /**
     * Each constructor sets a fixed value from 0 to 3, so only these four branches of invoke are
     * taken.
     */
    public final int caseIndex;

    // Captured function parameters
    public final Object argD;
    /**
     * argD, argI, argJ and argK change meaning per case: argD is a ModelFlex in cases 0 to 2 but a
     * Modifier in case 3, and argI is a String in case 0, a Modifier in cases 1 and 2 and a D_2 in
     * case 3.
     */
    public final Object argI;
    /**
     * intArg and enabled go to every target in that order, with intArg directly before enabled
     * except in case 0, where a Map sits between them.
     */
    public final int intArg;
    public final boolean enabled;
    public final Object argJ;
    public final Object argK;
    public final int flagsG;
    public final int flagsH;

    // Captures for updateComposeBottomSheetCardExpandInfo (case 0)
	public BottomSheetPickerLambda(ModelFlex argD, String argI, int intArg, Map argJ, boolean enabled, Function0 argK, int flagsG, int flagsH)
    {
        this.caseIndex = 0;
        this.argD = argD;
        this.argI = argI;
        this.intArg = intArg;
        this.argJ = argJ;
        this.enabled = enabled;
        this.argK = argK;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    // Captures for recomposeDatePicker (case 1)
	public BottomSheetPickerLambda(Modifier argI, BaseViewModel argJ, ModelFlex argD, HashMap argK, int intArg, boolean enabled, int flagsG, int flagsH)
    {
        // Cases 1 and 2 share a layout: a Modifier in argI, a ModelFlex in argD and a HashMap in
        // argK. They differ only in argJ, a BaseViewModel for the date picker and a DecimalFormat
        // for the number range input.
        this.caseIndex = 1;
        this.argI = argI;
        this.argJ = argJ;
        this.argD = argD;
        this.argK = argK;
        this.intArg = intArg;
        this.enabled = enabled;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    // Captures for recomposeNumberRangeInput (case 2)
	public BottomSheetPickerLambda(Modifier argI, ModelFlex argD, DecimalFormat argJ, HashMap argK, int intArg, boolean enabled, int flagsG, int flagsH)
    {
        this.caseIndex = 2;
        this.argI = argI;
        this.argD = argD;
        this.argJ = argJ;
        this.argK = argK;
        this.intArg = intArg;
        this.enabled = enabled;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    // Captures for recomposeWeekDaysPager (case 3)
	public BottomSheetPickerLambda(Modifier argD, D_2 argI, int intArg, boolean enabled, Function1 argJ, Function2 argK, int flagsG, int flagsH)
    {
        this.caseIndex = 3;
        this.argD = argD;
        this.argI = argI;
        this.intArg = intArg;
        this.enabled = enabled;
        this.argJ = argJ;
        this.argK = argK;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    @Override
    public Object invoke(Object p1, Object p2)
    {
        // The default branch serves case 3; no constructor stores a value outside 0 to 3.
        switch (caseIndex) {
        case 0:
        {
            // A p1 of another type throws ClassCastException, and a null p2 throws
            // NullPointerException on unboxing, before the target is called.
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeBottomSheetCardExpandInfoKt.updateComposeBottomSheetCardExpandInfo((ModelFlex) argD, (String) argI, intArg, (Map) argJ, enabled, (Function0) argK, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 1:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeDatePickerKt.recomposeDatePicker((Modifier) argI, (BaseViewModel) argJ, (ModelFlex) argD, (HashMap) argK, intArg, enabled, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 2:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeNumberRangeInputKt.recomposeNumberRangeInput((Modifier) argI, (ModelFlex) argD, (DecimalFormat) argJ, (HashMap) argK, intArg, enabled, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        default:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeWeekDaysPagerKt.recomposeWeekDaysPager((Modifier) argD, (D_2) argI, intArg, enabled, (Function1) argJ, (Function2) argK, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        }
    }
}

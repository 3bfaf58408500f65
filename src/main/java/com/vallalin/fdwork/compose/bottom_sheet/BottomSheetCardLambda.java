/*
 * Stores the arguments of eight bottom sheet, action bar, FAB and timer composables in one
 * Function2, so the chosen one can be called again with a Composer and an int. Each constructor
 * fixes caseIndex and fills the shared fields; enabled and the two flag ints are common to every
 * target. invoke unboxes p2, casts the stored Object fields back to what the selected target
 * expects and passes flagsF and flagsG ahead of the composer. Field roles shift per case, so each
 * constructor and its case in invoke must stay in step.
 */
package com.vallalin.fdwork.compose.bottom_sheet;

import N.P5;

import W1.k_2;

import Z1.L_2;

import app.actionflow.m0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.actions.ComposeBottomBarBatchActionsKt;
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetKt;
import com.vallalin.fdwork.compose.widget.base.ComposeMoreInfoBodyTextsKt;
import com.vallalin.fdwork.compose.widget.fab.ComposeFABKt;
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetTimerKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared restart lambda; caseIndex selects which composable invoke() calls
public final class BottomSheetCardLambda implements Function2
{
    /**
     * Fixed constructors set this to 0–2 and 5–7, and the expand/collapse constructor sets it to
     * the caller's flag; it alone decides which branch invoke takes.
     */
    public final int caseIndex;

    // Captured function parameters
    public final Object argD;
    /**
     * enabled is the one captured boolean and is passed to every target, though at a different
     * position in each argument list.
     */
    public final boolean enabled;
    /**
     * argD, argH, argI and argJ are typed Object because their contents vary: argD is a
     * BaseViewModel in cases 0, 1 and 6, a List in 2 and 5, a P5 in 3 and 4, and a plain Object in
     * 7.
     */
    public final Object argJ;
    public final Object argI;
    public final Object argH;
    public final int flagsF;
    public final int flagsG;

    // Captures for updateComposeBottomSheetCardExpandInfoMore (case 0)
	public BottomSheetCardLambda(BaseViewModel argD, ModelFlex argH, Map argI, boolean enabled, Function0 argJ, int flagsF, int flagsG)
    {
        this.caseIndex = 0;
        this.argD = argD;
        this.argH = argH;
        this.argI = argI;
        this.enabled = enabled;
        this.argJ = argJ;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for updateComposeBottomBarBatchActions (case 1)
	public BottomSheetCardLambda(BaseViewModel argD, k_2 argH, BaseViewModel argI, m0_2 argJ, boolean enabled, int flagsF, int flagsG)
    {
        // This case captures two BaseViewModel values, one in argD and one in argI, and invoke
        // passes them as the first and third arguments.
        this.caseIndex = 1;
        this.argD = argD;
        this.argH = argH;
        this.argI = argI;
        this.argJ = argJ;
        this.enabled = enabled;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for recomposeBottomSheetList (case 2)
	public BottomSheetCardLambda(List argD, Set argH, boolean enabled, Function1 argI, Function0 argJ, int flagsF, int flagsG)
    {
        this.caseIndex = 2;
        this.argD = argD;
        this.argH = argH;
        this.enabled = enabled;
        this.argI = argI;
        this.argJ = argJ;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for recomposeBottomSheetExpand (case 3) or recomposeBottomSheetCollapse (case 4)
	public BottomSheetCardLambda(boolean enabled, P5 argD, Function2 argH, Function0 argJ, Function argI, int flagsF, int flagsG, int flag)
    {
        // flag should be 3 or 4. With 3, invoke calls recomposeBottomSheetExpand, which casts argI
        // to Function3; with 4, it calls recomposeBottomSheetCollapse, which casts it to
        // Function1. The Function passed must therefore match the flag, and any other flag sends
        // invoke to a branch whose casts expect different field types.
        this.caseIndex = flag;
        this.enabled = enabled;
        this.argD = argD;
        this.argH = argH;
        this.argJ = argJ;
        this.argI = argI;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for updateBottomSheetMoreInfo (case 5)
	public BottomSheetCardLambda(ModelFlex argH, List argD, List argI, boolean enabled, Function0 argJ, int flagsF, int flagsG)
    {
        // argD and argI are both Lists here; invoke passes argD second and argI third, after the
        // ModelFlex in argH.
        this.caseIndex = 5;
        this.argH = argH;
        this.argD = argD;
        this.argI = argI;
        this.enabled = enabled;
        this.argJ = argJ;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for recomposeProcessFAB (case 6)
	public BottomSheetCardLambda(Modifier argH, BaseViewModel argD, boolean enabled, Function0 argJ, Function1 argI, int flagsF, int flagsG)
    {
        this.caseIndex = 6;
        this.argH = argH;
        this.argD = argD;
        this.enabled = enabled;
        this.argJ = argJ;
        this.argI = argI;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for recomposeTimeSheetTimer (case 7)
	public BottomSheetCardLambda(boolean enabled, Object argD, String argH, L_2 argI, Function1 argJ, int flagsF, int flagsG)
    {
        // invoke passes argD on without a cast, so case 7 accepts any object, including null, in
        // that position.
        this.caseIndex = 7;
        this.enabled = enabled;
        this.argD = argD;
        this.argH = argH;
        this.argI = argI;
        this.argJ = argJ;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    @Override
    public Object invoke(Object p1, Object p2)
    {
        // Cases 0 to 6 are matched explicitly; case 7 and any value outside 0 to 7 fall to the
        // default, the time sheet timer call.
        switch (caseIndex) {
        case 0:
        {
            // p1 must be a Composer and p2 a boxed Integer in every branch; a null p2 throws
            // NullPointerException on unboxing before the target is called.
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeBottomSheetCardExpandInfoKt.updateComposeBottomSheetCardExpandInfoMore((BaseViewModel) argD, (ModelFlex) argH, (Map) argI, enabled, (Function0) argJ, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 1:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeBottomBarBatchActionsKt.updateComposeBottomBarBatchActions((BaseViewModel) argD, (k_2) argH, (BaseViewModel) argI, (m0_2) argJ, enabled, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 2:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeBottomSheetKt.recomposeBottomSheetList((List) argD, (Set) argH, enabled, (Function1) argI, (Function0) argJ, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 3:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            // Cases 3 and 4 take the same fields in the same order and differ only in the target
            // and in the cast of argI.
            final Unit result = ComposeBottomSheetKt.recomposeBottomSheetExpand(enabled, (P5) argD, (Function2) argH, (Function0) argJ, (Function3) argI, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 4:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeBottomSheetKt.recomposeBottomSheetCollapse(enabled, (P5) argD, (Function2) argH, (Function0) argJ, (Function1) argI, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 5:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeMoreInfoBodyTextsKt.updateBottomSheetMoreInfo((ModelFlex) argH, (List) argD, (List) argI, enabled, (Function0) argJ, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 6:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeFABKt.recomposeProcessFAB((Modifier) argH, (BaseViewModel) argD, enabled, (Function0) argJ, (Function1) argI, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        default:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeTimeSheetTimerKt.recomposeTimeSheetTimer(enabled, argD, (String) argH, (L_2) argI, (Function1) argJ, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        }
    }
}

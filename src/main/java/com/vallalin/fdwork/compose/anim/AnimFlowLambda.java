/*
 * Packs the arguments of three composable functions into one Function2 so each can be called again
 * later with a Composer and an int. A constructor picks the target by setting caseIndex and
 * storing its arguments in shared fields typed as Object or int. invoke then casts each field back
 * to the type that target expects and passes flagsG and flagsH as the two extra int arguments
 * ahead of the composer.
 */
package com.vallalin.fdwork.compose.anim;

import X1.j_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.actions.ComposeFlowActionsKt;
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxKt;
import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r.p0_2;
import r.r0_2;

import z.D_2;

// Shared restart lambda; caseIndex selects which composable invoke() calls
public final class AnimFlowLambda implements Function2
{
    /**
     * Only the constructors set this, to 0, 1 or 2; it decides both which call invoke makes and
     * how argI, argJ and argK are cast.
     */
    public final int caseIndex;

    // Captured function parameters
    public final Modifier modifier;
    public final int intArg1;
    public final int intArg2;
    /**
     * argI, argJ and argK change type with caseIndex: for example argI holds a p0_2 in case 0, a
     * List in case 1 and a ModelFlex in case 2, so reading a field under the wrong case makes its
     * cast throw.
     */
    public final Object argI;
    public final Object argJ;
    public final Object argK;
    public final int flagsG;
    public final int flagsH;

    // Captures for recomposeAnimationBox (case 0)
	public AnimFlowLambda(Modifier modifier, int intArg1, int intArg2, p0_2 argI, r0_2 argJ, Function2 argK, int flagsG, int flagsH)
    {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.argI = argI;
        this.argJ = argJ;
        this.argK = argK;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    // Captures for recomposeCheckBox (case 2)
    public AnimFlowLambda(Modifier modifier, ModelFlex argI, j_2 argJ, HashMap argK, int intArg1, int intArg2, int flagsG, int flagsH)
    {
        // The second constructor sets case 2 and the third sets case 1, so the case number follows
        // the target, not the constructor's position.
        this.caseIndex = 2;
        this.modifier = modifier;
        this.argI = argI;
        this.argJ = argJ;
        this.argK = argK;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    // Captures for recomposeNewDesignFlowActions (case 1)
	public AnimFlowLambda(Modifier modifier, List argI, int intArg1, int intArg2, D_2 argJ, Function1 argK, int flagsG, int flagsH)
    {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.argI = argI;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.argJ = argJ;
        this.argK = argK;
        this.flagsG = flagsG;
        this.flagsH = flagsH;
    }

    @Override
    public Object invoke(Object p1, Object p2)
    {
        // The default branch handles case 2; the constructors set no value other than 0, 1 or 2,
        // so it is reached only for the check box.
        switch (caseIndex) {
        case 0:
        {
            // p1 must be a Composer and p2 a boxed Integer; a null p2 fails on unboxing with
            // NullPointerException.
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = AnimationsKt.recomposeAnimationBox(modifier, intArg1, intArg2, (p0_2) argI, (r0_2) argJ, (Function2) argK, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        case 1:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeFlowActionsKt.recomposeNewDesignFlowActions(modifier, (List) argI, intArg1, intArg2, (D_2) argJ, (Function1) argK, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        default:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsG;
            final int defaultMask = flagsH;
            
            final Unit result = ComposeCheckBoxKt.recomposeCheckBox(modifier, (ModelFlex) argI, (j_2) argJ, (HashMap) argK, intArg1, intArg2, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        }
    }
}

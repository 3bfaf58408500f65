/*
 * Holds the arguments for either a scaled animation box or a to-do list composable and replays the
 * chosen call through Function2.invoke, which receives a Composer and an int. The constructor sets
 * caseIndex to 0 or 1 and stores the arguments in shared fields. invoke casts argH, argI and argJ
 * back to the chosen target's types and forwards flagsF and flagsG ahead of the composer.
 */
package com.vallalin.fdwork.compose.anim;

import W1.k_2;

import androidx.compose.runtime.Composer;

import c2.y_2;

import com.vallalin.fdwork.compose.business.home.ComposeScreenHomeTODOKt;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r.p0_2;
import r.r0_2;

// Shared restart lambda; caseIndex selects which composable invoke() calls
public final class AnimScreenLambda implements Function2
{
    public final int caseIndex;

    // Captured function parameters
    public final int intArg1;
    public final int intArg2;
    /**
     * The types of argH, argI and argJ depend on caseIndex: in case 0 they are a p0_2, r0_2 and
     * Function2, in case 1 a k_2, BaseViewModel and y_2.
     */
    public final Object argH;
    public final Object argI;
    public final Object argJ;
    public final int flagsF;
    public final int flagsG;

    // Captures for recomposeAnimationScaleBox (case 0)
	public AnimScreenLambda(int intArg1, int intArg2, p0_2 argH, r0_2 argI, Function2 argJ, int flagsF, int flagsG)
    {
        this.caseIndex = 0;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.argH = argH;
        this.argI = argI;
        this.argJ = argJ;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    // Captures for renderTodoList (case 1)
	public AnimScreenLambda(k_2 argH, BaseViewModel argI, y_2 argJ, int intArg1, int intArg2, int flagsF, int flagsG)
    {
        this.caseIndex = 1;
        this.argH = argH;
        this.argI = argI;
        this.argJ = argJ;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    @Override
    public Object invoke(Object p1, Object p2)
    {
        // Anything other than 0 reaches the default branch, and only the two constructors set
        // caseIndex, so that branch is case 1.
        switch (caseIndex) {
        case 0:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = AnimationsKt.recomposeAnimationScaleBox(intArg1, intArg2, (p0_2) argH, (r0_2) argI, (Function2) argJ, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        default:
        {
            final Composer p1Composer = (Composer) p1;
            final int changed = ((Integer) p2).intValue();
            final int changed1 = flagsF;
            final int defaultMask = flagsG;
            
            final Unit result = ComposeScreenHomeTODOKt.renderTodoList((k_2) argH, (BaseViewModel) argI, (y_2) argJ, intArg1, intArg2, changed1, defaultMask, p1Composer, changed);
	        return result;
        }
        }
    }
}

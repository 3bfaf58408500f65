/*
 * Builds one of two content transforms from a captured p0_2 and r0_2 pair when called with a p_2
 * argument; caseIndex 0 selects the slide transform and any other value selects the scale
 * transform.
 */
package com.vallalin.fdwork.compose.anim;

import kotlin.jvm.functions.Function1;

import r.p0_2;
import r.p_2;
import r.r0_2;

// Shared lambda; caseIndex selects which content transform invoke() builds
public final class AnimStateLambda implements Function1
{
    public final int caseIndex;

    // Captured function parameters
    public final p0_2 firstParam;
    public final r0_2 secondParam;

	public AnimStateLambda(p0_2 firstParam, r0_2 secondParam, int flag)
    {
        this.caseIndex = flag;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }

    @Override
    public Object invoke(Object p1)
    {
        switch (caseIndex) {
        case 0:
        {
            // A p1 that is not a p_2 throws ClassCastException; a null passes the cast and reaches
            // the transform as null.
            final p_2 it = (p_2) p1;
            
            final Object result = AnimationsKt.slideContentTransform(firstParam, secondParam, it);
	        return result;
        }
        default:
        {
            final p_2 it = (p_2) p1;
            
            final Object result = AnimationsKt.scaleContentTransform(firstParam, secondParam, it);
	        return result;
        }
        }
    }
}

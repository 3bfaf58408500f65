/*
 * Adapts one Integer-to-offset call to Kotlin's Function1, so a single class can serve two offset
 * functions: the constructor fixes caseIndex and the vertical flag, and each invoke unboxes its
 * argument and forwards it with that flag.
 */
package com.vallalin.fdwork.compose.anim;

import kotlin.jvm.functions.Function1;

// Shared lambda; caseIndex selects which offset function invoke() calls
public final class AnimBooleanLambda implements Function1
{
    public final int caseIndex;

    // Captured function parameters
    public final boolean vertical;

	public AnimBooleanLambda(boolean vertical, int flag)
    {
        this.caseIndex = flag;
        this.vertical = vertical;
    }

    @Override
    public Object invoke(Object p1)
    {
        // Only 0 picks directionalOffset; any other flag, such as 1 or -3, falls to
        // reverseDirectionalOffset.
        switch (caseIndex) {
        case 0:
        {
            final int targetState = ((Integer) p1).intValue();
            
            final Object result = AnimationsKt.directionalOffset(targetState, vertical);
	        return result;
        }
        default:
        {
            final int targetState = ((Integer) p1).intValue();
            
            final Object result = AnimationsKt.reverseDirectionalOffset(targetState, vertical);
	        return result;
        }
        }
    }
}

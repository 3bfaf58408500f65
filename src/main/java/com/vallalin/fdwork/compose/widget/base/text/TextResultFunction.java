/*
 * Lets one captured target answer four single-argument callbacks. For kinds 0 to 2 the target is a
 * String array used to build label constraints, input constraints or a motion scene from the
 * argument. For any other kind it is a j_2 passed with a ResponseAction to putActionValue.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import com.vallalin.fdwork.model.response.ResponseAction;

import X1.j_2;

import g0.W_2;
import g0.r_2;

import kotlin.jvm.functions.Function1;

public final class TextResultFunction implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    /**
     * A String array for kinds 0 to 2 and a j_2 otherwise, cast without checks in invoke().
     */
    public final Object target;

    public TextResultFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt.labelConstraints((String[]) this.target, (r_2) obj);
            case 1:
                return ComposeEditTextKt.inputConstraints((String[]) this.target, (r_2) obj);
            case 2:
                return ComposeEditTextKt.motionScene((String[]) this.target, (W_2) obj);
            default:
                return ComposeEditTextKt.putActionValue((j_2) this.target, (ResponseAction) obj);
        }
    }
}

/*
 * Holds a label array, two floats, two o1_2 values and a mode, all final. On invoke it passes the
 * six captured values, together with the received scope, to one of two SceneLoginPageKt builders
 * and returns that builder's result unchanged.
 */
package com.vallalin.fdwork.compose.business.home.motion;

import R.o1_2;

import g0.W_2;
import g0.r_2;

import kotlin.jvm.functions.Function1;

// Mode 0 builds the motion scene, any other mode builds the constraint set.
public final class SceneLoginMotionLambda implements Function1 {
    public final String[] labels;
    public final float fromValue;

    public final float toValue;

    public final o1_2 fromState;
    public final o1_2 toState;
    public final int mode;

    @Override
    public final Object invoke(Object scope) {
        // Every nonzero mode, negatives included, lands here, so the scope must then be an r_2;
        // passing a W_2 here throws ClassCastException.
        if (mode != 0) {
            return SceneLoginPageKt.buildSceneConstraints(labels, fromValue, toValue, fromState, toState, (r_2) scope);
        }
        return SceneLoginPageKt.defineMotionScene(labels, fromValue, toValue, fromState, toState, (W_2) scope);
    }

    public SceneLoginMotionLambda(String[] labels, float fromValue, float toValue, o1_2 fromState, o1_2 toState, int mode) {
        this.mode = mode;
        this.labels = labels;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.fromState = fromState;
        this.toState = toState;
    }
}

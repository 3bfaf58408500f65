/*
 * Turns one captured o0_2 into a one-argument callback whose use is picked by classId. Cases 0 and
 * 1 take switch booleans, 2 a LayoutCoordinates, 3 and 4 start and end values, 5 range text, and
 * the default an open flag. The incoming argument is cast per branch, so the caller must supply
 * the type the chosen branch expects.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class BoundSwitchFunction1 implements Function1 {
    public final o0_2 $target;
    public final int classId;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The Boolean arrives boxed, so unboxing a null here throws NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ComposableSingletons$ComposeSwitcherKt$1.updateSwitchState(this.$target, booleanValue);
            case 1:
                boolean switchValue = ((Boolean) obj).booleanValue();
                return ComposableSingletons$ComposeSwitcherKt$2.updateSwitchState(this.$target, switchValue);
            case 2:
                return ComposeGuidesKt$ComposeActionGuide$2.updateGuideOffset(this.$target, (LayoutCoordinates) obj);
            case 3:
                // Cases 3 and 4 pass the raw argument without a cast, leaving any type check to
                // the helpers.
                return ComposeNumberRangeInputKt$ComposeNumberRangeInput$1$1.onStartValueChange(this.$target, obj);
            case 4:
                return ComposeNumberRangeInputKt$ComposeNumberRangeInput$1$1.onEndValueChange(this.$target, obj);
            case 5:
                return ComposeNumberRangeInputKt.onRangeTextChange(this.$target, (String) obj);
            default:
                boolean openValue = ((Boolean) obj).booleanValue();
                return ComposeRecursiveSelectionKt.getOpenDegree(this.$target, openValue);
        }
    }

    /**
     * Unlike the sibling classes, classId comes first here and the o0_2 second.
     */
    public BoundSwitchFunction1(int classId, o0_2 state) {
        this.classId = classId;
        this.$target = state;
    }
}

/*
 * Carries a composable call's arguments so the call can be run again with a fresh composer and
 * flags. invoke receives the composer and an Integer and forwards both, after the ten captured
 * values, to one of three recompose entry points. Kinds 0 and 1 drive the flow-actions content
 * with a view model, a flex item, a D_2 model and a callback, and differ only in which
 * ComposeFlowActionsKt entry they call. The default kind drives the picker with its state, items,
 * a second modifier and a text style.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.n_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.vallalin.fdwork.compose.widget.base.ComposePickerKt;
import com.vallalin.fdwork.compose.widget.base.PickerState;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import z.D_2;

public final class ComposableContentFunction implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * The types held in first to fourth change with kind; the casts in invoke decide what each one
     * must be, so the caller must match the types to the kind.
     */
    public final Object first;
    public final Object second;
    /**
     * The four int fields are passed through unchanged and in the same order, and invoke does no
     * arithmetic on them.
     */
    public final int firstInt;
    public final int secondInt;
    public final Object third;
    public final Object fourth;
    public final int thirdInt;
    public final int fourthInt;

    /**
     * kind comes last, after all the payload arguments.
     */
    public ComposableContentFunction(Modifier modifier, Object first, Object second, int firstInt, int secondInt, Object third, Object fourth, int thirdInt, int fourthInt, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.third = third;
        this.fourth = fourth;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.kind) {
            case 0:
                Modifier kind0Mod = this.modifier;
                BaseViewModel kind0TabVm = (BaseViewModel) this.first;
                ModelFlex kind0FlexItem = (ModelFlex) this.second;
                int kind0ModFlags = this.firstInt;
                int kind0AppearIndex = this.secondInt;
                D_2 kind0CardModel = (D_2) this.third;
                Function1 kind0ChangeCallback = (Function1) this.fourth;
                int kind0SavedFlags = this.thirdInt;
                int kind0ComposerFlags = this.fourthInt;
                n_2 kind0Composer = (n_2) composer;
                int kind0Flags = (Integer) intValue;
                // The captured values are passed in constructor order, with the composer and the
                // unboxed flags added at the end.
                return ComposeFlowActionsKt.recomposeFlowActionsOnce(kind0Mod, kind0TabVm, kind0FlexItem, kind0ModFlags, kind0AppearIndex, kind0CardModel, kind0ChangeCallback, kind0SavedFlags, kind0ComposerFlags, kind0Composer, kind0Flags);
            case 1:
                Modifier kind1Mod = this.modifier;
                BaseViewModel kind1TabVm = (BaseViewModel) this.first;
                ModelFlex kind1FlexItem = (ModelFlex) this.second;
                int kind1ModFlags = this.firstInt;
                int kind1AppearIndex = this.secondInt;
                D_2 kind1CardModel = (D_2) this.third;
                Function1 kind1PartyRefresh = (Function1) this.fourth;
                int kind1SavedFlags = this.thirdInt;
                int kind1ComposerFlags = this.fourthInt;
                n_2 kind1Composer = (n_2) composer;
                int kind1Flags = (Integer) intValue;
                return ComposeFlowActionsKt.recomposeFlowActionsRetained(kind1Mod, kind1TabVm, kind1FlexItem, kind1ModFlags, kind1AppearIndex, kind1CardModel, kind1PartyRefresh, kind1SavedFlags, kind1ComposerFlags, kind1Composer, kind1Flags);
            // The picker branch serves every kind other than 0 and 1. It reads third as a Modifier
            // and fourth as a TextStyle, slots that hold a D_2 and a Function1 in the other
            // branches.
            default:
                Modifier kind2Mod = this.modifier;
                PickerState kind2State = (PickerState) this.first;
                List kind2Items = (List) this.second;
                int kind2ModFlags = this.firstInt;
                int kind2AppearIndex = this.secondInt;
                Modifier kind2CardModel = (Modifier) this.third;
                TextStyle kind2PartyRefresh = (TextStyle) this.fourth;
                int kind2SavedFlags = this.thirdInt;
                int kind2ComposerFlags = this.fourthInt;
                n_2 kind2Composer = (n_2) composer;
                int kind2Flags = (Integer) intValue;
                // The call goes to ComposePickerKt instead of ComposeFlowActionsKt, with the same
                // argument layout as the flow-action cases.
                return ComposePickerKt.recomposePicker(kind2Mod, kind2State, kind2Items, kind2ModFlags, kind2AppearIndex, kind2CardModel, kind2PartyRefresh, kind2SavedFlags, kind2ComposerFlags, kind2Composer, kind2Flags);
        }
    }
}

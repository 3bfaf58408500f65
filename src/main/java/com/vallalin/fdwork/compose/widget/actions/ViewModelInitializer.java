/*
 * Defers one of three setup calls behind a Function0. Kind 0 computes the batch action sets from
 * captured view models, state holders, a context and a k_2. Kinds 1 and 2 forward seven captured
 * arguments to Koin's lazy view-model resolver and its view-model getter. The first constructor
 * always sets kind 0 with typed parameters, while the second stores any kind and leaves the typing
 * to the casts in invoke.
 */
package com.vallalin.fdwork.compose.widget.actions;

import R.o0_2;
import R.o1_2;

import W1.k_2;

import android.content.Context;

import androidx.fragment.app.G_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import c0.t_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelInitializer implements Function0 {
    public final int kind;
    /**
     * The fields are declared as fourth and fifth before third, but each constructor assigns them
     * by name, so only the slot reads in invoke matter.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object third;
    public final Object sixth;
    public final Object seventh;

    public ViewModelInitializer(t_2 first, BaseViewModel second, o0_2 fourth, o1_2 fifth, BaseViewModel third, Context context, k_2 seventh) {
        // The kind is fixed to 0 here, and the Context is stored in sixth.
        kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.sixth = context;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeBottomBarBatchActionsKt.computeBatchActionSets((t_2) this.first, (BaseViewModel) this.second, (o0_2) this.fourth, (o1_2) this.fifth, (BaseViewModel) this.third, (Context) this.sixth, (k_2) this.seventh);
            case 1:
                // The same slot holds different types from kind to kind. Here fourth is a KClass
                // and third a G_2, while kind 2 reads fourth as a Function0 and third as a String.
                KClass viewModelClass = (KClass) this.fourth;
                String lazyContext = (String) this.fifth;
                return ViewModelLazyKt.c((Function0) this.first, (Function0) this.second, (G_2) this.third, viewModelClass, lazyContext, (Qualifier) this.sixth, (Function0) this.seventh);
            default:
                // Any kind of 2 or more reads first as the KClass and sixth as a Koin Scope.
                Function0 qualifierType = (Function0) this.fourth;
                Qualifier viewModelParameters = (Qualifier) this.fifth;
                return GetViewModelKt.a((KClass) this.first, (Function0) this.second, (String) this.third, qualifierType, viewModelParameters, (Scope) this.sixth, (Function0) this.seventh);
        }
    }

    /**
     * This constructor requires Function0 for second and seventh, which matches the casts in kinds
     * 1 and 2.
     */
    public ViewModelInitializer(Object first, Function0 second, Object third, Object fourth, Object fifth, Object sixth, Function0 seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}

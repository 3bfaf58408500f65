/*
 * Single-purpose callback that takes a v_2 and passes it, with the stored t_2, Function1 and o0_2,
 * to invoke$lambda$2 of the ComposeLanguageSetting lambda.
 */
package com.vallalin.fdwork.compose.page.my;

import R.o0_2;

import c0.t_2;

import kotlin.jvm.functions.Function1;

import z.v_2;

public final class MyLanguageLambda implements Function1 {
    public final t_2 items;
    public final Function1 callback;
    public final o0_2 state;

    /**
     * The constructor takes the callback first, but the helper receives items first.
     */
    public MyLanguageLambda(Function1 function1, t_2 itemList, o0_2 mutableState) {
        this.items = itemList;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        v_2 lazyListScope = (v_2) obj;
        return ComposeLanguageSettingKt$ComposeLanguageSetting$6$3.invoke$lambda$2(this.items, this.callback, this.state, lazyListScope);
    }
}

/*
 * Runs one of five parameterless pre-check lambda bodies, each given the two objects captured at
 * construction. The slots first and second hold different types per classId, such as a Context and
 * a HashMap for 0 or two Function0 values for 2. invoke casts them to the types its case needs, so
 * a classId paired with the wrong objects fails with ClassCastException.
 */
package com.vallalin.fdwork.compose.precheck;

import runtime.MutableState;

import android.content.Context;

import snapshot.MutableItemList;

import com.vallalin.fdwork.model.compose.ModelFlex;

import app.usecase.FormViewModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class PreCheckSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Object first;
    public final Object second;

    public PreCheckSupplier(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposeChipsPreCheckKt$ComposeChipsPreCheck$6$1$5$1$1$1$1.ComposeChipsPreCheck$lambda$4$lambda$3$lambda$2$lambda$1$lambda$0((Context) this.first, (HashMap) this.second);
            case 1:
                return ComposeSearchPreCheckFuzzyKeywordsKt$ComposeSearchPreCheckFuzzyKeywords$2$1$1.ComposeSearchPreCheckFuzzyKeywords$lambda$3$lambda$2$lambda$1((MutableItemList) this.first, (ModelFlex) this.second);
            case 2:
                // Passes both captured Function0 values to runActions and returns its result.
                return ComposeSearchPreCheckKt.runActions((Function0) this.first, (Function0) this.second);
            case 3:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckFuzzy$lambda$21((MutableState) this.first, (ModelFlex) this.second);
            // Any classId other than 0 to 3 reaches this case and needs a FormViewModel and a
            // ModelFlex.
            default:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheck$lambda$19((FormViewModel) this.first, (ModelFlex) this.second);
        }
    }
}

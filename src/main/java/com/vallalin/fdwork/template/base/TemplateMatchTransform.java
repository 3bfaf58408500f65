/*
 * Transforms one regex MatchResult using a Context, a value map and a HashMap cache captured at
 * construction. Selector 0 routes to Model_templateKt.e and any other selector to
 * Config_json_model_flex_templateKt.f, and both receive the same three captured objects plus the
 * match.
 */
package com.vallalin.fdwork.template.base;

import android.content.Context;

import com.vallalin.fdwork.template.config_json.Config_json_model_flex_templateKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class TemplateMatchTransform implements Function1 {
    public final int selector;
    public final Context context;
    public final Map values;
    /**
     * The constructor stores the caller's HashMap itself rather than a copy, so every invoke on
     * this instance works with that same map object.
     */
    public final HashMap cache;

    public TemplateMatchTransform(Context context, Map map, HashMap hashMap, int selector) {
        this.selector = selector;
        this.context = context;
        this.values = map;
        this.cache = hashMap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selector) {
            case 0:
                result = Model_templateKt.e(this.context, this.values, this.cache, (MatchResult) obj);
                return result;
            default:
                result = Config_json_model_flex_templateKt.f(this.context, this.values, this.cache, (MatchResult) obj);
                return result;
        }
    }
}

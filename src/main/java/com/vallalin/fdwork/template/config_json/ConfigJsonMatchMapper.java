/*
 * Stateless one-argument callback that maps a single value through one of fifteen static helpers
 * chosen by selector and returns that helper's result. Selectors 0 to 2 use
 * Config_json_model_flex_templateKt, 3 uses Config_json_request_templateKt, and the rest use
 * Config_json_templateKt. Every branch except selector 2 casts its argument to a regex
 * MatchResult.
 */
package com.vallalin.fdwork.template.config_json;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class ConfigJsonMatchMapper implements Function1 {
    public final int selector;

    public ConfigJsonMatchMapper(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selector) {
            case 0:
                result = Config_json_model_flex_templateKt.h((MatchResult) obj);
                return result;
            case 1:
                result = Config_json_model_flex_templateKt.a((MatchResult) obj);
                return result;
            case 2:
                // Unlike its neighbours, this case casts to String, so passing a MatchResult here
                // throws ClassCastException.
                result = Config_json_model_flex_templateKt.b((String) obj);
                return result;
            case 3:
                // The only selector that reaches Config_json_request_templateKt.
                result = Config_json_request_templateKt.c((MatchResult) obj);
                return result;
            case 4:
                result = Config_json_templateKt.b((MatchResult) obj);
                return result;
            case 5:
                result = Config_json_templateKt.l((MatchResult) obj);
                return result;
            case 6:
                result = Config_json_templateKt.h((MatchResult) obj);
                return result;
            case 7:
                result = Config_json_templateKt.d((MatchResult) obj);
                return result;
            case 8:
                result = Config_json_templateKt.j((MatchResult) obj);
                return result;
            case 9:
                result = Config_json_templateKt.k((MatchResult) obj);
                return result;
            case 10:
                result = Config_json_templateKt.e((MatchResult) obj);
                return result;
            case 11:
                result = Config_json_templateKt.c((MatchResult) obj);
                return result;
            case 12:
                result = Config_json_templateKt.m((MatchResult) obj);
                return result;
            case 13:
                result = Config_json_templateKt.i((MatchResult) obj);
                return result;
            // Reached by selector 14 and by any unmatched value, negative ones included, so an
            // out-of-range selector silently maps through helper n.
            default:
                result = Config_json_templateKt.n((MatchResult) obj);
                return result;
        }
    }
}

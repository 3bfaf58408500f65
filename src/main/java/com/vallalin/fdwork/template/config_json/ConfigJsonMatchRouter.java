/*
 * Stateless one-argument callback that passes a regex MatchResult to one of thirty static helpers
 * chosen by selector and returns that helper's result directly. Selector 0 reaches
 * Config_json_request_templateKt$startBindingRequests$3$3$1$2, 1 reaches
 * Config_json_request_templateKt$startRequests$6, 2 to 25 reach Config_json_conditions_templateKt,
 * and 26 onward reach Config_json_model_flex_templateKt.
 */
package com.vallalin.fdwork.template.config_json;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class ConfigJsonMatchRouter implements Function1 {
    public final int selector;

    /**
     * The selector is never range-checked; it only decides which case of invoke runs.
     */
    public ConfigJsonMatchRouter(int selector) {
        this.selector = selector;
    }

    /**
     * Every branch casts to MatchResult, so any other argument type throws ClassCastException,
     * while a null argument reaches the helper unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return Config_json_request_templateKt$startBindingRequests$3$3$1$2.a((MatchResult) obj);
            case 1:
                return Config_json_request_templateKt$startRequests$6.a((MatchResult) obj);
            case 2:
                // Selector numbers do not follow the helper letters (2 goes to y and 3 to h), so
                // the mapping has to be read from this table. Reordering cases changes which
                // helper each existing selector reaches.
                return Config_json_conditions_templateKt.y((MatchResult) obj);
            case 3:
                return Config_json_conditions_templateKt.h((MatchResult) obj);
            case 4:
                return Config_json_conditions_templateKt.q((MatchResult) obj);
            case 5:
                return Config_json_conditions_templateKt.k((MatchResult) obj);
            case 6:
                return Config_json_conditions_templateKt.w((MatchResult) obj);
            case 7:
                return Config_json_conditions_templateKt.a((MatchResult) obj);
            case 8:
                return Config_json_conditions_templateKt.t((MatchResult) obj);
            case 9:
                return Config_json_conditions_templateKt.s((MatchResult) obj);
            case 10:
                return Config_json_conditions_templateKt.u((MatchResult) obj);
            case 11:
                return Config_json_conditions_templateKt.r((MatchResult) obj);
            case 12:
                return Config_json_conditions_templateKt.n((MatchResult) obj);
            case 13:
                return Config_json_conditions_templateKt.v((MatchResult) obj);
            case 14:
                return Config_json_conditions_templateKt.m((MatchResult) obj);
            case 15:
                return Config_json_conditions_templateKt.j((MatchResult) obj);
            case 16:
                return Config_json_conditions_templateKt.e((MatchResult) obj);
            case 17:
                return Config_json_conditions_templateKt.g((MatchResult) obj);
            case 18:
                return Config_json_conditions_templateKt.c((MatchResult) obj);
            case 19:
                return Config_json_conditions_templateKt.d((MatchResult) obj);
            case 20:
                return Config_json_conditions_templateKt.p((MatchResult) obj);
            case 21:
                return Config_json_conditions_templateKt.l((MatchResult) obj);
            case 22:
                return Config_json_conditions_templateKt.x((MatchResult) obj);
            case 23:
                return Config_json_conditions_templateKt.b((MatchResult) obj);
            case 24:
                return Config_json_conditions_templateKt.i((MatchResult) obj);
            case 25:
                return Config_json_conditions_templateKt.o((MatchResult) obj);
            case 26:
                // Selectors 26 to 28 and the default all reach Config_json_model_flex_templateKt,
                // so any selector above 28 or below 0 is handled by helper i.
                return Config_json_model_flex_templateKt.k((MatchResult) obj);
            case 27:
                return Config_json_model_flex_templateKt.x((MatchResult) obj);
            case 28:
                return Config_json_model_flex_templateKt.w((MatchResult) obj);
            default:
                return Config_json_model_flex_templateKt.i((MatchResult) obj);
        }
    }
}

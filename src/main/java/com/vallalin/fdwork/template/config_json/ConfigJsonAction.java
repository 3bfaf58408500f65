/*
 * One-argument callback bound to a FlexStep model, where selector picks which
 * Config_json_model_flex_templateKt helper receives the model and the argument. Selectors 1, 2 and
 * 3 cast the argument to List, Integer and String, while 0, 4 and the default pass it on as a
 * plain Object.
 */
package com.vallalin.fdwork.template.config_json;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConfigJsonAction implements Function1 {
    public final int selector;
    public final FlexStep model;

    /**
     * Takes the model first and selector second; any selector outside 0 to 4 reaches helper n.
     */
    public ConfigJsonAction(FlexStep flexStep, int selector) {
        this.selector = selector;
        this.model = flexStep;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selector) {
            case 0:
                result = Config_json_model_flex_templateKt.C(this.model, obj);
                return result;
            case 1:
                result = Config_json_model_flex_templateKt.d(this.model, (List) obj);
                return result;
            case 2:
                result = Config_json_model_flex_templateKt.q(this.model, (Integer) obj);
                return result;
            case 3:
                result = Config_json_model_flex_templateKt.r(this.model, (String) obj);
                return result;
            case 4:
                result = Config_json_model_flex_templateKt.D(this.model, obj);
                return result;
            default:
                result = Config_json_model_flex_templateKt.n(this.model, obj);
                return result;
        }
    }
}

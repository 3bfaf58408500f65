/*
 * Stateless no-argument callback that returns the result of Config_json_model_flex_templateKt.A
 * when selector is 0, and of z for any other selector.
 */
package com.vallalin.fdwork.template.config_json;

import kotlin.jvm.functions.Function0;

public final class ConfigJsonSupplier implements Function0 {
    public final int selector;

    /**
     * There is no validation, so any non-zero value selects z.
     */
    public ConfigJsonSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                result = Config_json_model_flex_templateKt.A();
                return result;
            default:
                result = Config_json_model_flex_templateKt.z();
                return result;
        }
    }
}

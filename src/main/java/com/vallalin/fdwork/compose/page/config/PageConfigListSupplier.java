/*
 * Stateless no-argument supplier for the config list page. Kind 0 returns the helper's initial
 * value and any other kind returns its fallback value, so one class serves both defaults.
 */
package com.vallalin.fdwork.compose.page.config;

import kotlin.jvm.functions.Function0;

public final class PageConfigListSupplier implements Function0 {
    // Selects which list callback invoke() delegates to
    public final int $kind;

    public PageConfigListSupplier(int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonListKt$ComposePageContentConfigJsonList$8$1.initialValue();
            default:
                return ComposePageConfigJsonListKt$ComposePageContentConfigJsonList$8$1.fallbackValue();
        }
    }
}

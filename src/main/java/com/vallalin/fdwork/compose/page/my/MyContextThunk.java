/*
 * Defers one of four calls that build parameters from a stored Context, and the variant passed to
 * the constructor chooses which one.
 */
package com.vallalin.fdwork.compose.page.my;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class MyContextThunk implements Function0 {
    public final int variant;
    public final Context context;

    public MyContextThunk(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposeHomeMyAboutKt.contextParameters(this.context);
            case 1:
                return ComposeHomePrivacyPolicyKt.contextParameters(this.context);
            case 2:
                return ComposeLanguageSettingKt.createContextParameters(this.context);
            // Variants 3 and above, and negative values too, all end here.
            default:
                return ComposeSystemPermissionManageKt.createParametersHolder(this.context);
        }
    }
}

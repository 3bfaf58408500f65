/*
 * Forwards each received value to one change handler picked by a final mode; the casts do not
 * unbox, so a null argument reaches the handler as null.
 */
package com.vallalin.fdwork.compose.page.base;

import kotlin.jvm.functions.Function1;

// Modes 1 and 4 take a string, the others a boolean.
public final class BasePageBooleanMapper implements Function1 {
    public final int mode;

    @Override
    public final Object invoke(Object value) {
        if (mode == 0) {
            return ComposeBasePageKt.onFlagChanged(((Boolean) value));
        }
        else if (mode == 1) {
            return ComposeBasePageKt.onTextChanged(((String) value));
        }
        else if (mode == 2) {
            return ComposeBasePageKt.onVisibleChanged(((Boolean) value));
        }
        else if (mode == 3) {
            return ComposeBasePageKt.onExpandedChanged(((Boolean) value));
        }
        // Mode 4 and every other mode outside 0 to 3, for example 5 or -1, cast the value to
        // String here.
        return ComposeBaseTabPageKt.onTabTextChanged(((String) value));
    }

    public BasePageBooleanMapper(int frag) {
        this.mode = frag;
    }
}

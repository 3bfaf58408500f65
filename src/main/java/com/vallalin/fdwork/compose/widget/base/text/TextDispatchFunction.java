/*
 * A stateless Function1 that carries only a kind and maps it to one of sixteen single-argument
 * helpers. These cover key extraction for text and items, span keyword lookup, item text, and
 * empty-text defaults for label, hint, helper and error text. The rest are change handlers for
 * enabled state, text, visibility, trimmed text, expansion, confirmation and checked state.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import com.vallalin.fdwork.model.compose.ModelSpanText;

import kotlin.jvm.functions.Function1;

public final class TextDispatchFunction implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;

    public TextDispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Each branch casts the argument to the type its helper takes; kinds 1, 3 and 4
                // pass it on uncast.
                return ComposeBaseTextKt$ComposeBaseText$3$1$1$1.keyOf((String) obj);
            case 1:
                return ComposeEditTextKt$ComposeEditText$6$1.itemKey(obj);
            case 2:
                return ComposeBaseTextKt.spanKeywords((ModelSpanText) obj);
            case 3:
                return ComposeBaseTextKt.spanKey(obj);
            case 4:
                return ComposeEditTextKt.itemText(obj);
            case 5:
                // The Boolean branches pass the boxed value, so a null reaches the helper without
                // being unboxed here.
                return ComposeEditTextKt.onEnabledChanged((Boolean) obj);
            case 6:
                return ComposeEditTextKt.emptyLabelText((String) obj);
            case 7:
                return ComposeEditTextKt.onTextChanged((String) obj);
            case 8:
                return ComposeEditTextKt.onVisibleChanged((Boolean) obj);
            case 9:
                return ComposeEditTextKt.emptyHintText((String) obj);
            case 10:
                return ComposeEditTextKt.onTrimmedTextChanged((String) obj);
            case 11:
                return ComposeEditTextKt.emptyHelperText((String) obj);
            case 12:
                return ComposeEditTextKt.onExpandedChanged((Boolean) obj);
            case 13:
                return ComposeEditTextKt.emptyErrorText((String) obj);
            case 14:
                return ComposeEditTextKt.onTrimmedTextConfirmed((String) obj);
            // Covers 15 and every value outside 0 to 14.
            default:
                return ComposeEditTextKt.onCheckedChanged((Boolean) obj);
        }
    }
}

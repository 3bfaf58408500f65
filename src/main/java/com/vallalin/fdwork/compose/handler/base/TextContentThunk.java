/*
 * Wraps one captured value and, on each invoke, hands it to one of five readers chosen by a final
 * mode; modes 0 to 3 pass it uncast.
 */
package com.vallalin.fdwork.compose.handler.base;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;

// Reads from the captured value; the reader is picked by mode.
public final class TextContentThunk implements Function0 {

    public final Object value;
    public final int mode;

    @Override
    public final Object invoke() {
        if (mode == 0) {
            return HandlerTextContentKt$initTextContent$1$1.readValueText(value);
        }
        else if (mode == 1) {
            return HandlerTextContentKt$initTextContent$1$1.readValueTitle(value);
        }
        else if (mode == 2) {
            return HandlerTextContentKt$initTextContent$1$1.readValueHint(value);
        }
        else if (mode == 3) {
            return HandlerTextContentKt$initTextContent$1$1.readValueLabel(value);
        }
        // Every other mode, for example 4 or -1, ends here, so value must then be a ModelFlex or
        // the cast throws ClassCastException.
        return HandlerAdvanceSearchKt.resolveFlex(((ModelFlex) value));
    }

    public TextContentThunk(Object value, int mode) {
        this.mode = mode;
        this.value = value;
    }
}

package com.vallalin.fdwork.compose.handler.base;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

// Mode 0 maps a regex match, any other mode handles a selector flag.
public final class TextMatchMapper implements Function1 {
    public final int mode;

    @Override
    public final Object invoke(Object value) {
        // The input type follows the mode: MatchResult for mode 0, Boolean for every other mode. A
        // mismatch throws ClassCastException.
        if (mode == 0) {
            return HandlerTextContentKt$initTextContent$1$1.replaceMatch(((MatchResult) value));
        }
        return HandlerSelectorKt.handleSelectorFlag(((Boolean) value));
    }

    public TextMatchMapper(int frag) {
        this.mode = frag;
    }
}

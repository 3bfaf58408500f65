/*
 * Captures a HashMap and an Android Context and, on each invoke, passes them to one of three
 * formatters and returns its result. The formatters take the context first, although the
 * constructor takes the map first.
 */
package com.vallalin.fdwork.compose.handler.base;

import android.content.Context;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

// Formats text from the captured map with the given context; the formatter is picked by mode.
public final class TextContentMapThunk implements Function0 {
    public final HashMap map;
    public final Context context;

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode == 0) {
            return HandlerTextContentKt$initTextContent$1$1.formatMapText(context, map);
        }
        else if (mode == 1) {
            return HandlerTextContentKt$initTextContent$1$1.formatMapTitle(context, map);
        }
        // Reached by every mode except 0 and 1, for example 2 or -1.
        return HandlerTextContentKt$initTextContent$1$1.formatMapLabel(context, map);
    }

    public TextContentMapThunk(HashMap map, Context context, int mode) {
        this.mode = mode;
        this.map = map;
        this.context = context;
    }
}

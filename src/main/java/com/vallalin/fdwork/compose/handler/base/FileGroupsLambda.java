/*
 * Binds one captured value and a final mode, and on invoke casts the argument to List and hands
 * both to one HandlerFileGroupsKt setter; any nonzero mode, such as 1 or -1, picks setContents.
 */
package com.vallalin.fdwork.compose.handler.base;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Mode 0 stores the ids, any other mode stores the contents.
public final class FileGroupsLambda implements Function1 {

    public final Object value;
    public final int mode;

    @Override
    public final Object invoke(Object items) {
        if (mode != 0) {
            return HandlerFileGroupsKt$handlerFileGroups$1$1.setContents(value, (List) items);
        }
        return HandlerFileGroupsKt$handlerFileGroups$1$1.setIds(value, (List) items);
    }

    public FileGroupsLambda(Object value, int mode) {
        this.mode = mode;
        this.value = value;
    }
}

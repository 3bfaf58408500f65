/*
 * Implements b_2 by passing every Exception it receives to the label-outside text input's error
 * handler.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import A3.b_2;

public final class TextInputErrorHandler implements b_2 {
    @Override
    public final void a(Exception error) {
        ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$5$1.onError(error);
    }
}

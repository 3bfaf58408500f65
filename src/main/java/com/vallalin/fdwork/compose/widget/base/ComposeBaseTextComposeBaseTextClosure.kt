/*
 * Joins a span text's keywords with the default ", " separator, or gives an empty string when they
 * are null.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelSpanText

internal object ComposeBaseTextComposeBaseTextClosure : (ModelSpanText) -> CharSequence {
    override fun invoke(it: ModelSpanText): CharSequence {
        return it.keywords?.joinToString() ?: ""
    }
}

/*
 * Turns any item into text with toString; a null item gives "null".
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeEditTextClosure5x2 : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        return item.toString()
    }
}

/*
 * Turns any value into text with toString, so null becomes "null".
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeBaseTextComposeBaseTextClosure2 : (Any?) -> CharSequence {
    override fun invoke(it: Any?): CharSequence {
        return it.toString()
    }
}

/*
 * Turns a non-null value into its toString text. The parameter type does not accept null.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeEditTextNextCacheLinkResultsClosure6x2x1x2 : (Any) -> CharSequence {
    override fun invoke(it: Any): CharSequence {
        return it.toString()
    }
}

/*
 * Returns the text of the map value stored under the key; with {"x" to 2}, "x" gives "2" and "y"
 * gives "null".
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x1(
    private val thisConvertToId: Any
) : (String) -> CharSequence {

    override fun invoke(it: String): CharSequence {
        return (thisConvertToId as Map<String, *>)[it].toString()
    }
}

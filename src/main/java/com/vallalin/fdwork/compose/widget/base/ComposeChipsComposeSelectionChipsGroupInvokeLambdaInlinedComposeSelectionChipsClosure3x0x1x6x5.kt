/*
 * Looks up the key in the captured map and returns the value's text; keys without an entry give
 * "null".
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x6x5(
    private val thisConvertToDisplayName: Any
) : (String) -> CharSequence {

    override fun invoke(it: String): CharSequence {
        return (thisConvertToDisplayName as Map<String, *>)[it].toString()
    }
}

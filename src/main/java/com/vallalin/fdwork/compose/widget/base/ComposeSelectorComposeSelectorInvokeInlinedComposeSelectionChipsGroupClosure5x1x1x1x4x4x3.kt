/*
 * Returns map's value for key as a string, so a missing key gives the text "null".
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeSelectorComposeSelectorInvokeInlinedComposeSelectionChipsGroupClosure5x1x1x1x4x4x3(private val map: Any) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence {
        return "${(map as Map<*, *>)[key]}"
    }
}

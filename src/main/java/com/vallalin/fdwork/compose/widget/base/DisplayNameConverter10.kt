/*
 * Looks up a key's display name; a missing key gives the text "null".
 */
package com.vallalin.fdwork.compose.widget.base

class DisplayNameConverter10(
    private val displayNames: Map<String, @JvmSuppressWildcards Any>,
) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = displayNames[it].toString()
}

package com.vallalin.fdwork.compose.widget.base

/** Maps a key to its display name from the captured map. */
class DisplayNameLookup11(
    private val map: Any,
) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        // A missing key yields the text "null", and a map that is not a Map throws
        // ClassCastException.
        return "${(map as kotlin.collections.Map<*, *>)[it]}"
    }
}

/*
 * Looks up the key in map, cast to a Map, returning its text.
 */
package com.vallalin.fdwork.compose.widget.base

class ListSelectionDisplayNameThird(private val map: Any) : (String) -> CharSequence {
    override fun invoke(p1: String): CharSequence = (map as Map<*, *>)[p1].toString()
}

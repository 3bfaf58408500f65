/*
 * Returns the map's value for the key as text, or "null".
 */
package com.vallalin.fdwork.compose.widget.base

class ConvertToIdFunction1(
    private val map: Any,
) : (String) -> CharSequence {
    override fun invoke(p1: String): CharSequence = (map as Map<*, *>).get(p1).toString()
}

/*
 * Returns a lookup that casts map and stringifies the key's value, "null" when absent.
 */
package com.vallalin.fdwork.compose.widget.base

@Suppress("UNCHECKED_CAST")
private fun sharedText2(map: Any): (String) -> CharSequence = { it: String -> (map as Map<String, *>)[it].toString() }

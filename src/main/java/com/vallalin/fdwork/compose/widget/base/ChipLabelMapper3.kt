/*
 * Returns the text of convertToId's value for the key, read as a Map; absent keys give "null".
 */
package com.vallalin.fdwork.compose.widget.base

import kotlin.jvm.functions.Function1

internal class ChipLabelMapper3(
    private val convertToId: Any,
) : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return "${(convertToId as Map<*, *>)[it]}"
    }
}

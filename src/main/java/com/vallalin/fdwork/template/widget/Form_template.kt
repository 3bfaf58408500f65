/*
 * Builds a set of status strings: it copies baseArr, adds baseAdds, then removes baseRemoves. A
 * value in both adds and removes therefore ends up absent.
 */
package com.vallalin.fdwork.template.widget

import android.content.Context

/**
 * Builds a set from [baseArr], adds [baseAdds] and removes [baseRemoves].
 */

fun formStatusConverter(
    context: Context? = null,
    baseArr: Array<String>,
    baseAdds: Array<String>? = null,
    baseRemoves: Array<String>? = null,
    handleBaseWhenBranchNull: Boolean = true
): HashSet<String> =
    hashSetOf(*baseArr).apply {
        if (handleBaseWhenBranchNull) {
            baseAdds?.let { this.addAll(it) }
            // Example: base [a, b], adds [c] and removes [a, c] give {b}.
            baseRemoves?.let { this.removeAll(it.toSet()) }
        } else {
            baseAdds?.let { this.addAll(it) }
            baseRemoves?.let { this.removeAll(it.toSet()) }
        }
    }

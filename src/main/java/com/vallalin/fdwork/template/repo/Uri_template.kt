package com.vallalin.fdwork.template.repo

import android.net.Uri


/**
 * Returns the value of the first query parameter with the given [key]
 * or `null` if there is no such query parameter, [key] is case-insensitive.
 * Also if there are several parameters with the given name, the value of the first one is returned.
 * Use [getQueryParameters] method to get all values.
 */
fun Uri.getQueryParameterIgnoreCases(key: String): String? {
    // The stored name that matched is passed on, so the lookup uses its original casing rather
    // than key's.
    return queryParameterNames
        .find { it.matches(key.toIgnoreCaseRegex()) }
        ?.let(::getQueryParameter)
}

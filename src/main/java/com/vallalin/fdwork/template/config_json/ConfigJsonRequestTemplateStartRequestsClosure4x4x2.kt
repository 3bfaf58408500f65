/*
 * Orders elements by their index among req.params keys, following the map's iteration order;
 * absent elements index -1 and sort first.
 */
package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.request.RequestInfo

internal class ConfigJsonRequestTemplateStartRequestsClosure4x4x2<T>(private val req: RequestInfo) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val keys: Iterable<Any?> = (req.params as Map<String, Any?>).keys
        val indexA = keys.indexOf(a)
        val indexB = keys.indexOf(b)
        return indexA.compareTo(indexB)
    }
}

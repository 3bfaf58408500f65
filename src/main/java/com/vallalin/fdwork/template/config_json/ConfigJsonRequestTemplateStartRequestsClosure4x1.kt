/*
 * Orders two names by their position among req.params keys; an absent name gets index -1, so it
 * sorts first.
 */
package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.request.RequestInfo

internal class ConfigJsonRequestTemplateStartRequestsClosure4x1(private val req: RequestInfo) : (String, String) -> Int {
    override fun invoke(first: String, second: String): Int {
        val params = req.params as Map<String, Any?>
        return params.keys.indexOf(first).compareTo(params.keys.indexOf(second))
    }
}

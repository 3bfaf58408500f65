package com.vallalin.fdwork.template.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The documents of a record: the list under [key] in [info] (a list of file maps, or its JSON text), those with an id
 */
fun initFileModelFlex(info: Map<String, Any>?, key: String, gson: Gson): MutableList<Map<String, Any>>? {
    val files: List<*>? = when (val value = info?.get(key)) {
        is List<*> -> value
        is String -> runCatching {
            gson.fromJson<List<Map<String, Any>>>(value, object : TypeToken<List<Map<String, Any>>>() {}.type)
        }.getOrNull()
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    return files?.filterIsInstance<Map<String, Any>>()
        ?.filter { !it["id"]?.toString().isNullOrEmpty() }
        ?.toMutableList()
}

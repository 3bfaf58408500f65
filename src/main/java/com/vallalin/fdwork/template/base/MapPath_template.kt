package com.vallalin.fdwork.template.base

import com.vallalin.fdwork.template.widget.getFieldValue

/** Follows the dot-separated [path] ("setting.values") through nested maps/fields; null where a step is missing. */
fun Any?.findMapRecursive(path: String): Any? =
    path.split('.').fold(this) { value, key -> value?.getFieldValue(key) }

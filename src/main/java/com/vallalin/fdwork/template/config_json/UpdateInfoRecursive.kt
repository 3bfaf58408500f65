package com.vallalin.fdwork.template.config_json

import app.form.FormViewModel

// Writes [value] under the dotted key [path] into each map of [targets], going down through nested maps and
// lists of maps (a missing level is made a map); then tells the form's observers its record changed.
@Suppress("UNCHECKED_CAST")
fun updateInfoRecursive(
    path: String?,
    targets: MutableList<Map<String, Any?>>,
    viewModel: FormViewModel?,
    key: String?,
    value: Any?,
) {
    if (path.isNullOrEmpty()) return
    val head = path.substringBefore('.')
    val rest = path.substringAfter('.', "")
    targets.forEach { map ->
        val target = map as MutableMap<String, Any?>
        if (rest.isEmpty()) {
            target[head] = value
        } else {
            val children = when (val child = target[head]) {
                is Map<*, *> -> mutableListOf(child as Map<String, Any?>)
                is List<*> -> child.filterIsInstance<Map<String, Any?>>().toMutableList()
                else -> mutableListOf<Map<String, Any?>>(HashMap<String, Any?>().also { target[head] = it })
            }
            updateInfoRecursive(rest, children, null, key, value)
        }
    }
    viewModel?.targetState?.refresh()
}

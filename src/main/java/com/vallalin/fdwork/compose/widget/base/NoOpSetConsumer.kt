/*
 * Callback that ignores both the id set and the item set it receives.
 */
package com.vallalin.fdwork.compose.widget.base

internal val NoOpSetConsumer: (Set<String>, Set<Any>) -> Unit = { _, _ -> }

/*
 * Joins the obsMap values found under linkKeys into one string; returns null without obsMap, and
 * an empty string when no key matches.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeEditTextComposeEditTextNextCacheLinkResultsClosure6x2(
    private val obsMap: Map<String, Any>?,
    private val linkKeys: List<String>
) : () -> String? {
    override fun invoke() = obsMap?.let {
        linkKeys.mapNotNull { k -> obsMap[k] }
            .joinToString(transform = ComposeEditTextComposeEditTextNextCacheLinkResultsClosure6x2x1x2)
    }
}

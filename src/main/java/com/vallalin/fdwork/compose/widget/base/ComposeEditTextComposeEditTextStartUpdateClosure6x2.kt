/*
 * Start-update callback that passes model.content as text, or an empty string when content is
 * null.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeEditTextComposeEditTextStartUpdateClosure6x2(private val updateModelFlex: (String) -> Unit, private val model: ModelFlex) : () -> Unit {
    override fun invoke() = updateModelFlex(model.content?.toString().orEmpty())
}

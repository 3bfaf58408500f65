package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeEditTextComposeEditTextStartUpdateClosure6x1(
    private val updateModelFlex: (String) -> Unit,
    private val model: ModelFlex,
    private val mapInfo: Any?,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Empty string content falls back to the map entry, then to the current text
        val newData = model.content?.takeUnless { it is String && it.isEmpty() }
            ?: (mapInfo as Map<*, *>)[model.keyOutput]

        updateModelFlex(newData?.toString() ?: textState.value)
    }
}

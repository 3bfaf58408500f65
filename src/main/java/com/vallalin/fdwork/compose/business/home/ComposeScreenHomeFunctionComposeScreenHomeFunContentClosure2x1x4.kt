/*
 * Composable callable for a lazy list item that emits one vertical spacer, whose height resize
 * computes from the base value 30 and the held screen width.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize

internal class ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x4(
    private val screenWidth: Int
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        SpacerInnerVertical(resize(30, screenWidth))
    }
}

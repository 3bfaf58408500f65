/*
 * Composable callback that registers a flex item through appendExpandSet. For items whose type is
 * 53, it also passes appendExpandSet to handlerFileGroups, so the entries that handlerFileGroups
 * reports are registered the same way.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.handler.base.handlerFileGroups
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeBaseTabPageComposeBaseTabPageInitVMExpandInitExpandSetClosure6x5x1x1x1(
    private val appendExpandSet: @Composable (ModelFlex?) -> Unit
) : @Composable (ModelFlex?) -> Unit {

    @Composable
    override fun invoke(
        flex: ModelFlex?
    ) {
        appendExpandSet(flex)

        // items of type 53 also register the items of their file groups
        if (flex?.type == 53) {
            flex.handlerFileGroups(
                appendExpandSet = {
                    appendExpandSet(it)
                }
            )
        }
    }
}

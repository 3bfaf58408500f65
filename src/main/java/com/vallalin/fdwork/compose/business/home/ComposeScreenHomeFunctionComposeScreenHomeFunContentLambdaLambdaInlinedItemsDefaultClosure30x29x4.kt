/*
 * Renders one lazy list entry from a list of ModelFlex. When the entry at the given index has a
 * non-empty children list, it draws a padded, surface-coloured card holding a title text and a
 * grid of those children. Otherwise it falls back to ComposeScreenHomeFunNoData. A remembered
 * boolean state is handed to a positioning callback object, and its value decides whether the
 * card's top corners are square or rounded.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import app.form.ComposeNavigator
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.compose.widget.function.ComposeHomepageGridFunctions
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize

class ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x4(
    private val items: List<ModelFlex>,
    private val paddingHCards: Dp,
    private val screenWidth: Int,
    private val vmNav: ComposeNavigator?,
    private val spanCnt: Int
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        items[index].let {
            // takeIf turns an empty list into null, so both null and empty children take the ?:
            // run branch below; also returns the list itself, never null, so a non-empty list
            // skips that branch.
            it.children?.takeIf { children -> children.isNotEmpty() }?.also { children ->
                val collapsed = remember { mutableStateOf(false) }
                // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart. When
                // collapsed is true, only the two top corners drop to 0.dp, and the bottom corners
                // keep commonCardRadii().
                val cardRadius = if (collapsed.value) 0.dp else commonCardRadii()
                // Padding comes before background in the chain, so the surface colour fills only
                // the area inside the horizontal padding.
                Column(
                    modifier = Modifier.fillMaxWidth(1f)
                        .padding(horizontal = paddingHCards)
                        .onGloballyPositioned(
                            remember { ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x2x2x1x1(collapsed) }
                        )
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(
                                cardRadius,
                                if (collapsed.value) 0.dp else commonCardRadii(),
                                commonCardRadii(),
                                commonCardRadii()
                            )
                        )
                ) {
                    // Gap of resize(10, screenWidth) above the title.
                    SpacerInnerVertical(resize(10, screenWidth))


                    // The card title is the entry's placeholderKey, inset by resize(15,
                    // screenWidth) on each side.
                    ComposeContentText(
                        text = it.placeholderKey,
                        modifier = Modifier
                            .padding(horizontal = resize(15, screenWidth))
                    )

                    // children here is the non-empty list from the check above, and vmNav may be
                    // null.
                    ComposeHomepageGridFunctions(vmNav, children, spanCnt)
                }
            } ?: run {
                // Reached only when children is null or empty.
                ComposeScreenHomeFunNoData(paddingHCards, screenWidth)
            }
        }
    }
}

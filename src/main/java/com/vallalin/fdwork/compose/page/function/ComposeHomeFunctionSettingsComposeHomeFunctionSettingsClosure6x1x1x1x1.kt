/*
 * Renders the common-use functions card inside a lazy list item. The card shows a header text,
 * then one of two views, switched by an animated slide: a drag-reorderable column of rows when the
 * common-use list has entries, or a no-data placeholder when it is empty. Reordering never writes
 * cacheCommonUse itself. The moved copy goes to onChange, which is also handed to every row, so
 * the caller decides how the state is updated.
 */
package com.vallalin.fdwork.compose.page.function

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import java.util.Collections
import sh.calvin.reorderable.ReorderableColumn

/**
 * context may be null and is only forwarded to each row.
 */
internal class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure6x1x1x1x1(
    private val cacheCommonUse: MutableState<List<ModelFlex>>,
    private val onChange: (List<ModelFlex>) -> Unit,
    private val context: Context?
) {

    /**
     * Reading cacheCommonUse.value during composition means a new list in that state redraws the
     * card and can flip it between the rows and the placeholder.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ComposeCommonCard {
            Column {
                ComposeContentSecondaryText(
                    modifier =
                        Modifier.padding(
                            horizontal = resize(15, 375),
                            vertical = resize(14, 375),
                        ),
                    text = "CommonFunctions",
                )

                AnimationSlideContent(
                    modifier = Modifier.fillMaxWidth(),
                    targetState = cacheCommonUse.value.isNotEmpty(),
                ) {
                    // it is the boolean given as targetState: true selects the reorderable rows,
                    // false the placeholder.
                    if (it) {
                        // The settle callback is rebuilt only when onChange changes, but it reads
                        // cacheCommonUse.value when it fires, so a drag always moves entries
                        // within the current list rather than the one seen when the callback was
                        // built.
                        ReorderableColumn(
                            list = cacheCommonUse.value,
                            onSettle =
                                remember(onChange) {
                                    { from: Int, to: Int ->
                                        // Move the dragged entry in a copy and hand it back
                                        val list = cacheCommonUse.value.toMutableList()
                                        // Example: on [A, B, C] with from 0 and to 2, removeAt(0)
                                        // returns A and leaves [B, C], then add(2, A) gives [B, C,
                                        // A].
                                        list.add(to, list.removeAt(from))
                                        // The full reordered list is passed on, not just the two
                                        // indices.
                                        onChange(list)
                                    }
                                }
                        ) { index, function, _ ->
                            key(function.code) {
                                // The key on function.code ties each row's composition state to
                                // its entry, so the state follows the entry as rows are reordered.
                                Column {
                                    // The first modifier makes the whole row draggable after a
                                    // long press, and the second marks a handle that starts a drag
                                    // at once; the row also gets the whole list and onChange.
                                    RowHomeFunctionSettings(
                                        Modifier.fillMaxWidth().longPressDraggableHandle(),
                                        Modifier.draggableHandle(),
                                        context,
                                        cacheCommonUse.value,
                                        function,
                                        true,
                                        onChange,
                                    )

                                    DashedDivider(
                                        modifier = Modifier.fillMaxWidth(),
                                        size = cacheCommonUse.value.size,
                                        index = index,
                                    )
                                }
                            }
                        }
                    } else {
                        // The placeholder is centred, with equal spacers above and below a no-data
                        // widget that takes 30% of the card's width.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            SpacerInnerVertical(resize(15, 375))

                            ComposeNoData(Modifier.fillMaxWidth(0.3f))

                            SpacerInnerVertical(resize(15, 375))
                        }
                    }
                }
            }
        }
    }
}

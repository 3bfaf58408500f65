/*
 * Draws one clickable sorting option: the field's description, plus a sort icon unless that
 * description equals keyReset. It observes the view model's sortOrder and sortField LiveData. When
 * sortField matches this item's fieldName, the text is highlighted and an ascending or descending
 * icon is chosen; otherwise a neutral icon is shown. A tap runs a click handler built from the
 * item, keyReset, view model, popup key and onDismiss. Sizes scale with screenWidth through
 * resize.
 */
package com.vallalin.fdwork.compose.popup

import constants.SortOrder

import app.usecase.SortingViewModel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.response.setting.FieldXX
import com.vallalin.fdwork.template.widget.resize

internal class SortingItemContent(
    private val screenWidth: Int,
    private val item: FieldXX,
    private val keyReset: String,
    private val vmSorting: SortingViewModel,
    private val currentPopupKey: String,
    private val onDismiss: () -> Unit,
    private val padding: Dp
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.resize(screenWidth))
                .clickable(
                    onClick = remember(item, keyReset, vmSorting, currentPopupKey, onDismiss) {
                        // The handler is rebuilt only when one of the five remember keys changes;
                        // padding and screenWidth are not keys because the handler does not take
                        // them.
                        ComposePopupSortingComposePopupSortingClosure3x1x1x1x1x1(item, keyReset, vmSorting, currentPopupKey, onDismiss)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both values are null until the LiveData emits, and a null sortAttr falls through to
            // the neutral icon.
            val sortAttr by vmSorting.sortOrder.observeAsState()
            val orders by vmSorting.sortField.observeAsState()
            SpacerInnerHorizontal(padding)

            ComposeTitleText(
                modifier = Modifier
                    .padding(vertical = 15.resize(screenWidth))
                    .weight(1f),
                text = item.description,
                // The field currently sorted by is highlighted
                color = if (orders == item.fieldName) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
            )

            // A row whose description equals keyReset gets no icon or inner spacer, only the
            // trailing spacer.
            if (item.description != keyReset) {
                SpacerInnerHorizontal(padding)

                Icon(
                    modifier = Modifier.size(12.resize(screenWidth)),
                    imageVector = ImageVector.vectorResource(
                        if (orders == item.fieldName) {
                            // Example: if sortField equals this item's fieldName and sortOrder is
                            // DESC, ic_sort_desc is shown; any other order value, null included,
                            // gives ic_sorting.
                            when (sortAttr) {
                                SortOrder.DESC -> R.drawable.ic_sort_desc
                                SortOrder.ASC -> R.drawable.ic_sort_asc
                                else -> R.drawable.ic_sorting
                            }
                        } else {
                            R.drawable.ic_sorting
                        }
                    ),
                    contentDescription = "rightSetting",
                    tint = Color.Unspecified
                )
            }

            // The trailing spacer keeps the same end padding whether or not the icon is drawn.
            SpacerInnerHorizontal(padding)
        }
    }
}

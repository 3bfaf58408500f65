/*
 * Shows the home-function settings screen as one full-screen lazy list: first a section built from
 * the common-use entries, then, when there are other functions, an "other" heading followed by one
 * card row per entry. The class is itself a composable lambda. Both MutableState values are read
 * inside invoke, so writing either one recomposes the list. The onChange callback and context are
 * passed unchanged to the leading section and to every row.
 */
package com.vallalin.fdwork.compose.page.function

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.template.widget.vMargin
import com.vallalin.fdwork.template.widget.vTopMargin

internal class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure6x1(
    private val onChange: (List<ModelFlex>) -> Unit,
    private val context: Context?,
    private val cacheCommonUseState: MutableState<List<ModelFlex>>,
    private val moreFunctionsState: MutableState<List<ModelFlex>>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = semiVMargin(), bottom = vMargin())
        ) {
            // The leading section gets the same common-use state, callback and context, and is
            // emitted as a single list item by calling it with that item's scope.
            ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure6x1x1x1x1(
                cacheCommonUseState,
                onChange,
                context
            ).let {
                item { it(this) }
            }

            // The heading is added only for a non-empty list, so with no other functions neither
            // the heading nor any rows appear.
            if (moreFunctionsState.value.isNotEmpty()) {
                item {
                    Text(
                        modifier = Modifier
                            .padding(vTopMargin())
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.other)
                    )
                }
            }

            moreFunctionsState.value
                .let {
                    // No keys are supplied, so items are identified by position; the inner
                    // lambda's it shadows the outer list and is the single entry for this row.
                    itemsIndexed(
                        items = it
                    ) { index, it ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            SpacerInnerHorizontal()

                            // weight(1f) lets the card fill the width between the two side
                            // spacers. For example, with three entries lastIndex is 2, so only the
                            // row at index 2 gets rounded bottom corners; with a single entry,
                            // index 0 is both first and last and is rounded.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(
                                        color = MaterialTheme.colorScheme.surface,
                                        // Only the last card gets rounded bottom corners
                                        shape = if (index == moreFunctionsState.value.lastIndex)
                                            RoundedCornerShape(
                                                bottomStart = commonCardRadii(),
                                                bottomEnd = commonCardRadii()
                                            )
                                        else
                                            RectangleShape
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The current common-use list is read here for every row, so any
                                // change to it recomposes all of these rows; isTypeRemove is fixed
                                // to false for this section.
                                RowHomeFunctionSettings(
                                    context = context,
                                    cacheCommonUse = cacheCommonUseState.value,
                                    data = it,
                                    isTypeRemove = false,
                                    onChange = onChange
                                )

                                // The divider receives the same list size and row index that were
                                // used to choose the card shape.
                                DashedDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    size = moreFunctionsState.value.size,
                                    index = index
                                )
                            }

                            SpacerInnerHorizontal()
                        }
                    }
                }
        }
    }
}

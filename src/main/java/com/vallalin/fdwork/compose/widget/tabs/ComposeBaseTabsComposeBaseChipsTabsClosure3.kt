/*
 * Draws a row of pill-shaped chip tabs, one for each entry in tabItems. For each entry it works
 * out a label from the saury map and stores a width in the shared sizeList under that entry's
 * index. It then draws the chip, with a highlighted background and text colour when tabIndex
 * equals that index. A click launches work on tabAnimateScope that first asks vmTabs to select the
 * entry's key and then animates pagerState to the same index. Tab positions and pager pages are
 * therefore taken to line up one to one.
 */
package com.vallalin.fdwork.compose.widget.tabs

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import app.usecase.TabsViewModel
import com.vallalin.fdwork.compose.handler.base.measureTextWidth
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.BasePageSlot

internal class ComposeBaseTabsComposeBaseChipsTabsClosure3(
    private val tabItems: State<List<ModelFlex>?>,
    private val sizeList: SnapshotStateMap<Int, Dp>,
    private val sauryKeyMap: HashMap<String, String>,
    private val context: Context,
    private val tabAnimateScope: CoroutineScope,
    private val vmTabs: TabsViewModel,
    private val pagerState: PagerState,
    private val tabIndex: State<Int?>,
    private val themeType: State<BasePageSlot?>,
    private val colorTabSelected: Color,
    private val colorTabUnSelected: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabItems.value?.forEachIndexed { index, it ->
            // Initialize width
            // First key whose saury value (or the key itself) is not empty
            val tabText = remember(it.placeholderKey, it.textKey) {
                // Each key is tried in order, and the raw key is used when the map gives null. For
                // example, if placeholderKey resolves to an empty string it is rejected and
                // textKey is tried; if neither qualifies, the label is empty. The result is cached
                // until either key changes, so a change to sauryKeyMap or context alone does not
                // refresh it.
                arrayOf(it.placeholderKey, it.textKey).firstNotNullOfOrNull { key ->
                    (sauryKeyMap.getSauryValue(context, key) ?: key)?.takeIf { value -> value.isNotEmpty() }
                }.orEmpty()
            }

            sizeList[index] = measureTextWidth(tabText, 28) - 20.resize()

            // The width kept for this index is the placeholder text measured at size 13, plus 20
            // scaled to a 375 design width, which matches the two 10-unit spacers inside the chip.
            sizeList[index] = measureTextWidth(it.placeholder.orEmpty(), 13) + 20.resize(375)

            // Initialize composable items
            Row {
                Row(
                    Modifier
                        .height(35.resize(375))
                        .background(
                            color = if (tabIndex.value == index) {
                                // Only the selected chip gets a primary fill. It comes from the
                                // page theme when one is set and from MaterialTheme otherwise;
                                // other chips use the surface colour.
                                if (themeType.value == null) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    themeType.value!!.primary
                                }
                            } else {
                                MaterialTheme.colorScheme.surface
                            },
                            shape = RoundedCornerShape(50)
                        )
                        .clickable {
                            // The list is read again at click time, and a tab whose key comes back
                            // null still scrolls the pager.
                            tabAnimateScope.launch {
                                // Update tab
                                tabItems.value?.get(index)?.let { flex ->
                                    vmTabs.tabKey(flex)?.let { key ->
                                        vmTabs.select(key, true)
                                    }
                                }

                                // Starts only after select returns, so the view model is updated
                                // before the pager animation begins.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SpacerInnerHorizontal(10.resize(375))

                    ComposeBaseText(
                        text = tabText,
                        fontSize = 13,
                        designWidth = 375,
                        textColor = if (tabIndex.value == index) colorTabSelected else colorTabUnSelected,
                        maxLines = 1,
                        trim = LineHeightStyle.Trim.None,
                        textStyle = TextStyle(fontWeight = FontWeight.Bold)
                    )

                    SpacerInnerHorizontal(10.resize(375))
                }

                // This spacer sits outside the chip background and gives the gap between chips.
                SpacerInnerHorizontal(10.resize(375))
            }
        }
    }
}

/*
 * Draws one Material tab per ModelFlex entry in a pager-backed tab row. The tab whose position
 * equals tabIndex counts as selected and gets W700 onSurface text, while the others use W200
 * onSecondary. A click first tells TabsViewModel which key was chosen and then animates the pager
 * to that page, both inside tabAnimateScope. Each label also writes a measured width into sizeList
 * under its position.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.compose.handler.base.measureTextWidth
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.usecase.TabsViewModel

internal class ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure3x1x1(
	private val data: List<ModelFlex>,
	private val screenWidth: Int,
	private val tabAnimateScope: CoroutineScope,
	private val vmTabs: TabsViewModel,
	private val pagerState: PagerState,
	private val tabIndex: State<Int?>,
	private val sizeList: SnapshotStateMap<Int, Dp>
) {
	@Composable
	operator fun invoke() {
		// The position in data serves as both the pager page and the sizeList key, so data order
		// must match the pager's page order.
		data.forEachIndexed { index, tabInfo ->
			Tab(
				selected = tabIndex.value == index,
				onClick = {
					tabAnimateScope.launch {
						// Runs before animateScrollToPage, so the chosen key is set before the
						// pager starts to move.
						vmTabs.selectTab(tabInfo.placeholderKey, true)
						pagerState.animateScrollToPage(index)
					}
				},
				modifier = Modifier.height(resize(39, screenWidth)),
				text = {
					// Remembers the label width so the indicator can be sized to it
					sizeList[index] = measureTextWidth(tabInfo.placeholder.orEmpty(), 13)
					Row(
						Modifier
							.padding(vertical = resize(5, screenWidth)),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.Bottom
					) {
						// Colour and weight are read from tabIndex, so a selection change restyles
						// every label.
						ComposeBaseText(
							text = tabInfo.placeholderKey,
							fontSize = 13,
							screenWidth = screenWidth,
							color = if(tabIndex.value != index) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurface,
							textStyle = TextStyle(
								fontWeight = if (tabIndex.value == index)
									FontWeight.W700
								else
									FontWeight.W200
							)
						)
					}
				},
				selectedContentColor = MaterialTheme.colorScheme.primary
			)
		}

	}
}

/*
 * Composes a search screen as a column-scope lambda in a fixed order. The caller's snack content
 * comes first, then a box holding a column with a search bar and the caller's content below it.
 * The search actions are layered over that column in the same box, and the caller's extras come
 * last. activeState drives whether the search bar is expanded, and both the input field and the
 * expanded-change handler use it. The query text, keyword and key-map values are passed to the
 * input field builder.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import java.util.HashMap

/**
 * The opt-in is needed because SearchBar and SearchBarColors are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeSearchComposeSearchInlinedComposeBaseSearchClosure(
	private val snackContent: @Composable ColumnScope.() -> Unit,
	private val extras: @Composable ColumnScope.() -> Unit,
	private val viewModel: BaseViewModel,
	private val vmNav: ComposeNavigator,
	private val modelFlex: ModelFlex?,
	private val singleSelection: Boolean,
	private val selectorActions: List<Any>?,
	private val onConfirm: (Any?) -> Unit,
	private val onDoAction: (Any?) -> Unit,
	private val activeState: MutableState<Boolean>,
	private val content: @Composable ColumnScope.() -> Unit,
	private val textQuery: String,
	private val keywordsQuery: String,
	private val sauryKeyMap: HashMap<String, Any?>,
	private val searchContent: @Composable ColumnScope.() -> Unit,
	private val startHidden: Lazy<Boolean>,
	private val textQueryState: MutableState<String>,
) : @Composable ColumnScope.() -> Unit {
	@Composable
	override fun invoke(scope: ColumnScope) {
		// Snack content is emitted before the box, so it sits above the search bar in the parent
		// column.
		snackContent(scope)
		// A Box stacks its children, so ComposeSearchActions is drawn over the column, anchored at
		// the top start.
		Box(
			modifier = Modifier,
			contentAlignment = Alignment.TopStart
		) {
			Column(
				modifier =
					Modifier
						.background(MaterialTheme.colorScheme.surface)
						.padding(horizontal = hMargin()),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				SearchBar(
					inputField = ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x1(
						textQuery,
						activeState,
						keywordsQuery,
						sauryKeyMap,
						textQueryState
					),
					expanded = activeState.value,
					onExpandedChange = remember(activeState) {
						// remember is keyed on activeState, so the same handler is kept across
						// recompositions until the state object itself is replaced.
						ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x2(activeState)
					},
					modifier = Modifier
						.fillMaxWidth()
						.padding(1.dp),
					colors = SearchBarColors(
						containerColor = MaterialTheme.colorScheme.background,
						dividerColor = MaterialTheme.colorScheme.onSurfaceVariant
					),
					tonalElevation = 0.dp,
					shadowElevation = 0.dp,
					windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
					content = ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x3(searchContent)
				)
				
				// Content below the search bar
				content()
			}
			
			// startHidden is a Lazy, so its value is computed on first composition and reused
			// after that.
			ComposeSearchActions(
				viewModel = viewModel,
				vmNav = vmNav,
				modelFlex = modelFlex,
				singleSelection = singleSelection,
				selectorActions = selectorActions,
				onConfirm = onConfirm,
				onDoAction = onDoAction,
				startHidden = startHidden.value
			)
		}
		// Extras are emitted after the box, so they follow the whole search area in the column.
		extras(scope)
	}
}

/*
 * Builds the column content of the selector bottom sheet: snackContent first, then a Box holding
 * the search area, the list content and an action row, then extras. Inside the Box, a padded
 * Column passes D5.a three things: a lambda rendering the search input field, a lambda that clears
 * activeDelegate, and searchContent. The Column then places content below that block.
 * ComposeSearchActions comes after the Column in the same Box, so it is layered above it at the
 * top start corner, and it gets the lazily built hide function as onDismiss.
 */
package com.vallalin.fdwork.compose.widget.base

import N.D5
import N.p5
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import form.navController
import kotlinx.coroutines.Job
import y.N_2

internal class ComposeBottomSheetSelectorContent(
    private val snackContent: @Composable ColumnScope.() -> Unit,
    private val extras: @Composable ColumnScope.() -> Unit,
    private val viewModel: BaseViewModel,
    private val vmNav: navController,
    private val modelFlex: ModelFlex,
    private val singleSelection: Boolean,
    private val selectorActions: List<String>,
    private val onConfirm: (Any?) -> Unit,
    private val onDoAction: (String) -> Unit,
    private val activeDelegate: MutableState<Boolean>,
    private val content: @Composable ColumnScope.() -> Unit,
    private val textQuery: String,
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<String, String?>,
    private val searchContent: @Composable ColumnScope.() -> Unit,
    private val startHiddenDelegate: Lazy<() -> Job>,
    private val textQueryDelegateInlined: MutableState<String>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Invoked with the caller's ColumnScope, so the snack content lays out in the same column,
        // above the Box.
        snackContent.invoke(scope)

        // The composable lambdas below capture these local copies; textQueryDelegateInlined is
        // read straight from the property.
        val viewModel = viewModel
        val vmNav = vmNav
        val modelFlex = modelFlex
        val singleSelection = singleSelection
        val selectorActions = selectorActions
        val onConfirm = onConfirm
        val onDoAction = onDoAction
        val activeDelegate = activeDelegate
        val content = content
        val textQuery = textQuery
        val keywordsQuery = keywordsQuery
        val sauryKeyMap = sauryKeyMap
        val searchContent = searchContent
        val startHiddenDelegate = startHiddenDelegate

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .background(LocalColorScheme.current.p)
                    .padding(horizontal = hMargin()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                D5.a(
                    {
                        // activeDelegate is shared with the next lambda, which sets it to false.
                        ComposeSearchInputField(
                            textQuery,
                            activeDelegate,
                            keywordsQuery,
                            sauryKeyMap,
                            textQueryDelegateInlined
                        )
                    },
                    { activeDelegate.value = false },
                    Modifier
                        .fillMaxWidth()
                        .padding(1.dp),
                    null,
                    p5(LocalColorScheme.current.n, LocalColorScheme.current.s),
                    0f,
                    0.dp,
                    N_2(0.dp, 0.dp, 0.dp, 0.dp)
                ) {
                    searchContent()
                }
                // content sits below the D5.a block in the same Column, so it shares its
                // background and horizontal margin.
                content()
            }

            // Reading startHiddenDelegate.value here creates the hide function during composition
            // if it does not exist yet.
            ComposeSearchActions(
                viewModel = viewModel,
                vmNav = vmNav,
                modelFlex = modelFlex,
                singleSelection = singleSelection,
                selectorActions = selectorActions,
                onConfirm = onConfirm,
                onDoAction = onDoAction,
                onDismiss = startHiddenDelegate.value
            )
        }

        // extras are added after the Box, at the bottom of the caller's column.
        extras.invoke(scope)
    }
}

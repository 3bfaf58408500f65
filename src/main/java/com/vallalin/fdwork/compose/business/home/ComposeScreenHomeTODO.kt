package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import com.vallalin.fdwork.compose.handler.home.fetchTodoList
import androidx.compose.material3.ExperimentalMaterial3Api
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import theme.AppTheme

@Preview
@Composable
fun ComposeScreenHomeTODO(
    vmNav: ComposeNavigator? = null,
    vmScaffold: BaseViewModel? = null,
    ) {
    AppTheme {
        Box(
            modifier = Modifier.fillMaxSize(fraction = 1f)
        ) {
            ComposeScreenHomeTODOList(vmNav = vmNav, vmScaffold = vmScaffold)
        }
    }
}

/**
 * Grid of TODO items shown on the home screen.
 *
 * @param vmNav The navigation view model handed to each item. Default is null.
 * @param vmScaffold The scaffold view model, also passed as parameter when resolving [repoViewModel]. Default is null.
 * @param repoViewModel The repository view model resolved through Koin, used to fetch the data.
 * @param spanCnt The number of grid columns.
 * @param screenWidth The width of the screen, used to scale the grid padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeScreenHomeTODOList(
    vmNav: ComposeNavigator? = null,
    vmScaffold: BaseViewModel? = null,
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    spanCnt: Int = 4,
    screenWidth: Int = 375,
) {

    val context = LocalContext.current

    // Bound to this composition and cancelled when the screen leaves it.
    val scopeTodo = rememberCoroutineScope()

    // Kept across recompositions; as a state list, clear and addAll make the grid recompose.
    val todoList = remember { mutableStateListOf<ModelFlex>() }

    // The padding scales with screenWidth, starting from a base of 7.
    val padding = resize(7, screenWidth)

    // Runs once when the composable enters composition and is not restarted on recomposition, so
    // the list is fetched once per entry.
    LaunchedEffect(Unit) {
        repoViewModel.fetchTodoList(context, scope = scopeTodo) { flexList ->

            val list = ArrayList<ModelFlex>()

            // keep only the children whose page type is 2, each with a random content value
            flexList.forEach { flex ->
                flex.children?.forEach { child ->
                    if (child.pageType == 2) {
                        // A fresh value in 0..100 inclusive is drawn on every fetch and written
                        // into the child itself.
                        child.content = (0..100).random()
                        list.add(child)
                    }
                }
            }

            // The whole list is replaced, in children order, so an empty result or null children
            // leave the grid empty.
            todoList.clear()
            todoList.addAll(list)
        }
    }

    ComposeCommonCard {
        LazyVerticalGrid(
                columns = GridCells.Fixed(spanCnt),
                modifier = Modifier
                        .fillMaxHeight(1f)
                        .fillMaxWidth(0.915f),
                contentPadding = PaddingValues(padding),
        ) {
            items(
                    count = todoList.size,
                    contentType = ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x4(
                            { _: Any? -> null },
                            todoList),
            ) { index ->
                ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x5(
                        todoList,
                        screenWidth,
                        vmNav,
                        vmScaffold,
                        context)
                        .invoke(this, index)
            }

        }
    }

}

/*
 * Builds three dashboard cards and the main tab that composes its own content holder. Each card
 * keeps a remembered FetchState that starts at FETCHING and shows its body through
 * ComposeFetchStateAnimBox. The box's refresh sets the state back to FETCHING, which triggers the
 * card's load again. Loading is driven by different code in each card: the common-use handler's
 * completion callback, a LaunchedEffect keyed on the state, or the week pager. All sizes are
 * scaled through resize against screenWidth, which defaults to 375.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.model.compose.ModelFlex
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import app.usecase.TabsViewModel
import com.vallalin.fdwork.compose.handler.home.handlerCommonUseFunction
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import state.FetchState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.calendar.ComposeWeekDaysPager
import com.vallalin.fdwork.template.widget.commonCardRadii
import java.util.Date

/** The `page/home/main` tab: the dashboard. */
@Composable
fun ComposeScreenHomeMain(vmNav: ComposeNavigator, vmScaffold: BaseViewModel) {
    // Builds the content holder from the two view models and invokes it at once, so the tab's
    // content is composed inside this call.
    ComposeScreenHomeMainContent(vmNav, vmScaffold)()
}

/**
 * The card's loading state and the function list reach the list-drawing closure together with the
 * limit, so the card itself draws only the frame and title.
 */
@OptIn(ExperimentalMaterial3Api::class)
/** The dashboard's "common functions" card: the user's common-use functions, at most [maxCnt]. */
@Composable
fun ComposeGroupHomeCommonUse(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    vmTabs: TabsViewModel = koinViewModel(),
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    maxCnt: Int = 8,
    screenWidth: Int = 375,
) {
    // Remembered so it survives recomposition; only onCompleted below moves it to COMPLETE, and
    // the closure gets a setter to move it elsewhere.
    val fetchState = remember { mutableStateOf(FetchState.FETCHING) }
    // Called on each composition of the card, and its result goes straight to the closure together
    // with the current state.
    val commonUseHomepageFunction = handlerCommonUseFunction(
        vmTabs, repoViewModel, commonUseCategory = true, onCompleted = { fetchState.value = FetchState.COMPLETE }
    )

    ComposeCommonCard(clickable = false) {
        Column(modifier = Modifier.padding(resize(15, screenWidth))) {
            ComposeBaseText(textKey = "CommonFunctions", fontSize = 17, screenWidth = screenWidth)
            SpacerInnerVertical()
            ComposeHomepageMainComposeGroupHomeCommonUseClosure4(
                fetchState.value, { fetchState.value = it }, commonUseHomepageFunction, screenWidth, vmNav, maxCnt
            )()
        }
    }
}

/**
 * Items are loaded by a LaunchedEffect that reruns whenever the fetch state changes, and each item
 * is drawn with a shared three-part ConstraintSet.
 */
@OptIn(ExperimentalMaterial3Api::class)
/** The dashboard's "waiting for my confirmation" card: a count per kind of record awaiting the user. */
@Composable
fun ComposeGroupHomeWaitConfirm(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    screenWidth: Int = 375,
) {
    val context = LocalContext.current
    val fetchState = remember { mutableStateOf(FetchState.FETCHING) }
    // A snapshot list, so each add or clear made by the loading block recomposes the row.
    val items = remember { mutableStateListOf<ModelFlex>() }
    val updateFetchState: (FetchState) -> Unit = { fetchState.value = it }
    // One array supplies both the set's references and the ids handed to each item, so the two
    // cannot drift apart; index 0 is the label, 1 the value and 2 the icon.
    val ids = remember { arrayOf("label", "value", "icon") }
    val itemSet = remember {
        ConstraintSet {
            val label = createRefFor(ids[0])
            val value = createRefFor(ids[1])
            val icon = createRefFor(ids[2])
            // The label sits top-left, the value goes under it, and the icon is centred vertically
            // to the right of the value.
            constrain(label) { top.linkTo(parent.top); start.linkTo(parent.start) }
            constrain(value) { top.linkTo(label.bottom); start.linkTo(parent.start) }
            constrain(icon) { centerVerticallyTo(parent); start.linkTo(value.end) }
        }
    }

    // The closure is the effect's block and the state value is its key, so any state change
    // cancels the running block and starts a new one. For example, refresh moves COMPLETE to
    // FETCHING and so restarts the load.
    LaunchedEffect(
        fetchState.value,
        ComposeHomepageMainComposeGroupHomeWaitConfirmClosure3x1x1(fetchState.value, repoViewModel, context, items, updateFetchState)
    )

    ComposeCommonCard(clickable = false) {
        Column(modifier = Modifier.padding(resize(15, screenWidth))) {
            ComposeBaseText(textKey = "WaitingForMyConfirmation", fontSize = 17, screenWidth = screenWidth)
            SpacerInnerVertical()
            // Setting FETCHING changes the LaunchedEffect key above, which is what makes refresh
            // reload.
            ComposeFetchStateAnimBox(state = fetchState.value, onClickRefresh = { updateFetchState(FetchState.FETCHING) }) {
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    items.forEach { model ->
                        ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x3(
                            itemSet, model, ids, screenWidth
                        )()
                    }
                }
            }
        }
    }
}

/**
 * The week pager owns loading: it reads and sets the fetch state and reports each picked date with
 * that day's statistics.
 */
@OptIn(ExperimentalMaterial3Api::class)
/** The dashboard's "working hours" card: the week strip and, for the selected day, its work-hour statistics two a row. */
@Composable
fun ComposeGroupHomeWorkHours(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    screenWidth: Int = 375,
    columnCount: Int = 2,
) {
    val fetchState = remember { mutableStateOf(FetchState.FETCHING) }
    // Starts at the current moment and is replaced by the pager's picked date; the click closure
    // reads it, so a statistic opens the day in view.
    val workDate = remember { mutableStateOf(Date()) }
    val gridStatistics = remember { mutableStateListOf<ModelFlex>() }
    // Gutter between the two cells of a row, applied to a cell's outer edge only (see the padding
    // below).
    val padding = resize(5, screenWidth)
    val gson: Gson = koinInject()

    ComposeCommonCard(clickable = false) {
        Column(modifier = Modifier.padding(resize(15, screenWidth))) {
            ComposeBaseText(textKey = "WorkingHours", fontSize = 17, screenWidth = screenWidth)
            SpacerInnerVertical()
            // On a date pick, the list is cleared and refilled rather than replaced, so the grid
            // keeps observing the same snapshot list.
            ComposeWeekDaysPager(
                calendarState = repoViewModel,
                columns = screenWidth,
                fetchState = fetchState.value,
                updateFetchState = { fetchState.value = it },
                updateSelectedDate = { date, list ->
                    workDate.value = date
                    gridStatistics.clear()
                    gridStatistics.addAll(list)
                },
            )
            SpacerInnerVertical()
            // Setting FETCHING passes back into the pager through its fetchState argument.
            ComposeFetchStateAnimBox(state = fetchState.value, onClickRefresh = { fetchState.value = FetchState.FETCHING }) {
                Column(verticalArrangement = Arrangement.spacedBy(resize(10, screenWidth))) {
                    // Splits the statistics into rows of columnCount; with 2 columns, 5 statistics
                    // give rows of 2, 2 and 1, and the last row holds one cell.
                    gridStatistics.chunked(columnCount).forEach { rowItems ->
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The index counts within the row. With 2 columns, index 0 gets start
                            // padding and index 1 gets end padding. Padding comes before
                            // background and clickable, so both the fill and the touch area are
                            // inset.
                            rowItems.forEachIndexed { index, flex ->
                                // A colour bar, the statistic's label and its value
                                Row(
                                    modifier = Modifier
                                        .width(resize(155, screenWidth))
                                        .height(resize(40, screenWidth))
                                        .padding(
                                            start = if (index % columnCount == 0) padding else 0.dp,
                                            end = if (index % columnCount == 1) padding else 0.dp,
                                        )
                                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(commonCardRadii()))
                                        .clickable(onClick = ComposeHomepageMainComposeGroupHomeWorkHoursClosure3x3x1x1x1x1x1(vmNav, gson, flex, workDate)),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Only the start corners are rounded, so the 4-wide bar
                                    // follows the cell's rounded left edge.
                                    Box(
                                        Modifier
                                            .width(resize(4, screenWidth))
                                            .height(resize(40, screenWidth))
                                            .background(
                                                MaterialTheme.colorScheme.primary,
                                                RoundedCornerShape(topStart = commonCardRadii(), bottomStart = commonCardRadii()),
                                            )
                                    )
                                    SpacerInnerHorizontal(resize(7, screenWidth))
                                    // Weight 1f gives the label all the width left over, which
                                    // pushes the bold value and the closing spacer to the cell's
                                    // end.
                                    ComposeBodyText(modifier = Modifier.weight(1f), text = flex.placeholderKey, fontSize = 12, screenWidth = screenWidth)
                                    ComposeBodyText(text = flex.content.toString(), fontSize = 13, screenWidth = screenWidth, fontWeight = FontWeight.Bold)
                                    SpacerInnerHorizontal(resize(10, screenWidth))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

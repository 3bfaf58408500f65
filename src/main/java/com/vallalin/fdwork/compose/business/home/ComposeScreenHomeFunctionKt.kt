/*
 * Builds the home screen's function card: a search field, a tab row over the function catalogue
 * and a horizontal pager below it, plus a group list that can filter functions and a card shown
 * when there is nothing to list. The card reads the tab list and the selected index from a
 * TabsViewModel as LiveData, and fills the tabs once through loadFunctionCatalogue while they are
 * still null. The search text sits in one remembered state that is handed to every pager page. The
 * group list either filters the children of every tab against a query or shows the groups of a
 * single tab, and keeps the result in a snapshot list that its LazyColumn reads.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.handler.home.loadFunctionCatalogue
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initPageKey
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.usecase.TabsViewModel
import com.vallalin.fdwork.template.base.abbreviateSearchText
import com.vallalin.fdwork.template.base.convertSearchText
import com.vallalin.fdwork.template.base.matchesRegex
import com.vallalin.fdwork.template.base.toMatchRegex
import org.koin.compose.viewmodel.koinViewModel
import theme.AppTheme

/**
 * 首页功能卡片，上方为功能页签，下方为分页内容
 * @param vmNav 导航VM
 * @param vmScaffold 脚手架VM
 * @param vmTabs 首页功能VM：页签为功能目录的各页签
 * @param screenWidth 屏幕宽度
 * @param horizontalPadding 页签区域的水平内边距
 * @param padding 传给分页内容的数值
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeHomepageFunctionCard(
    vmNav: ComposeNavigator? = null,
    vmScaffold: BaseViewModel? = null,
    vmTabs: TabsViewModel = koinViewModel(
        key = initPageKey(ModelConfigJson().apply { pageName = "homepageFunction" })
    ),
    screenWidth: Int = 375,
    horizontalPadding: Dp = 17.resize(screenWidth),
    padding: Int = 4
) {
    val context = LocalContext.current
    // Holds the search field's text. Null shows as an empty field, and the same state object is
    // passed to every pager page, so one query is seen by all pages.
    val functionKey = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Both values stay null until the view model's LiveData has a value, which is why every later
    // read falls back to 0 or an empty list.
    val tabIndex = vmTabs.selectedIndex.observeAsState()
    val tabItems = vmTabs.tabs.observeAsState()
    // Remembered across recompositions and handed only to the tab-row content, so whatever that
    // content puts in it survives a redraw.
    val tabMap = remember { mutableStateMapOf<Int, Dp>() }

    // The pager starts on the selected tab, or page 0 if none is selected yet. The page count
    // lambda reads the observed tab list, so the page count is 0 until the catalogue arrives and
    // then follows its size.
    val pagerState = rememberPagerState(initialPage = tabIndex.value ?: 0) {
        tabItems.value?.size ?: 0
    }

    // Re-runs its block each time the pager's current page changes, including after a swipe. The
    // block is given the pager state, the view model and the observed tabs.
    LaunchedEffect(
        pagerState.currentPage,
        ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure2x1(pagerState, vmTabs, tabItems)
    )

    // 功能目录：页签、分组、功能
    LaunchedEffect(Unit) {
        // The catalogue is loaded only while the view model holds no tabs. A view model instance
        // reused under the same page key therefore keeps its tabs and skips the reload.
        if (vmTabs.tabs.value == null) vmTabs.tabs.value = loadFunctionCatalogue(context)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        SpacerInnerVertical(5.resize(screenWidth))

        // 按名称查询功能
        OutlinedTextField(
            value = functionKey.value.orEmpty(),
            onValueChange = { functionKey.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
            placeholder = { ComposeContentSecondaryText(textKey = "PleaseEnter") },
            singleLine = true
        )

        SpacerInnerVertical(5.resize(screenWidth))

        val items = tabItems.value

        //多于一个页签时才显示页签栏
        if (!items.isNullOrEmpty() && items.size > 1) {
            // Uses the same horizontal padding as the search field and rounds only the top
            // corners, so the tab bar lines up above the pager.
            Column(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(topStart = commonCardRadii(), topEnd = commonCardRadii())
                    )
            ) {

                // The tab row reads the observed index, falling back to 0, so the highlighted tab
                // follows the view model.
                PrimaryScrollableTabRow(
                    selectedTabIndex = tabIndex.value ?: 0,
                    modifier = Modifier,
                    containerColor = Color.Transparent,
                    edgePadding = 0.dp,
                    divider = {},
                    tabs = {
                        ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure3x1x1(
                            items,
                            screenWidth,
                            coroutineScope,
                            vmTabs,
                            pagerState,
                            tabIndex,
                            tabMap
                        )()
                    }
                )

                BaseDivider(
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }
        }

        // Every page is built from the same inputs, including the shared query state, and only the
        // page number differs.
        HorizontalPager(
            state = pagerState,
            pageContent = { page ->
                ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure3x2(
                    vmNav,
                    vmTabs,
                    screenWidth,
                    padding,
                    functionKey
                )(this, page)
            }
        )
    }

}


/**
 * 首页功能分组列表
 * @param modifier 布局修改器
 * @param vmNav 导航VM
 * @param vmTabs 首页功能VM
 * @param listState 列表状态
 * @param contentPadding 列表内边距
 * @param screenWidth 屏幕宽度
 * @param queryText 查询文本，不为空时按文本筛选功能
 * @param spanCnt 每行功能数
 * @param pageIndex 指定的页签序号，为空时使用当前页签
 * */
@Composable
fun ComposeScreenHomeFunContent(
    modifier: Modifier = Modifier,
    vmNav: ComposeNavigator? = null,
    vmTabs: TabsViewModel = koinViewModel(
        key = initPageKey(ModelConfigJson().apply { pageName = "homepageFunction" })
    ),
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    screenWidth: Int = 375,
    queryText: String? = null,
    spanCnt: Int = 4,
    pageIndex: Int? = null
) {

    // Delegated reads, so any new tab list or index triggers recomposition and restarts the effect
    // below.
    val tabIndex by vmTabs.selectedIndex.observeAsState()
    val tabItems by vmTabs.tabs.observeAsState()

    val horizontalPadding = 17.resize(screenWidth)
    // Takes the groups of every tab, so a search covers the whole catalogue and not just the
    // visible tab. For example, tabs holding 2 and 3 groups give 5 groups here.
    val totalHomepageFunctionGroups = tabItems.orEmpty().flatMap { it.children.orEmpty() }
    // Written only by the effect and read by the LazyColumn, so the list redraws when the effect
    // swaps its contents.
    val currentGroups = remember { mutableStateListOf<ModelFlex>() }

    //有查询文本时按占位文本筛选各分组的子项，否则取当前页签下的分组
    LaunchedEffect(queryText, tabItems, tabIndex, pageIndex) {
        val groups = if (!queryText.isNullOrEmpty()) {
            // the query is plain text: a regex character in it stands for itself
            val queryText = Regex.escape(queryText)
            val result = ArrayList<ModelFlex>()
            for (flex in totalHomepageFunctionGroups) {
                // A child without a placeholder is matched on its placeholderKey instead.
                val children = flex.children?.filter { child ->
                    val placeholder = child.placeholder ?: child.placeholderKey
                    // The pattern wraps the query in ".*", so it matches anywhere in the text. The
                    // text is tried as it is, then through convertSearchText, then through
                    // abbreviateSearchText, and a hit in any one keeps the child.
                    matchesRegex(toMatchRegex(".*$queryText.*"), placeholder)
                            || matchesRegex(toMatchRegex(".*$queryText.*"), convertSearchText(placeholder))
                            || matchesRegex(toMatchRegex(".*$queryText.*"), abbreviateSearchText(placeholder))
                }?.toMutableList()
                // Groups left with no matching child are dropped from the search result.
                if (!children.isNullOrEmpty()) {
                    result.add(
                        ModelFlex().apply {
                            code = flex.code
                            placeholder = flex.placeholder
                            placeholderKey = flex.placeholderKey
                            this.children = children
                        }
                    )
                }
            }
            result
        } else {
            // The tab is chosen by pageIndex first, then the selected index, then 0. An index past
            // the end gives null; for example, pageIndex 2 with two tabs returns null.
            tabItems?.getOrNull(pageIndex ?: tabIndex ?: 0)?.children
        }

        // When groups is null, the previous contents of currentGroups are kept rather than
        // cleared.
        groups?.let { list ->
            currentGroups.clear()
            // Removes groups with no children, which matters for the tab branch because search
            // results are already non-empty.
            currentGroups.addAll(list.filter { !it.children.isNullOrEmpty() })
        }
    }

    // The caller's modifier is applied after fillMaxWidth, so it can add to that width rule or
    // override it.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().then(modifier),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(15.resize(screenWidth))
    ) {

        // Items are keyed by each group's placeholderKey, so rows keep their state when a filter
        // reorders or removes groups.
        items(
            count = currentGroups.size,
            key = ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x2(
                { group: Any? -> (group as ModelFlex).placeholderKey ?: "" },
                currentGroups
            ),
            contentType = ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x3(
                ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x1,
                currentGroups
            ),
            itemContent = { index ->
                ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x4(
                    currentGroups,
                    horizontalPadding,
                    screenWidth,
                    vmNav,
                    spanCnt
                )(this, index)
            }
        )

        //无数据时
        if (currentGroups.isEmpty()) {
            // The no-data card is added only when no groups are listed, so it takes the place of
            // the group rows.
            item { ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x3(horizontalPadding, screenWidth)(this) }
        }

        // This item is always added last, whether the list holds groups or only the no-data card.
        item { ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x4(screenWidth)(this) }
    }
}

/**
 * 首页功能无数据提示
 * @param horizontalPadding 水平内边距
 * @param screenWidth 屏幕宽度
 * */
@Composable
fun ComposeScreenHomeFunNoData(
    horizontalPadding: Dp,
    screenWidth: Int = 375,
) {
    //是否位于父布局顶部，是则去掉顶部圆角
    var canShow by remember { mutableStateOf(false) }

    // The position check runs before the background is drawn. canShow starts false, so the first
    // frame has rounded top corners; once layout reports y at or below 0 in the parent, the next
    // recomposition squares them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding)
            .onGloballyPositioned { coordinates ->
                canShow = coordinates.positionInParent().y <= 0f
            }
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(
                    topStart = if (canShow) 0.dp else commonCardRadii(),
                    topEnd = if (canShow) 0.dp else commonCardRadii(),
                    bottomStart = commonCardRadii(),
                    bottomEnd = commonCardRadii()
                )
            )
    ) {

        SpacerInnerVertical(30.resize(screenWidth))
        // The image is 61.8% of the card width and centred, with equal scaled space above and
        // below it.
        ComposeNoData(
            Modifier
                .fillMaxWidth(0.618f)
                .align(Alignment.CenterHorizontally)
        )
        SpacerInnerVertical(30.resize(screenWidth))

    }
}

/**
 * A preview that wraps the card in the app theme inside a full-size Box and uses the card's
 * defaults for the tab view model, size and padding.
 */
@Preview
@Composable
fun ComposeScreenHomeFunction(
    vmNav: ComposeNavigator? = null,
    vmScaffold: BaseViewModel? = null
) {
    AppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            ComposeHomepageFunctionCard(vmNav = vmNav, vmScaffold = vmScaffold)
        }
    }
}

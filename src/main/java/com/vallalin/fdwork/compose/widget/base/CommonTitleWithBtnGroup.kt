package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.usecase.FlexFormViewModel
import com.vallalin.fdwork.compose.widget.base.button.ComposeBtnGroup
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.semiVMargin
import state.FetchState

/**
 * A section title of the detail page: [label] above, the [title] (a text key) with its [subtitle] or [unit] in round
 * brackets and the [count] of its items, the buttons of [data] at its end and [extra] under it.
 */
@Composable
fun CommonTitleWithBtnGroup(
    modifier: Modifier = Modifier,
    label: String? = null,
    title: String? = null,
    subtitle: String? = null,
    unit: String? = null,
    count: Int? = null,
    semiVMargin: Dp = 0.dp,
    verticalPadding: Dp = semiVMargin,
    isHasPrev: Boolean = false,
    data: List<ModelGroupBtn>? = null,
    hMargin: Dp = hMargin(),
    extra: @Composable () -> Unit = {},
) {
    Column(modifier.fillMaxWidth().padding(horizontal = hMargin, vertical = verticalPadding)) {
        label?.let { ComposeContentSecondaryText(textKey = it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposeTitleText(
                modifier = Modifier.weight(1f),
                textKey = title,
                roundBracketTitle = subtitle ?: unit,
                count = count,
            )
            if (isHasPrev) Spacer(Modifier.padding(start = hMargin))
            ComposeBtnGroup(list = data)
        }
        extra()
    }
}

/**
 * The sticky title of a detail section (the group view [configJsonFlex].first) while the section is in [visibleSet];
 * gives the section's view (its first child, else the group) for its content, null when the section is hidden.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.composeSectionTitle(visibleSet: Set<String>?, configJsonFlex: Pair<ModelFlex, List<ModelFlex>>): ModelFlex? {
    val title = configJsonFlex.first
    val model = configJsonFlex.second.firstOrNull() ?: title
    if (visibleSet?.contains(title.keyPermission) != true) return null
    stickyHeader(key = initKeyStickyHeader(model)) {
        CommonTitleWithBtnGroup(
            modifier = Modifier.background(MaterialTheme.colorScheme.background.copy(0.7f)),
            title = title.keyTitle,
            unit = title.roundBracketTitle ?: title.placeholderSupplementKey,
            verticalPadding = semiVMargin(),
        )
    }
    return model
}

/** The expandable title of a renderer's section: its [listState] items counted, opened and closed by [vmExpand] */
@Composable
fun ComposeExpandTitleWithBtnGroup(
    title: String? = null,
    unit: String? = null,
    listState: List<*>? = null,
    vmExpand: FlexFormViewModel? = null,
    vmExpandState: State<Boolean?>? = null,
    showBtnRectMulti: Boolean = false,
    verticalPadding: Dp = 0.dp,
    isShowGroupBtnAnimation: Boolean = true,
) = ComposeExpandTitleWithBtnGroup(
    title = title,
    subtitle = unit,
    items = listState,
    vmExpand = vmExpand,
    expandState = vmExpandState,
    showExpandBtn = showBtnRectMulti,
    semiVMargin = verticalPadding,
)

/** The expandable title of a document group: its [fileList] counted, opened and closed by [selectionViewModel] */
@Composable
fun ComposeExpandTitleWithBtnGroup(
    modifier: Dp,
    icon: String? = null,
    title: String? = null,
    roundBracketTitle: String? = null,
    fileList: List<*>? = null,
    selectionViewModel: FlexFormViewModel? = null,
    isFormContentEnable: State<Boolean?>? = null,
) = ComposeExpandTitleWithBtnGroup(
    label = icon,
    title = title,
    subtitle = roundBracketTitle,
    items = fileList,
    vmExpand = selectionViewModel,
    expandState = isFormContentEnable,
    semiVMargin = modifier,
)

/** The expandable title of the audit progress, opened and closed by [show] */
@Composable
fun ComposeExpandTitleWithBtnGroup(
    displayTitle: String? = null,
    additionalTitle: String? = null,
    operations: List<*>? = null,
    show: FlexFormViewModel? = null,
    expanded: State<Boolean?>? = null,
    isSticky: Boolean = true,
    showDivider: Boolean = false,
    verticalMargin: Dp = 0.dp,
) = ComposeExpandTitleWithBtnGroup(
    title = displayTitle,
    subtitle = additionalTitle,
    items = operations,
    vmExpand = show,
    expandState = expanded,
    semiVMargin = verticalMargin,
)

/** The fetching title of the conflict results, its [content] fetching them and [extra] (the search entry) beside it */
@Composable
fun ComposeExpandFetchingTitleWithBtnGroup(
    vm: FlexFormViewModel,
    titleKey: String?,
    titleExtra: String?,
    urlPrefix: String?,
    isRefreshEnable: Boolean?,
    expanded: Boolean,
    content: @Composable () -> Unit,
    extra: @Composable () -> Unit,
) = ComposeExpandFetchingTitleWithBtnGroup(
    vmExpand = vm,
    title = titleKey,
    subtitle = titleExtra,
    key = urlPrefix,
    expanded = expanded,
    enabled = true,
    content = content,
    extra = extra,
)

/** [ComposeFetchStateAnimBox] by the names the renderer's sections call it with */
@Composable
fun ComposeFetchStateAnimBox(
    fetchState: FetchState,
    onRetry: () -> Unit,
    showLoading: Boolean = true,
    fillMaxSize: Boolean = false,
    isEmpty: Boolean = false,
    content: @Composable () -> Unit,
) = ComposeFetchStateAnimBox(state = fetchState, onClickRefresh = onRetry, useCard = true, content = content)

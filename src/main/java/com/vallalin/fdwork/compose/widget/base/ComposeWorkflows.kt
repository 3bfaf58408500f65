/*
 * Adds one workflows section to a lazy list: a sticky header whose title row drives loading, and a
 * content item below it. Both parts share the FlexFormViewModel stored under the expand key. The
 * header closure changes that model's state and the content closure receives the same instance.
 * The section appears only after the checks below pass.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import api.ApiService
import state.collectAsState
import app.usecase.FlexFormViewModel

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.composeWorkflows(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    visibleSet: HashSet<String>? = viewModel?.visible?.value as HashSet<String>?,
    item: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, *>? = null,
) {

    // Without a view model nothing is emitted, so neither the header nor the content item appears.
    if (viewModel == null) {
        return
    }

    // The first child stands for the section when there is one. With an empty child list,
    // item.first supplies the keys and workflowUrl.
    val flexRep = item.second.firstOrNull() ?: item.first
    val key = flexRep.initKeyExpand()
    // If no expand model is stored under this key, the whole section is skipped.
    val vmExpand = vmExpandSet?.get(key) as FlexFormViewModel? ?: return
    // Visibility is checked against the parent's keyPermission, not flexRep's. A null or empty set
    // hides the section.
    if (visibleSet.isNullOrEmpty() || item.first.keyPermission !in visibleSet) {
        return
    }

    stickyHeader(
        key = flexRep.initKeyStickyHeader()
    ) {
        // The scope is remembered with the header, so the fetch launched by the closure belongs to
        // this header's composition.
        val scopeData = rememberCoroutineScope()
        val api: ApiService = koinInject()
        val fetchState = vmExpand.fetchState2.collectAsState()
        val workflowUrl = flexRep.workflowUrl

        ComposeExpandFetchingTitleWithBtnGroup(
            vmExpand,
            item.first.keyTitle,
            item.first.roundBracketTitle,
            workflowUrl,
            content = ComposeWorkflowsComposeWorkflowsClosure1x1(
                workflowUrl,
                fetchState,
                scopeData,
                viewModel,
                api,
                vmExpand
            )
        )
    }

    item(
        key = flexRep.initKeyContent(),
        contentType = item.first.keyTitle,
        content = ComposeWorkflowsComposeWorkflowsClosure2(
            vmExpand,
            flexRep,
            viewModel,
            vmNav
        )
    )
}

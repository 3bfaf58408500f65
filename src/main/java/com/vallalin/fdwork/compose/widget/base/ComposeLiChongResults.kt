/*
 * Adds one section to a lazy list for an entry pair, and only when a view model is given, an
 * expand view model is registered for the entry's key, and the parent's permission key is in the
 * visible set. A sticky header shows the expand view model's fetch state through a title component
 * that gets two closures built from the service, scope and navigator, and one body item follows,
 * chosen by model type.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import util.collectState

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
fun LazyListScope.composeLiChongResults(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    visibleSet: HashSet<String>? = viewModel?.visible?.value as HashSet<String>?,
    item: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, FlexFormViewModel>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null
) {
    viewModel ?: return
    // Keys, title and URL come from the first child; the parent serves as the fallback and
    // supplies keyPermission and contentType.
    val firstModel = item.second.firstOrNull() ?: item.first
    val id = initKeyExpand(firstModel)
    // When no view model is registered under this key, nothing is added to the list.
    val vmExpand = vmExpandSet?.get(id) ?: return
    // A null or empty visible set hides the section as well.
    if (visibleSet.isNullOrEmpty() || item.first.keyPermission !in visibleSet) {
        return
    }
    val keyStickyHeader = initKeyStickyHeader(firstModel)
    stickyHeader(
        key = keyStickyHeader
    ) {
        val scope = rememberCoroutineScope()
        val service: ApiService = koinInject()
        val state = vmExpand.fetchState2.collectState()
        val url = firstModel.liChongUrl

        ComposeExpandFetchingTitleWithBtnGroup(
            vm = vmExpand,
            titleKey = firstModel.keyTitle,
            titleExtra = firstModel.roundBracketTitle,
            urlPrefix = url,
            isRefreshEnable = firstModel.type == 47,
            false,
            { ComposeLiChongResultsComposeLiChongResultsClosure1x1(url, state, scope, viewModel, service, vmExpand, firstModel).invoke() },
            { ComposeLiChongResultsComposeLiChongResultsClosure1x2(firstModel, service, viewModel, vmNav).invoke() }
        )
    }

    // Type 47 gets a static card and is also the only type whose header enables refresh; every
    // other type renders through the closure that receives the expand view model and navigator.
    if (firstModel.type == 47) {
        item(
            contentType = item.first.keyTitle
        ) {
            ComposeCommonCard(
                content = ComposeLiChongResultsComposeLiChongResultsClosure2x1(firstModel)
            )
        }
    } else {
        item(
            contentType = item.first.keyTitle
        ) { ComposeLiChongResultsComposeLiChongResultsClosure3(vmExpand, firstModel, viewModel, vmNav).invoke(this) }
    }
}

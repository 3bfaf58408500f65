/*
 * Switches a suspend block onto the Default dispatcher and runs a second function object built
 * from the same values. The class is itself the suspend function taking a CoroutineScope, so it
 * can be passed where a coroutine body of that type is expected.
 */
package com.vallalin.fdwork.compose.popup

import I3.p_2
import R.o1_2
import android.content.Context
import app.api.ApiService
import app.cache.ExpandStateMap
import app.cache.MutableItemList
import app.paging.RequestDispatcher
import app.usecase.SortingViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Holds thirteen values only so that invoke can hand them on, in the same order and unchanged, to
 * the next function object.
 */
internal class ComposePopupSortingComposePopupSortingAndAdvanceSearchClosure3x1x1(
    private val sortItems: MutableItemList,
    private val vmSorting: SortingViewModel,
    private val vmRepo: RequestDispatcher,
    private val context: Context,
    private val apiListDelegate: o1_2,
    private val tabTableSet: ExpandStateMap,
    private val currentTab: ModelFlex?,
    private val configJson: ModelConfigJson,
    private val keyReset: String,
    private val sauryKeyMap: HashMap<String, String>,
    private val flowState: ModelFlowStateList,
    private val gson: p_2,
    private val api: ApiService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends the caller until the Default-dispatcher block finishes, so the code
        // after this call's caller runs only after that work completes.
        withContext(
            Dispatchers.Default,
            ComposePopupSortingComposePopupSortingAndAdvanceSearchClosure3x1x1x1(
                sortItems,
                vmSorting,
                vmRepo,
                context,
                apiListDelegate,
                tabTableSet,
                currentTab,
                configJson,
                keyReset,
                sauryKeyMap,
                flowState,
                gson,
                api
            )
        )
    }
}

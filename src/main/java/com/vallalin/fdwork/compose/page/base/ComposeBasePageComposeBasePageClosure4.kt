/*
 * Shows the list bottom bar only when the current tab's process button type appears in one of the
 * two captured bar sets. The type comes from the tab's own config first and falls back to the page
 * config. The bar receives the current tab's page-list view model.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.usecase.TabsViewModel

internal class ComposeBasePageComposeBasePageClosure4(
    private val vmTabs: TabsViewModel,
    private val configJson: ModelConfigJson,
    private val bottomBarSet: SnapshotStateList<String>,
    private val batchBarSet: SnapshotStateList<String>,
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel,
    private val tabTableSet: SnapshotStateMap<String, ModelTabPage<*>>,
    private val inScaffold: Boolean,
    private val doSubmit: (ResponseAction) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val tabKey = vmTabs.currentTab.collectAsState()
        // Keyed on the config and the tab key. tabTableSet is a snapshot map read inside
        // derivedStateOf, so adding or replacing the tab's entry also updates the value. A missing
        // entry or a null per-tab type falls back to configJson.processBtnType.
        val processBtnType =
            remember(configJson, tabKey.value) {
                derivedStateOf {
                    // Try per-tab config first
                    tabTableSet[tabKey.value]?.configJson?.processBtnType
                        ?: configJson.processBtnType
                }
            }

        // Joins both sets into a new list on every recomposition. A null type never matches,
        // because both lists hold non-null strings.
        if (processBtnType.value in bottomBarSet + batchBarSet) {
            // Looked up by the current tab; null when that tab has no entry in tabTableSet.
            ComposeNormalListBottomBar(
                configJson,
                vmNav,
                vmScaffold,
                tabTableSet[vmTabs.currentTab.value]?.vmPageList,
                inScaffold,
                processBtnType.value,
                doSubmit,
            )
        }
    }
}

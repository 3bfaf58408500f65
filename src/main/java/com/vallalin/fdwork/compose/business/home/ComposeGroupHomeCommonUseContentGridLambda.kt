/*
 * Shows the common-use homepage functions as a composable lambda object: an empty list shows the
 * no-data placeholder, otherwise at most maxCnt entries go to the homepage grid along with the
 * navigator.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.compose.widget.function.ComposeHomepageGridFunctions
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

/** The common-use functions, at most [maxCnt], in a grid; the no-data image when there are none. */
internal class ComposeGroupHomeCommonUseContentGridLambda(
    internal val commonUseHomepageFunction: SnapshotStateList<ModelFlex>,
    internal val screenWidth: Int,
    internal val vmNav: ComposeNavigator,
    internal val maxCnt: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the snapshot list here ties this branch to its contents, so adding or clearing
        // items recomposes it.
        if (commonUseHomepageFunction.isEmpty()) {
            ComposeNoData(modifierImage = Modifier.size(resize(100, screenWidth)))
        } else {
            // take(maxCnt) keeps list order, so 10 items with maxCnt 8 give the first 8; a
            // negative maxCnt makes take throw.
            ComposeHomepageGridFunctions(vmNav, commonUseHomepageFunction.take(maxCnt).toMutableList())
        }
    }
}

package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.form.ComposeNavigator
import app.usecase.ConfigJsonFormModel
import app.usecase.SortingViewModel
import com.vallalin.fdwork.model.compose.ModelFlex

/** A keyword chip of the conflict pre-check: the name entered, keyed apart from the other chips */
fun preCheckKeyword(name: String, index: Int): ModelFlex = ModelFlex().apply {
    content = name
    keyPermission = "keywords$index"
}

/**
 * The conflict pre-check of a list page whose config uses it (usingPrecheck): the names entered are keyword chips;
 * the words of every chip (its confirmed selection, the words the server split it into, else the name itself) are
 * the list's "keywords" search param, and the list fetches again as they change; without any, it is empty.
 */
@Composable
fun ComposeSearchPreCheckFuzzy(
    vmNav: ComposeNavigator?,
    vmSorting: SortingViewModel?,
    vmPage: ConfigJsonFormModel?,
    keywordsSet: SnapshotStateList<ModelFlex>,
) {
    val publish: () -> Unit = {
        val words = keywordsSet.flatMap { keyword ->
            keyword.selectedList?.map { it.toString() } ?: listOf(keyword.content.toString())
        }.distinct()
        val params = HashMap(vmSorting?.sortParams?.value.orEmpty())
        if (words.isEmpty()) {
            params.remove("keywords")
            vmPage?.items?.clear()
        } else {
            params["keywords"] = words
        }
        vmSorting?.sortParams?.value = params
    }

    // a chip removed takes its words away
    LaunchedEffect(keywordsSet.size) { publish() }

    ComposeSearchPreCheckFuzzyKeywords(vmNav, keywordsSet) { publish() }
}

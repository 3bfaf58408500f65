/*
 * Holds the pieces of the language settings page. A suspend loader fills the language list and the
 * current language id, and the small closures draw the refresh indicator, pick a language and test
 * whether a row is current. The loader and the current-language test share defaultLanguageId: the
 * loader writes it and the test compares each row's id with it. The loader only works while
 * fetching is true, and it ends the refresh by setting the scaffold back to NORMAL.
 */
package com.vallalin.fdwork.compose.page.my

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.action.LocaleUtils
import app.state.RefreshState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the languages the app offers (`languages/languages.json` in the assets: maps with id, code,
 * displayName, isEnabled) while [fetching]; the current one ([context]'s saved language, else its locale)
 * becomes [defaultLanguageId].
 */
internal class ComposeLanguageSettingComposeLanguageSettingClosure5x1x1(
    private val context: Context,
    private val fetching: State<Boolean>,
    private val defaultLanguageId: MutableState<String?>,
    private val languages: SnapshotStateList<Map<String, Any?>>,
    private val vmScaffold: BaseViewModel,
    private val gson: Gson,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Run as a launched effect block; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // When no refresh is pending, a restart of the effect changes nothing, including the
        // refresh state.
        if (!fetching.value) return
        // Any failure, such as a missing asset or bad JSON, gives an empty list, which then clears
        // the shown languages and leaves no current id.
        val list = runCatching {
            context.assets.open("languages/languages.json").bufferedReader().use {
                gson.fromJson<List<Map<String, Any?>>>(it, object : TypeToken<List<Map<String, Any?>>>() {}.type)
            }
        }.getOrNull().orEmpty()
        // A language saved in user_config wins; otherwise the locale's tag, such as "en-US", is
        // used.
        val current = context.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("language", null)
            ?: LocaleUtils.resolveLocale(context).toLanguageTag()
        // An exact code match comes first, comparing the raw value. The fallback compares only the
        // string part before '-': a current "zh-TW" with no exact entry picks the first entry
        // whose code is "zh", "zh-CN" and so on.
        val selected = list.firstOrNull { getFieldValue(it, "code") == current }
            ?: list.firstOrNull { getFieldValue(it, "code")?.toString()?.substringBefore('-') == current.substringBefore('-') }
        // Null when nothing matches or the match has no id. While it is null, a row with no id
        // also counts as current in the IsDefault closure.
        defaultLanguageId.value = selected?.let { getFieldValue(it, "id")?.toString() }
        // Cleared and then refilled, so the list is replaced in full rather than merged.
        languages.clear()
        languages.addAll(list)
        // Reached on every path past the guard, even an empty load, so the pull indicator always
        // stops.
        vmScaffold.updateRefreshState(RefreshState.NORMAL)
    }
}

/** The pull-to-refresh indicator at the top centre. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun ComposeLanguageSettingComposeLanguageSettingClosure6x2(
    state: PullToRefreshState,
    fetching: State<Boolean>,
): @Composable BoxScope.() -> Unit = {
    PullToRefreshDefaults.Indicator(state = state, isRefreshing = fetching.value, modifier = Modifier.align(Alignment.TopCenter))
}

/** A tap on a language row picks it. */
internal fun ComposeLanguageSettingComposeLanguageSettingClosure6x3x1x1x1x1x1(
    checkChanged: (Map<String, Any?>) -> Unit,
    language: Map<String, Any?>,
): () -> Unit = { checkChanged(language) }

/** Ticking a language's check box picks it. */
internal fun ComposeLanguageSettingComposeLanguageSettingClosure6x3x1x1x1x2x1x1(
    checkChanged: (Map<String, Any?>) -> Unit,
    language: Map<String, Any?>,
): (Boolean) -> Unit = { checkChanged(language) }

/** Whether [language] is the current one. */
internal fun ComposeLanguageSettingComposeLanguageSettingIsDefaultClosure6x3x1x1x1x2x1(
    language: Map<String, Any?>,
    defaultLanguageId: MutableState<String?>,
): () -> Boolean = { getFieldValue(language, "id")?.toString() == defaultLanguageId.value }

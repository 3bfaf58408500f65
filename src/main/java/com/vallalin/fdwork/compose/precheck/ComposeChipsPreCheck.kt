/*
 * Renders a keyword field as a bordered, wrapping row of chips and keeps the chosen keyword, a
 * multi-keyword flag and a split flag in remembered state. The field's content, the config map and
 * the form view model's dismissed LiveData drive three launched effects. The first picks the
 * current keyword. The second starts an IO job with the keyword API, keyword and cache when split
 * mode is on. The third reports the cache, or else the lone keyword, through onChange whenever the
 * cache size changes. The chip content and the alert dialog read and write these same state
 * holders.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import api.ApiService as KeywordApi
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.form.ComposeNavigator as AppNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.usecase.FormViewModel as SpinnerViewModel
import theme.ThemeColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ComposeChipsPreCheck(
    viewModel: BaseViewModel? = null,
    navController: AppNavigator? = null,
    model: ModelFlex,
    formViewModel: SpinnerViewModel = koinViewModel(key = initKeySpinner(model)),
    expand: Boolean = true,
    readOnly: Boolean = false,
    clearIcon: () -> Unit = {},
    onChange: (List<String>) -> Unit = {},
) {
    // Used as the row's minimum height, and halved as the border's corner radius, so the outline's
    // corners are rounded by half that height.
    val cellSplits = resize(33, 375)

    val scopeKeywords = rememberCoroutineScope()

    val keywordRequestApi = koinInject<KeywordApi>()

    // Persistent data
    val keyword = remember { mutableStateOf<String?>(null) }
    // The observed value is null until the LiveData emits. The effects test == true and == false
    // explicitly, so null takes neither of those branches.
    val splitKeywords = formViewModel.dismissed.observeAsState()

    val dialogState = remember { mutableStateOf(ModelAlertDialog()) }

    val isMultipleKeywords = remember { mutableStateOf(false) }
    // Records that split mode was on, so a later switch to false clears the cache once and then
    // resets.
    val beforeSplit = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    // the keywords: the selector's item cache holds strings only here
    @Suppress("UNCHECKED_CAST")
    val formCache = formViewModel.dataCache as SnapshotStateList<String>

    // Re-runs whenever the field content or the split flag changes.
    LaunchedEffect(model.content, splitKeywords.value) {
        // Attempt to retrieve from get field (single keyword content getter)
        val firstKeywordFromConfig = {
            val keywords = viewModel?.configJsonMap?.get("keywords")
            val textKey = model.textKey
            if (keywords is MutableList<*> && textKey != null) {
                // A non-empty value read by textKey from the first configured keyword takes
                // precedence over the field content. A blank result falls back to null.
                keywords.firstOrNull()?.let { getFieldValue(it, textKey) }?.toString()?.takeIf { it.isNotEmpty() }
            } else {
                null
            }
        }

        when (val field = model.content) {
            is String -> keyword.value = firstKeywordFromConfig() ?: field
            is List<*> -> {
                if (splitKeywords.value == true) beforeSplit.value = true

                // With content ["a","b"] and no config value, a current keyword "b" is kept. A
                // current keyword "c" becomes "a". An empty list keeps the current keyword.
                keyword.value =
                    firstKeywordFromConfig() ?: field.firstOrNull { it == keyword.value }?.toString()
                        ?: (field.firstOrNull()?.toString() ?: keyword.value)

                // More than one keyword in the content stops the second effect from clearing the
                // cache when split mode is off.
                isMultipleKeywords.value = field.size > 1

                // Existing data does not support splitKeywords, reserve first value, then clear cache data
                if (splitKeywords.value == false && beforeSplit.value) {
                    formCache.clear()
                    beforeSplit.value = false
                }
            }
            // Null content clears the keyword. Content of any other type leaves it unchanged.
            null -> keyword.value = null
        }
    }

    // Used as method for data init in splitKeywords mode, if selectedItems is null.
    // Restore one value and clear other values in single data mode
    LaunchedEffect(key1 = splitKeywords.value) {
        if (splitKeywords.value == true) {
            // Runs only when the cache is empty or holds just the current keyword. For example,
            // ["x"] with keyword "x" qualifies, but ["x","y"] does not.
            if (formCache.isEmpty() || (formCache.size == 1 && formCache.firstOrNull() == keyword.value)) {
                scopeKeywords.launch(
                    Dispatchers.IO,
                    block = ComposeChipsPreCheckComposeChipsPreCheckClosure4x1x1(keywordRequestApi, keyword, formCache)
                )
            }
        } else if (!isMultipleKeywords.value) {
            // With split mode false or null and a single keyword, any cached entries are dropped.
            formCache.clear()
        }
    }

    // Used as method for data sync to form object, if formCache is null.
    LaunchedEffect(formCache.size) {
        (formCache.toList().takeIf { it.isNotEmpty() }
            ?: keyword.value?.let { listOf(it) })?.let(onChange)
    }

    // Passed to the chip content along with the shared state.
    val chipSpacing = resize(5, 375)

    Row(
        modifier = Modifier.border(BorderStroke(1.dp, ThemeColors.chipOutline), RoundedCornerShape(cellSplits / 2))
    ) {
        // Chips wrap onto new lines inside the padded border, and the row never gets shorter than
        // cellSplits.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = resize(15, 375))
                .sizeIn(minHeight = cellSplits),
            horizontalArrangement = Arrangement.spacedBy(resize(10, 375)),
            content = { ComposeChipsPreCheckComposeChipsPreCheckClosure6x1(
                expand,
                cellSplits,
                splitKeywords,
                formViewModel,
                formCache,
                readOnly,
                keyword,
                chipSpacing,
                focusManager,
                clearIcon,
                dialogState,
                isMultipleKeywords,
                navController
            ).invoke(this) }
        )
    }

    // Shows whatever dialog model the chip content last put into dialogState.
    ComposeAlertDialog(dialogState.value)
}

/*
 * Renders the keywords in a shared SnapshotStateList as a wrapping row of removable chips, shown
 * only while the list has entries. Each chip's clear action removes its own entry, and each
 * confirmed chip selection is written into that entry's selectedList before being forwarded to
 * onChange. A trailing delete button opens a confirmation dialog. Confirming clears focus, resets
 * the dialog, empties pendingCache on one FormViewModel per keyword and then empties the list,
 * which hides the whole block. The list is the only shared state, so every removal recomposes both
 * the row and the visibility check.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.spacerFlow
import app.form.ComposeNavigator
import org.koin.compose.viewmodel.koinViewModel
import app.usecase.FormViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ComposeSearchPreCheckFuzzyKeywords(
    vmNav: ComposeNavigator? = null,
    keywordsSet: SnapshotStateList<ModelFlex>,
    onChange: (List<String>) -> Unit = {},
) {
    // Visibility follows the list itself, so removing the last chip or confirming the delete
    // animates the whole block out.
    AnimatedVisibility(keywordsSet.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(horizontal = resize(17, 375)),
        ) {
            SpacerInnerVertical(resize(15, 375))

            val spacerFlow = spacerFlow()

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacerFlow),
                verticalArrangement = Arrangement.spacedBy(spacerFlow)
            ) {
                // The per-chip callbacks are remembered with the entry as a key, so each chip
                // keeps a stable lambda across recompositions and its clear action always targets
                // its own entry.
                keywordsSet.forEach { keywords ->

                    val onClick: () -> Unit = remember(keywordsSet, keywords) {
                        { removeKeyword(keywordsSet, keywords) }
                    }

                    // onChange is also a key, so a new callback from the caller produces a new
                    // lambda instead of a stale one.
                    val onChangeConfirmed: (List<String>) -> Unit = remember(keywords, onChange) {
                        { onSelectionConfirmed(keywords, onChange, it) }
                    }

                    ComposeChipsPreCheck(
                        navController = vmNav,
                        model = keywords,
                        clearIcon = onClick,
                        onChange = onChangeConfirmed
                    )
                }

                // The block keeps composing during its exit animation after the list empties, and
                // this check drops the button and dialog at that point.
                if (keywordsSet.isNotEmpty()) {
                    val chipsHeight = resize(33, 375)

                    // One selector view model per keyword, keyed by the keyword's spinner key
                    val vmSelectorSet = keywordsSet.map { koinViewModel<FormViewModel>(key = initKeySpinner(it)) }

                    // One dialog model lives across recompositions; showDeleteConfirmation mutates
                    // it and ComposeAlertDialog renders from it.
                    val modelDialog by remember { mutableStateOf(ModelAlertDialog()) }

                    // With the minimum interactive size unspecified, the IconButton can shrink to
                    // exactly chipsHeight instead of being padded up to the default touch target.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {

                        val focusManager = LocalFocusManager.current

                        IconButton(
                            onClick = remember(focusManager, vmSelectorSet, keywordsSet) {
                                { showDeleteConfirmation(modelDialog, focusManager, vmSelectorSet, keywordsSet) }
                            },
                            modifier = Modifier.size(chipsHeight),
                        ) { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) }

                        ComposeAlertDialog(modelDialog)
                    }
                }
            }

            SpacerInnerVertical(resize(5, 375))
        }
    }
}

/**
 * Removes the first entry equal to keywords; nothing changes if it is already gone.
 */
private fun removeKeyword(keywordsSet: SnapshotStateList<ModelFlex>, keywords: ModelFlex) {
    keywordsSet.remove(keywords)
}

/**
 * Stores the confirmed selection on [keywords] and passes it on to [onChange].
 */
private fun onSelectionConfirmed(
    keywords: ModelFlex,
    onChange: (List<String>) -> Unit,
    result: List<String>,
) {
    // selectedList receives a new mutable copy, while onChange gets the original result list.
    with(keywords) {
        selectedList = result.toMutableList()
        onChange(result)
    }
}

private fun showDeleteConfirmation(
    dialog: ModelAlertDialog,
    focusManager: FocusManager,
    vmSelectorSet: List<FormViewModel>,
    keywordsSet: SnapshotStateList<ModelFlex>,
) {
    // Inside run, this is the dialog, so the confirmation lambda captures the same model that it
    // later resets.
    dialog.run {
        keyTitle = "AreYouSure"
        keyContent = "Whether to delete the current information"
        openAlertDialog.value = true
        onConfirmation = { confirmDelete(focusManager, this, vmSelectorSet, keywordsSet) }
    }
}

private fun confirmDelete(
    focusManager: FocusManager,
    dialog: ModelAlertDialog,
    vmSelectorSet: List<FormViewModel>,
    keywordsSet: SnapshotStateList<ModelFlex>,
) {
    // Focus is cleared first, while the fields tied to the keywords are still composed.
    focusManager.clearFocus()
    dialog.reset()

    // vmSelectorSet was captured when the button was clicked, so these are the view models for the
    // keywords shown when the dialog opened.
    vmSelectorSet.forEach { it.pendingCache.clear() }
    keywordsSet.clear()
}

/*
 * Composable content that emits the keyword text under the first layout id. It then composes a
 * child closure under the unchecked theme color. The keyword here is nullable and the dialog state
 * holds a ModelAlertDialog. There is no content tracker, so composing this block does not
 * invalidate a measure policy.
 */
package com.vallalin.fdwork.compose.precheck

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.layoutId

import com.vallalin.fdwork.compose.widget.base.ComposeBodyText

import androidx.compose.material3.LocalContentColor
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import theme.ThemeColors

internal class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x6(
    private val ids: Array<String>,
    private val keywordDelegate: MutableState<String?>,
    private val focusManager: FocusManager,
    private val cacheKeywords: SnapshotStateList<String>,
    private val onDeleteAll: () -> Unit,
    private val modelDialogDelegate: MutableState<ModelAlertDialog>,
) : @Composable () -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // ids must not be empty; the keyword is read during composition, so changes to it
        // recompose this text.
        ComposeBodyText(
            modifier = Modifier.layoutId(ids[0]),
            text = keywordDelegate.value,
        )
        CompositionLocalProvider(
            LocalContentColor provides ThemeColors.uncheckedColor,
            content = { ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x2x1x1(
                ids,
                focusManager,
                cacheKeywords,
                onDeleteAll,
                modelDialogDelegate,
            ).invoke() },
        )
    }
}

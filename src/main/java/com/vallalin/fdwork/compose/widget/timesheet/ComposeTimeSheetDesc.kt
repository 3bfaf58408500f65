/*
 * Edits a time-sheet entry's narrative in place. The text field holds a local copy of the record's
 * value, and the confirm control is shown only while that copy differs from the record. The save
 * closure reports back through widgetFetchState: when it turns true, an effect writes the copy
 * into the record and hides the control again. The two small callback classes set that state from
 * the server's answer, or to false on failure. All three states are keyed on the record, so a new
 * record resets the text and both flags.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The narrative of the time-sheet entry on [viewModel] (its field [modelFlex]'s textKey), edited in place: the ✓
 * shows once it is changed and saves it (POST updatenarration, the body of ComposeTimeSheetDescClosure3x2).
 */
@Composable
fun ComposeTimeSheetDesc(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    modelFlex: ModelFlex,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val repo = rememberTimeSheetDispatcher(viewModel)
    val info = initInfoByViewModel(viewModel)
    // With no textKey on the field, the narrative is read and written under "narrative".
    val key = modelFlex.textKey ?: "narrative"
    // A record without an id gives an empty string, which is handed to the save closure as it is.
    val id = info.getFieldValue("id")?.toString().orEmpty()
    val narrative = remember(info) { mutableStateOf(info.getFieldValue(key)?.toString().orEmpty()) }
    val commitEnabled = remember(info) { mutableStateOf(false) }
    // true once the server has taken the narrative
    val widgetFetchState = remember(info) { mutableStateOf(false) }
    val scopeUpdateNarration = rememberCoroutineScope()

    // Setting widgetFetchState back to false at the end lets the next successful save fire this
    // effect again. The record takes the new text only after the server has accepted it.
    LaunchedEffect(widgetFetchState.value) {
        if (widgetFetchState.value) {
            info[key] = narrative.value
            commitEnabled.value = false
            widgetFetchState.value = false
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(resize(8, 375)),
    ) {
        // Each edit is compared with the value stored in the record, so typing the original text
        // back hides the confirm control again.
        OutlinedTextField(
            value = narrative.value,
            onValueChange = {
                narrative.value = it
                commitEnabled.value = it != info.getFieldValue(key)?.toString().orEmpty()
            },
            modifier = Modifier.weight(1f),
            label = { ComposeBodyText(text = modelFlex.text, textKey = modelFlex.keyTitle) },
        )
        AnimatedVisibility(
            visible = commitEnabled.value,
            content = {
                ComposeTimeSheetDescComposeTimeSheetDescClosure3x2(
                    narrative, scopeUpdateNarration, repo, context, id, focusManager, commitEnabled, widgetFetchState,
                ).invoke(this)
            },
        )
    }
}

/** The narrative saved: the server's answer, true when taken. */
internal class ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x1(
    private val widgetFetchState: MutableState<Boolean>,
) : suspend (CoroutineScope, Boolean) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, saved: Boolean) {
        // A false answer leaves the confirm control shown and the record unchanged.
        widgetFetchState.value = saved
    }
}

/** The narrative not saved: it stays to be saved again. */
internal class ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x2(
    private val widgetFetchState: MutableState<Boolean>,
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // The edited text stays in the field and the confirm control stays visible, ready for
        // another try.
        widgetFetchState.value = false
    }
}

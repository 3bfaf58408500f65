/*
 * Renders a keyword editor: a label row with a switch bound to the selector view model's dismissed
 * LiveData, followed by an editable chip list. Effects keyed on the model's tag and text key seed
 * the switch and the keyword cache from the parent's target state, but only when the parent is a
 * ConfigFormModel. Each effect hands its result to the main dispatcher through a closure object.
 * Switch toggles go back through dismissed, and chip edits go out through the model's update
 * callbacks.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.precheck.ComposeChipsPreCheck
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.splitToMutableSet
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.config.form.ConfigFormModel
import app.usecase.FormViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.viewmodel.koinViewModel

/**
 * ## A compose editable list adding of key-word items
 *
 * @param viewModel the parent [BaseViewModel] passed on to [ComposeChipsPreCheck]
 * */
@Composable
fun ComposeKeywordsAdd(
    viewModel: BaseViewModel?,
    modelFlex: ModelFlex,
    vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(modelFlex))
) {
    val switchHeight = resize(33, 375)

    val enabled = vmSelector.dismissed.observeAsState()

    // Any other parent type leaves request null, so neither seeding effect has a form state to
    // read from.
    val request = if (viewModel is ConfigFormModel) viewModel.targetState.observeAsState() else null

    val init = vmSelector.refreshing.observeAsState()

    // Read the initial switch state from the request map
    LaunchedEffect(modelFlex.tag) {
        // Any exception during lookup or parsing falls back to false. Only a string form equal to
        // "true", ignoring case, turns the switch on, so "TRUE" gives true while "yes" or a
        // missing tag gives false.
        val checked = runCatching {
            modelFlex.tag?.let { tag ->
                request?.value.findMapRecursive(tag)?.toString()?.toBoolean()
            }
        }.getOrNull() == true

        withContext(Dispatchers.Main, ComposeKeywordsAddComposeKeywordsAddClosure1x1x1(vmSelector, checked))
    }

    // Because this effect is keyed on the current dismissed value, it runs again each time the
    // switch changes. A null value skips the work.
    LaunchedEffect(modelFlex.tag, vmSelector.dismissed.value) {
        vmSelector.dismissed.value?.let { dismissed ->
            withContext(
                Dispatchers.Main,
                ComposeKeywordsAddComposeKeywordsAddClosure2x1x1x1(viewModel, modelFlex, dismissed)
            )
        }
    }

    val cacheKeywords = vmSelector.dataCache

    LaunchedEffect(modelFlex.textKey, init.value) {
        // Seeding from the form state happens only while refreshing is not true.
        if (init.value != true) {
            modelFlex.textKey?.let { textKey ->
                request?.value.findMapRecursive(textKey)?.let { result ->
                    cacheKeywords.clear()

                    // The cache is cleared first, so a repeated run does not duplicate entries.
                    // List items are converted with toString, so [1, "a"] becomes "1" and "a". Any
                    // other result type leaves the cache empty.
                    when (result) {
                        is List<*> -> cacheKeywords.addAll(result.map { it.toString() })
                        is String -> result.splitToMutableSet()?.let { cacheKeywords.addAll(it) }
                    }

                    modelFlex.content = cacheKeywords

                    withContext(Dispatchers.Main, ComposeKeywordsAddComposeKeywordsAddClosure3x1x2x2(vmSelector))
                }
            }
        }
    }

    LaunchedEffect(init.value, enabled.value) {
        // This runs only when no content has been set and refreshing is true.
        if (modelFlex.content == null && init.value == true) {
            withContext(Dispatchers.Main, ComposeKeywordsAddComposeKeywordsAddClosure4x1x1(vmSelector))
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        ComposeBodyText(
            textKey = modelFlex.placeholderKey ?: modelFlex.keyTitle,
            formatArgs = modelFlex.placeholderSupplementKey?.split(",")?.toTypedArray(),
        )

        SpacerInnerHorizontal(resize(13, 375))

        ComposeSwitcher(
            modifier = Modifier
                .height(switchHeight)
                .padding(vertical = resize(5, 375)),
            checked = enabled.value == true,
            firstValue = "EnableWordSegment",
            secondValue = "DisableWordSegment",
        ) {
            // Writing the new switch state here also restarts the dismissed-keyed effect above.
            vmSelector.dismissed.value = it
        }
    }

    // The clear icon sets dismissed to false, which also restarts the dismissed-keyed effect with
    // that value.
    ComposeChipsPreCheck(
        viewModel = viewModel,
        model = modelFlex,
        readOnly = false,
        // Clear the selected keywords and reset the form values
        clearIcon = {
            vmSelector.dismissed.value = false
            modelFlex.content = null
            modelFlex.updateFormArr?.invoke(ArrayList())
            modelFlex.updateFormStrArr?.invoke(ArrayList())
        },
        onChange = { result ->
            modelFlex.updateFormArr?.invoke(result.toMutableList())
            modelFlex.updateFormStrArr?.invoke(result.toMutableList())
        }
    )
}

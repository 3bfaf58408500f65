/*
 * Renders an attachment field for a form model: a title, a validation message when the rule fails,
 * an upload button unless the component type is "card", and one draggable document row per file.
 * Rows come from a snapshot state list that is rebuilt from model.content or model.selectedList
 * whenever the model instance changes. Each change in the list's size runs updateFileIds on the
 * main dispatcher, except once the upload button has set startUpload to true. A validation
 * failure, or focus landing on the file list, scrolls the list into view through a shared
 * BringIntoViewRequester.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalContext

import api.ApiService

import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.compose.list.ComposeDraggableBox
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.compose.widget.base.ComposeValidateText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import com.google.gson.Gson as JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * The resources map is injected through Koin under the qualifier "KOIN_KEYMAP" and is only used by
 * the validation text; scrollableState is passed on to the validation hook and to the upload
 * button.
 */
@Composable
public fun ComposeUploadFiles(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    api: ApiService = koinInject(),
    resources: HashMap<String, String> = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP")),
    scrollableState: Int = 0,
) {
    // Validate upload rule
    val hasError = rememberValidateError(model, scrollableState, viewModel, true, "PleaseUploadTheAttachment")

    // The context is captured here because LocalContext can only be read during composition, not
    // inside the row closures.
    val context = LocalContext.current

    // To dynamically bind the documents
    val files = remember { mutableStateListOf<MutableMap<String, Any?>>() }

    // Whether to determine it is a singly upload
    val singleUpload = remember { mutableStateOf(false) }

    // Whether to start file upload process
    val startUpload = remember { mutableStateOf(false) }
    // The focus requester and the bring-into-view requester are both attached to the file-list
    // Column below, so focus and validation scrolling act on the same node.
    val focusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Whether it is single upload
    LaunchedEffect(model.maxLength) {
        // A maxLength of 0 means no limit, so a single upload only happens when the limit is
        // exactly 1; for example 0 becomes Int.MAX_VALUE and gives false, 1 gives true and 3 gives
        // false.
        val maxLength = if (model.maxLength == 0) Int.MAX_VALUE else model.maxLength
        singleUpload.value = maxLength == 1
        // The flag is also written back onto the model, not only kept in local state.
        model.singleUpload = singleUpload.value
    }

    // Initialize the data source for documents list
    LaunchedEffect(model) {
        // The list is cleared first so that re-keying on a new model replaces the rows instead of
        // appending to them.
        files.clear()
        val selectList = model.selectedList
        // Content takes priority: a list contributes only its elements that are maps (a content of
        // one map and one string gives one row), a single map gives one row, and selectedList is
        // used only when content is neither.
        when (val any = model.content) {
            is MutableList<*> -> {
                any.filterIsInstance<MutableMap<String, Any?>>().forEach {
                    files.add(it)
                }
            }

            is MutableMap<*, *> -> {
                // The map is added by reference, so edits made through a row change the same
                // object that model.content holds.
                files.add(any as MutableMap<String, Any?>)
            }

            else -> {
                selectList?.filterIsInstance<MutableMap<String, Any?>>()?.forEach {
                    files.add(it)
                }
            }
        }
    }

    // Update the ids of the attached files on the main thread
    val updateFileIds: suspend () -> Unit = remember(model) {
        // The lambda is remembered per model, so rows keep the same instance across recompositions
        // until the model changes.
        suspend {
            withContext(
                Dispatchers.Main,
                ComposeUploadFilesComposeUploadFilesUpdateFileIdsClosure1x1x1(files, model, startUpload),
            )
        }
    }

    // Refresh the file ids whenever the number of files changes, unless an upload is running
    LaunchedEffect(files.size) {
        // This effect is keyed on the size only, so replacing a file without changing the count
        // does not refresh the ids.
        if (!startUpload.value) {
            updateFileIds()
        }
    }

    // Scroll the field into view when the validation fails
    LaunchedEffect(hasError) {
        if (hasError) {
            // The scroll is launched in the composition's scope because bringing the field into
            // view is a suspending call.
            coroutineScope.launch(block = ComposeUploadFilesComposeUploadFilesClosure4x1x1(bringIntoViewRequester))
        }
    }

    // Upload layout
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        SpacerInnerVertical(resize(5, 375))

        // Title
        ComposeTitleText(
            text = model.keyTitle ?: "Attachments",
            roundBracketTitle = model.roundBracketTitle ?: model.placeholderSupplementKey,
            isMustFill = model.required,
        )

        // Error message
        if (hasError) {
            ComposeValidateText(
                Modifier.padding(start = hMargin(), end = hMargin()),
                model,
                sauryKeyMap = resources,
            )
        }

        // "card" components hide the upload button, and their rows are also created disabled
        // below.
        if (model.componentType != "card") {
            // Upload Buttons
            SpacerInnerVertical(resize(10, 375))
            // The updateTrigger callback sets startUpload, which stops the size-driven id refresh
            // from running.
            ComposeUploadBtn(
                viewModel,
                model,
                files,
                singleUpload.value,
                scrollableState = scrollableState,
                updateTrigger = { startUpload.value = true },
            )
            SpacerInnerVertical(resize(5, 375))
        }

        // Files List
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent {
                    // Gaining focus anywhere in the list scrolls it into view, as a validation
                    // error does.
                    if (it.isFocused) {
                        coroutineScope.launch(
                            block = ComposeUploadFilesComposeUploadFilesClosure5x2x1x1(bringIntoViewRequester),
                        )
                    }
                },
            horizontalAlignment = Alignment.Start,
        ) {
            files.forEach { file ->
                // Enabled only for editable forms that are not shown as cards
                val enabled = remember { mutableStateOf(model.enabled && model.componentType != "card") }

                val bringIntoViewScope = rememberCoroutineScope()
                val jsonParser: JsonParser = koinInject()

                SpacerInnerVertical(resize(5, 375))
                // The same height is passed both to the row closure and to the draggable box, so
                // the two use one size.
                val size = resize(40, 375)
                // The content lambda receives the box's modifier and a reset listener and hands
                // the listener to ComposeDocument as resetPosition.
                ComposeDraggableBox(
                    Modifier.fillMaxWidth(),
                    { p0, p1 -> ComposeUploadFilesComposeUploadFilesClosure5x3x1x1(
                        size,
                        model,
                        file,
                        bringIntoViewScope,
                        jsonParser,
                        api,
                        viewModel,
                        context,
                        files,
                        enabled,
                    ).invoke(p0, p1) },
                    { modifier, resetListener ->
                        ComposeDocument(
                            Modifier.then(modifier).background(MaterialTheme.colorScheme.background),
                            file,
                            model,
                            viewModel = viewModel,
                            makeItem = true,
                            resetPosition = resetListener,
                            updateFileIds = updateFileIds,
                        )
                    },
                    size,
                    enabled.value,
                )

                SpacerInnerVertical(resize(5, 375))
            }
        }
    }

    // This spacer sits after the outer Column, so it is placed by the caller's layout rather than
    // inside the field.
    SpacerInnerVertical(resize(5, 375))
}

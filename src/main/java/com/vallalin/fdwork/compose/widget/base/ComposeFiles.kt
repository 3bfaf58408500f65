/*
 * Adds an attachments section to a LazyList. It gathers file maps, either given directly or built
 * from mapInfo, and keeps those matching the model's filter rules. It then emits a sticky header
 * with a selectable title bar and, when the section is expanded, one card per file. Both header
 * and items draw only while the view model's visible set contains keyPermission. The expand view
 * model and expand flag are looked up by the same key in two snapshot maps.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.vallalin.fdwork.compose.anim.AnimationBox
import com.vallalin.fdwork.compose.widget.files.ComposeDocument
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.initFileModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson as JsonParser
import app.usecase.FlexFormViewModel

@OptIn(ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
fun LazyListScope.composeFiles(
    viewModel: BaseViewModel? = null,
    fileModel: ModelFlex? = null,
    fileGroupChildModel: ModelFlex? = fileModel,
    gson: JsonParser,
    textKey: String = (fileGroupChildModel ?: fileModel)?.keyTitle ?: "Attachments",
    roundBracketTitle: String? = null,
    files: MutableList<Map<String, Any>>? = null,
    mapInfo: HashMap<String, Any>? = null,
    keyPermission: String = "attachments",
    vmExpandSet: SnapshotStateMap<String, FlexFormViewModel>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null
) {
    if (viewModel == null) return

    // Only rules whose type is "filter" take part. A null fileModel makes rules null, which keeps
    // every file.
    val rules = fileModel?.modelRules?.filter { it.type == "filter" }

    // Keep the files matching at least one "filter" rule, or all files when there are no such rules
    val currentFiles = (files ?: initFileModelFlex(mapInfo, keyPermission, gson))?.filter {

        rules.isNullOrEmpty() || rules.firstOrNull { rule ->
            val condition = rule.condition
            if (condition != null) {
                // Each {"field":"value"} pair in the condition, with optional quotes around the
                // value, becomes a check that the file's field as a string equals value, and all
                // pairs must hold. Example: {"kind":"pdf"}{"size":"3"} keeps a file only if kind
                // is "pdf" and size prints as "3". A condition with no pairs folds to true.
                Regex(pattern = "\\{\"(\\w+)\":\"?(\\w+)\"?\\}")
                    .findAll(condition)
                    .map { match -> match.groupValues }
                    .toMutableList()
                    .fold(true) { value1, element ->
                        value1 && (getFieldValue(it, element[1])?.toString() == element[2])
                    }
            } else {
                // A filter rule without a condition matches every file, so its presence alone
                // keeps all files.
                true
            }
        } != null
    }?.toMutableList()

    val keyExpand = initKeyExpand(fileGroupChildModel ?: fileModel)
    // Both lookups use keyExpand. If either map is null or lacks the key, the function returns
    // before adding any header or items.
    val expandViewModel = vmExpandSet?.get(keyExpand) ?: return
    val state = vmExpandState?.get(keyExpand) ?: return

    stickyHeader(
        key = initKeyStickyHeader(fileGroupChildModel ?: fileModel)
    ) {
        val cons = viewModel.visible.collectAsState().value

        // The sticky header item is emitted even when this check fails. It then simply draws
        // nothing.
        if (cons?.contains(keyPermission) == true && currentFiles.isNullOrEmpty().not()) {
            val isSelectionMode = expandViewModel.isSelectionMode.collectAsState()
            ComposeExpandTitleWithBtnGroup(
                modifier = semiVMargin(),
                icon = (fileGroupChildModel ?: fileModel)?.placeholder,
                title = textKey,
                roundBracketTitle = roundBracketTitle
                    ?: fileGroupChildModel?.roundBracketTitle?.takeIf { it.isNotEmpty() },
                fileList = currentFiles,
                selectionViewModel = expandViewModel,
                isFormContentEnable = isSelectionMode
            )
        }
    }

    // state is the expand flag: a collapsed section keeps its header but emits no file items.
    if (state.not() || currentFiles == null)
        return

    currentFiles.map { file ->
        item(contentType = "file") {
            val cons = viewModel.visible.collectAsState().value

            // The permission is checked per item, so files vanish without leaving the list
            // structure if visible later drops keyPermission.
            if (cons?.contains(keyPermission) == true) {
                AnimationBox {
                    ComposeCommonCard {
                        // editable = false shows each attachment read-only, and
                        // fileGroupChildModel rather than fileModel is passed as its model.
                        ComposeDocument(
                            file = file,
                            fileModel = fileGroupChildModel,
                            viewModel = viewModel,
                            editable = false
                        )
                    }
                }
            }
        }
    }
}

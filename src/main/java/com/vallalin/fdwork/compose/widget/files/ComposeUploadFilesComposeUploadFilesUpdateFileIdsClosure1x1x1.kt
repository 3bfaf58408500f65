/*
 * Publishes the current file list to the form model: it builds an ID string for each file and
 * passes the IDs, as a list and as one joined string, to the model's optional callbacks, together
 * with a copy of the file maps.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue

import kotlinx.coroutines.CoroutineScope

/**
 * Updates the form model with the current list of file IDs and the files themselves.
 */
internal class ComposeUploadFilesComposeUploadFilesUpdateFileIdsClosure1x1x1(
    private val files: SnapshotStateList<MutableMap<String, Any?>>,
    private val model: ModelFlex,
    private val startUpload: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each file uses the field named by a non-empty `relatedIdKey` and falls back to "id" when
     * that value is null. Files with neither field are left out.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // ID extraction logic
        val idList = files.mapNotNull { fileItem ->
            model.relatedIdKey?.takeIf { it.isNotEmpty() }?.let { key ->
                getFieldValue(fileItem, key)?.toString()
            } ?: getFieldValue(fileItem, "id")?.toString()
        }
        model.updateFormStrArr?.invoke(idList.toMutableList())
        // For example, ["3","7"] becomes "3,7", and an empty list gives "".
        model.updateFormStrIds?.invoke(idList.joinToString(",") { it })
        model.updateFormArr?.invoke(files.toMutableList())
        model.selectedList = files.toMutableList()
        // The flag is cleared only after every model update has been made.
        startUpload.value = false
    }
}

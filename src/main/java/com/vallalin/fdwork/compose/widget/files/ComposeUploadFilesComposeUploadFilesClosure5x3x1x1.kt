/*
 * Draws the row for one uploaded file and its delete button as a composable function object that
 * takes a caller modifier and a reset callback. The row fills the width, and its start holds a box
 * of fixed width `widthDelete` with an error-coloured card shape and a delete icon. A click on the
 * box first calls the reset callback. It then acts only while the shared `enabled` flag is true:
 * the file map is dropped from the shared `files` list at once when the model has no `apiDelete`.
 * Otherwise the flag is cleared and a server delete closure is launched on `scopeDelete`.
 */
package com.vallalin.fdwork.compose.widget.files

import api.ApiService

import com.google.gson.Gson as p_2

import androidx.compose.material3.LocalMinimumInteractiveComponentSize


import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.shape.shapeCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row of an uploaded file with a delete button at its end.
 */
internal class ComposeUploadFilesComposeUploadFilesClosure5x3x1x1(
    private val widthDelete: Dp,
    private val model: ModelFlex,
    private val file: Map<String, Any?>,
    private val scopeDelete: CoroutineScope,
    private val gson: p_2,
    private val api: ApiService,
    private val viewModel: BaseViewModel?,
    private val context: Context,
    private val files: SnapshotStateList<MutableMap<String, Any?>>,
    private val enabled: MutableState<Boolean>
) : @Composable (Modifier, () -> Unit) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier, resetListener: () -> Unit) {
        // The caller's modifier is chained after the row's own size and background, so anything it
        // adds is applied last.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = resize(60, 375))
                .background(MaterialTheme.colorScheme.background)
                .then(modifier)
        ) {
            // Setting the minimum interactive size to unspecified stops Material components inside
            // from being enlarged to the minimum touch-target size, so the box keeps exactly
            // `widthDelete`.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                Box(
                    modifier = Modifier
                        .heightIn(min = resize(60, 375))
                        .width(widthDelete)
                        .background(MaterialTheme.colorScheme.errorContainer, shapeCard())
                        .clickable {
                            // The reset callback runs on every click, even when deleting is
                            // disabled or a delete is already running.
                            resetListener()
                            // While `enabled` is false, for example during a server delete, a
                            // click does nothing beyond the reset.
                            if (enabled.value) {
                                // Without `apiDelete`, the map is removed from the snapshot list
                                // by equality, and readers of `files` recompose.
                                if (model.apiDelete == null) {
                                    // Nothing to delete on the server, drop the file locally
                                    files.remove(file)
                                } else {
                                    // The flag is cleared before the launch, so a second click
                                    // that arrives before the coroutine starts is ignored.
                                    enabled.value = false
                                    // The delete closure runs on the IO dispatcher and gets the
                                    // same `enabled` and `files` states, so the click handler
                                    // returns at once.
                                    scopeDelete.launch(
                                        Dispatchers.IO,
                                        block = ComposeUploadFilesComposeUploadFilesClosure5x3x1x1x1x1x1x1x1(
                                            model,
                                            file,
                                            api,
                                            gson,
                                            enabled,
                                            files,
                                            viewModel,
                                            context
                                        )
                                    )
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_delete),
                        contentDescription = "delete",
                        modifier = Modifier.size(resize(12, 375)),
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}

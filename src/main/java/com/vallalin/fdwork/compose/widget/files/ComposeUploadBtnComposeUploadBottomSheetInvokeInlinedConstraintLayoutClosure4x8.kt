/*
 * Draws the same icon-and-label grid as the content without a tracker, but first writes the shared
 * contentTracker. A measure policy that reads that state is then asked to remeasure whenever this
 * content recomposes. Each entry becomes a column with a layoutId, so it can be positioned by
 * constraints.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x8(
    private val contentTracker: MutableState<Unit>,
    private val gridFunctions: SnapshotStateList<ModelFlex>,
    private val getId: (ModelFlex) -> String,
    private val onHidden: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke()  {
        // Writing Unit only counts as a change if the state was created with a policy that never
        // treats two values as equal. Otherwise readers such as the measure policy are not
        // invalidated.
        contentTracker.value = Unit
        // Iterating the snapshot list here subscribes this content to changes in that list.
        gridFunctions.forEach { model ->
            Column(
                modifier = Modifier
                    .layoutId(getId(model))
                    .clickable(
                        onClick = remember(model, onHidden) {
                            // Because this handler is remembered with model and onHidden as keys,
                            // recomposition keeps the same instance until either key changes.
                            ComposeUploadBtnComposeUploadBottomSheetClosure4x1x1x1x1(
                                model,
                                onHidden
                            )
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null iconRes falls back to the default upload drawable.
                Icon(
                    modifier = Modifier.size(resize(40, 375)),
                    imageVector = ImageVector.vectorResource(
                        id = model.iconRes ?: AppResources.drawable.ic_upload_doc
                    ),
                    contentDescription = "uploadIcon",
                    tint = MaterialTheme.colorScheme.primary
                )
                // The entry's placeholderKey is shown under the icon.
                ComposeBodyText(
                    text = model.placeholderKey
                )
            }
        }
    }
}

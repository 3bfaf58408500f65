package com.vallalin.fdwork.compose.widget.files

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import app.model.nav.Icon
import material3.MaterialTheme
import snapshots.SnapshotStateList

class ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x6(
    private val gridFunctions: SnapshotStateList<ModelFlex>,
    private val getId: (ModelFlex) -> String,
    private val onHidden: () -> Unit
) : (@Composable () -> Unit) {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke()  {
        gridFunctions.forEach { model ->
            Column(
                modifier = Modifier
                    .layoutId(getId(model))
                    .clickable(
                        onClick = remember(model, onHidden) {
                            ComposeUploadBtnComposeUploadBottomSheetClosure4x1x1x1x1(
                                model,
                                onHidden
                            )
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    modifier = d_2.r(Modifier, resize(40, 375)),
                    imageVector = ImageVector.vectorResource(
                        id = model.iconRes ?: AppResources.drawable.ic_upload_doc
                    ),
                    contentDescription = "uploadIcon",
                    tint = MaterialTheme.colorScheme.primary
                )
                ComposeBodyText(
                    text = model.placeholderKey
                )
            }
        }
    }
}

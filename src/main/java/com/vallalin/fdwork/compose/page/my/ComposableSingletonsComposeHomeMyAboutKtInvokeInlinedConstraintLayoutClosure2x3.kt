/*
 * Composable body for the About constraint layout, emitting three children tagged with ids[0],
 * ids[1] and ids[2] so the constraint set can place them: a square logo tile, a version label and
 * a non-clickable card holding the item list. The Context supplies the brand colour, and the list
 * is shared with the row composables.
 */
package com.vallalin.fdwork.compose.page.my

import app.model.nav.LocalColorScheme
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

/**
 * 约束布局内容：Logo、版本号与列表卡片，分别对应 [ids] 中的三个布局 id。
 */
class ComposableSingletonsComposeHomeMyAboutKtInvokeInlinedConstraintLayoutClosure2x3(
    private val ids: Array<String>,
    private val context: Context,
    private val list: SnapshotStateList<ModelFlex>,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // ids must hold at least three entries, otherwise indexing throws.
        Box(
            modifier = Modifier.layoutId(ids[0])
                .size(resize(110, 375))
                .background(
                    Color(context.getColor(R.color.theme_fangda)),
                    RoundedCornerShape(resize(4, 375)),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // fillMaxWidth plus aspectRatio(1f) makes the icon a square as wide as the tile.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_launcher_foreground),
                contentDescription = "logo",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                tint = LocalColorScheme.current.onPrimary,
            )
        }
        // The version text is a fixed literal, not read from build info.
        ComposeContentSecondaryText(Modifier.layoutId(ids[1]), text = "1.0.179")
        ComposeCommonCard(Modifier.layoutId(ids[2]), clickable = false) {
            // A new content object is built and invoked directly on each recomposition; it reads
            // the same snapshot list.
            ComposeHomeMyAboutListContent(list)()
        }
    }
}

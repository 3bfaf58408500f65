/*
 * Renders the About list as a column of rows, one per ModelFlex, each showing the item's
 * placeholderKey text and a trailing more icon, followed by a dashed divider. Rows are clickable
 * but wired to a no-op callback. Reading the snapshot list inside composition means adding or
 * clearing items recomposes the column.
 */
package com.vallalin.fdwork.compose.page.my

import app.model.nav.LocalColorScheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

// 每项一行：标题 + 更多图标，行与行之间以虚线分隔。
internal class ComposeHomeMyAboutItemRows(
    private val list: SnapshotStateList<ModelFlex>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier,
        ) {
            // An empty list renders an empty Column with no dividers.
            list.forEachIndexed { index, item: ModelFlex ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ComposeHomeMyAboutNoOpAction),
                ) {
                    // Matches the trailing spacer so text and icon sit at equal insets from the
                    // row edges.
                    SpacerInnerHorizontal(resize(15, 375))
                    ComposeBodyText(
                        Modifier
                            .weight(1f)
                            .padding(vertical = resize(20, 375)),
                        text = item.placeholderKey,
                    )
                    SpacerInnerHorizontal()
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_more),
                        contentDescription = "homeMore",
                        modifier = Modifier
                            .size(resize(15, 375)),
                        tint = LocalColorScheme.current.onSecondary,
                    )
                    SpacerInnerHorizontal(resize(15, 375))
                }
                // Called for every row, including the last, with the list size and this row's
                // index; three items pass size 3 with index 0, 1 and 2.
                DashedDivider(Modifier.fillMaxWidth(), size = list.size, index = index)
            }
        }
    }
}

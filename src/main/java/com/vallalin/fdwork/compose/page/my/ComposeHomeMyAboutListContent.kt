/*
 * Card content slot that, when invoked, creates a ComposeHomeMyAboutItemRows over the same list
 * and calls it at once.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * 卡片内容：渲染列表各行。
 */
internal class ComposeHomeMyAboutListContent(
    private val list: SnapshotStateList<ModelFlex>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeHomeMyAboutItemRows(list)()
    }
}

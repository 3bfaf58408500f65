package com.vallalin.fdwork.compose.page.my

import N.c5_2
import U1.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * 卡片内容：在提供的局部值下渲染列表各行。
 */
internal class ComposeHomeMyAboutListContent(
    private val list: SnapshotStateList<ModelFlex>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            c5_2.a provides d_2.f,
            content = ComposeHomeMyAboutItemRows(list),
        )
    }
}

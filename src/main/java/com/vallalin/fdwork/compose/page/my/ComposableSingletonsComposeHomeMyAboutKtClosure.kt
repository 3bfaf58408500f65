/*
 * Singleton composable slot that ignores its Int argument and always renders
 * ComposePageHomeMyAbout.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.runtime.Composable

/**
 * “关于”页内容插槽：忽略传入的索引，直接渲染页面。
 */
internal object ComposableSingletonsComposeHomeMyAboutKtClosure : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        ComposePageHomeMyAbout()
    }
}

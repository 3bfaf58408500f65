package com.vallalin.fdwork.compose.page.my

/** 列表行的空点击回调。 */
internal val ComposeHomeMyAboutNoOpAction: () -> Unit = {}

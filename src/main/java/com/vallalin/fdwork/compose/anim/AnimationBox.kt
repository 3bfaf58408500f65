package com.vallalin.fdwork.compose.anim

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A box whose size follows its [content] with an animation (a detail row shown or hidden) */
@Composable
fun AnimationBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.animateContentSize()) { content() }
}

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.vallalin.fdwork.template.widget.resize

/**
 * A person's round avatar of [size]: the picture at [url] when there is one, else the first letter of [name]
 * on the primary colour. [userId] tells whose it is (a new id loads a new picture).
 */
@Composable
fun ComposeAvatar(
    modifier: Modifier = Modifier,
    size: Int = 45,
    url: String? = null,
    userId: String? = null,
    name: String? = null,
    screenWidth: Int = 375,
) {
    val avatarModifier = modifier.size(resize(size, screenWidth)).clip(CircleShape)
    if (!url.isNullOrEmpty()) {
        key(userId, url) {
            AndroidView(
                factory = { SimpleDraweeView(it).apply { hierarchy.roundingParams = RoundingParams.asCircle() } },
                modifier = avatarModifier,
                update = { it.setImageURI(url) },
            )
        }
    } else {
        Box(avatarModifier.background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) {
            ComposeBaseText(
                text = name?.trim()?.take(1) ?: "",
                fontSize = size * 2 / 5,
                screenWidth = screenWidth,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}

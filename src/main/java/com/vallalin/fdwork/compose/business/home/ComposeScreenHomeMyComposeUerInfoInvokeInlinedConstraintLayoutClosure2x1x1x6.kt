/*
 * Emits an avatar and two texts tagged ids[0], ids[1] and ids[2], for placement by a constraint
 * layout.
 */
package com.vallalin.fdwork.compose.business.home

import R.o1_2
import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.vallalin.fdwork.compose.widget.base.ComposeAvatar
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText

/**
 * ids needs at least three entries. userName supplies the avatar's base text and the first text,
 * and position supplies the second.
 */
class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x6(
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val userName: o1_2<String>,
    private val position: o1_2<String>
) : @Composable () -> Unit {

    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {

        // The avatar gets a fixed size of 60, an empty initialText and screenWidth.
        ComposeAvatar(
            modifier = Modifier.layoutId(ids[0]),
            size = 60,
            screenWidth = screenWidth,
            initialText = "",
            baseText = userName.value
        )

        ComposeBaseText(
            modifier = Modifier.layoutId(ids[1]),
            text = userName.value,
            gravity = 17,
            maxTextWidth = screenWidth
        )

        ComposeBaseText(
            modifier = Modifier.layoutId(ids[2]),
            text = position.value,
            gravity = 12,
            maxTextWidth = screenWidth
        )

    }

}

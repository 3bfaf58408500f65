/*
 * Draws one user info row as a composable function object: an avatar and two text lines inside a
 * ConstraintLayout, each tied to the supplied ConstraintSet through the layout ids in ids. The
 * name and position are read from State objects, so a change to either value recomposes the row.
 * ids must hold at least three entries that match references in userInfoSet.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.compose.widget.base.ComposeAvatar
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText

/** The user info row: avatar, name (17) and position (12) placed by [userInfoSet]. */
internal class ComposeScreenHomeMyComposeUerInfoClosure2x1x1(
    private val userInfoSet: ConstraintSet,
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val userName: State<String>,
    private val position: State<String>
) : @Composable () -> Unit {

    /**
     * Reads userName and position only here, during composition, so that Compose tracks both
     * States and redraws on a change.
     */
    @Composable
    override fun invoke() {
        // The layout spans the full width, and the placement comes from userInfoSet rather than
        // from the child modifiers.
        ConstraintLayout(
            constraintSet = userInfoSet,
            modifier = Modifier.fillMaxWidth(1f).clickable {},
        ) {
            // Uses ids[0]; the avatar gets the name as well as a fixed size of 60, scaled by
            // screenWidth.
            ComposeAvatar(
                modifier = Modifier.layoutId(ids[0]),
                size = 60,
                screenWidth = screenWidth,
                name = userName.value
            )
            // Uses ids[1], so userInfoSet must hold a reference for this id or the text is not
            // placed by it.
            ComposeBaseText(
                modifier = Modifier.layoutId(ids[1]),
                text = userName.value,
                fontSize = 17,
                screenWidth = screenWidth
            )
            // Uses ids[2], the third id, for the position line.
            ComposeBaseText(
                modifier = Modifier.layoutId(ids[2]),
                text = position.value,
                fontSize = 12,
                screenWidth = screenWidth
            )
        }
    }
}

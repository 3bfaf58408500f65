/*
 * Renders a full-width clickable row with a drawer icon and a welcome text, placed by the supplied
 * ConstraintSet. The class works as a composable lambda that holds its inputs as fields. Each call
 * reads both State values, so the row recomposes when the welcome key or the user name changes.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import app.model.nav.LocalColorScheme
import androidx.compose.material3.Icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.template.widget.resize

/**
 * ids needs at least two entries, and its first two must match the references in userInfoSet that
 * place the icon and the text.
 */
internal class ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure5(
    private val showDrawer : () -> Unit,
    private val userInfoSet : ConstraintSet,
    private val screenWidth : Int,
    private val ids : Array<String>,
    private val keyWelcomeDelegate: State<String?>,
    private val userNameDelegate: State<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConstraintLayout(
            modifier =
            Modifier.fillMaxWidth(1f)
                .clickable {
                    // The click handler sits on the whole layout, so tapping the icon or the text
                    // calls showDrawer.
                    showDrawer.invoke()
                },
            constraintSet = userInfoSet
        ) {
            // The icon size comes from resize with 17 and screenWidth, the same base value the
            // text uses as fontSize.
            Icon(
                ImageVector.vectorResource(id = R.drawable.ic_row),
                "drawer",
                Modifier.size(resize(17, screenWidth))
                    .layoutId(ids[0]),
                LocalColorScheme.current.onSurface,
            )

            // For a user name of "Ana", formatArgs is arrayOf("Ana"); for null or "", formatArgs
            // is null.
            ComposeBaseText(
                modifier =
                Modifier
                    .layoutId(ids[1]),
                textKey = keyWelcomeDelegate.value,
                // The user name is only passed as a format argument when it is not empty
                formatArgs = userNameDelegate.value?.takeIf { it.isNotEmpty() }?.let { arrayOf<Any>(it) },
                fontSize = 17,
                screenWidth = screenWidth,
            )
        }
    }
}

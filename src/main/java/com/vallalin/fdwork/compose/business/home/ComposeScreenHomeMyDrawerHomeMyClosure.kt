/*
 * Fills a navigation drawer's column: a back icon button first, then the user info block, then the
 * My screen content, drawn top to bottom in that order. The button closes the drawer by starting a
 * coroutine on the passed scope. vmNav, which may be null, is handed to both the user info and the
 * My screen. Every dimension comes from resize with the same second argument, 375.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.form.ComposeNavigator
import app.model.nav.LocalColorScheme
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The drawer's column: a back button that closes the drawer, the user info and the My page. */
internal class ComposeScreenHomeMyDrawerHomeMyClosure(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val vmNav: ComposeNavigator?,
    private val vmScaffold: BaseViewModel,
) : @Composable (ColumnScope) -> Unit {

    /**
     * Runs as the drawer's column content and receives its ColumnScope.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // DrawerState.close is a suspend function, so the click starts it in a coroutine on scope
        // instead of calling it directly.
        IconButton(
            onClick = { scope.launch { drawerState.close() } },
            modifier = Modifier.size(resize(24, 375)).padding(horizontal = resize(10, 375)),
        ) {
            // The icon is 12 inside a 24 button, and its tint is read from LocalColorScheme, so it
            // follows the current color scheme.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(resize(12, 375)),
                tint = LocalColorScheme.current.onSurface
            )
        }
        // Both slots get vertical spacers: 15 after the info block and 5 as its separator, both
        // passed through resize.
        ComposeUerInfo(
            modifier = Modifier.padding(horizontal = resize(25, 375)),
            vmNav = vmNav,
            rightComposable = { SpacerInnerVertical(resize(15, 375)) },
            separatorComposable = { SpacerInnerVertical(resize(5, 375)) },
        )
        // Placed last, so the My page sits below the user info and shares vmNav with it.
        ComposeScreenHomeMy(vmNav, vmScaffold)
    }
}

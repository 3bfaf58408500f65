package app.callbacks

import androidx.navigation.NavOptionsBuilder
import app.form.ComposeNavigator
import app.routes.RouterRequest

/** Navigation options of `ComposeNavigator.navigate`: a page opens on top, or replaces the current one when not [isNewApi]. */
class NavigateCallback(
    val navigator: ComposeNavigator,
    val router: RouterRequest,
    val isNewApi: Boolean
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        if (!isNewApi) {
            navigator.navController.currentDestination?.route?.let { builder.popUpTo(it) { inclusive = true } }
        }
    }
}

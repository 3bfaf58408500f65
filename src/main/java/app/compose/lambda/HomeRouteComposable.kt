package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.form.ComposeNavigator
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.home.ComposeHomepage

/**
 * Home route: shows the homepage when a login token is stored, otherwise the login screen.
 */
class HomeRouteComposable(
    val navState: ComposeNavigator,
    val activity: MainActivity?
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Logged in when a non-empty token is stored
        val isLoggedIn: MutableState<Boolean> = remember {
            // Mode 0 is MODE_PRIVATE. Without an activity there are no preferences and the user
            // counts as logged out.
            val sp = activity?.getSharedPreferences("login", 0)
            val token = sp?.getString("token", "")
            // remember reads the token once, so a token saved later does not change this state;
            // only the login callback does.
            mutableStateOf(!token.isNullOrEmpty())
        }

        if (isLoggedIn.value) {
            // Shown as soon as the user is logged in, while the login overlay is still fading out
            // over 500 ms.
            ComposeHomepage(navState)
        }

        AnimatedVisibility(
            visible = !isLoggedIn.value,
            exit = fadeOut(tween(500)),
            // Called through a lambda: Compose does not pass its composer through a class's function-type interface
            content = { LoginAnimatedContent(activity, isLoggedIn).invoke(this) }
        )
    }
}

package app.compose.lambda

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.mutableStateOf
import app.compose.BackStackEntry
import app.compose.BaseComposableScope
import app.compose.composable
import app.form.ComposeNavigator
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.home.ComposeHomepage

/**
 * Home route: shows the homepage when a login token is stored, otherwise the login screen.
 */
class HomeRouteComposable(
    val navState: ComposeNavigator,
    val activity: MainActivity?
) : (BaseComposableScope, BackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: BaseComposableScope, entry: BackStackEntry, composer: Composer, flags: Int) {
        composer.startReplaceGroup(1365163619)
        // Logged in when a non-empty token is stored
        val isLoggedIn: MutableState<Boolean> = composer.cache(false) {
            val sp = activity?.getSharedPreferences("login", 0)
            val token = sp?.getString("token", "")
            mutableStateOf(!token.isNullOrEmpty())
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(1365168363)
        if (isLoggedIn.value) {
            ComposeHomepage(navState, null, null, composer, 0, 6)
        }
        composer.endReplaceGroup()

        AnimatedVisibility(
            !isLoggedIn.value,
            null,
            null,
            fadeOut(tween(500)),
            null,
            composable(
                1900533463,
                LoginAnimatedContent(activity, isLoggedIn),
                composer
            ),
            composer,
            0x30C00,
            0x16
        )
    }
}

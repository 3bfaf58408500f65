package app.compose.lambda

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.login.ComposeLogin

/**
 * Login screen shown inside the animated visibility of the home route.
 */
class LoginAnimatedContent(
    val activity: MainActivity?,
    val visibleState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // A finished login marks the user logged in: the home route then shows the homepage
        val onDismiss = remember { { visibleState.value = true } }
        // remember keeps one callback instance across recompositions. Without an activity, the
        // composition's own context is used.
        ComposeLogin(
            activity ?: LocalContext.current,
            onDismiss
        )
    }
}

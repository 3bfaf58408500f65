package app.compose.lambda

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.login.ComposeLogin

/**
 * Login screen shown inside the animated visibility of the home route.
 */
class LoginAnimatedContent(
    val activity: MainActivity?,
    val visibleState: MutableState<Boolean>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        composer.startReplaceGroup(122789141)
        val onDismiss = composer.cache(false) { LoginDismiss(0, visibleState) }
        composer.endReplaceGroup()
        ComposeLogin(
            activity,
            onDismiss,
            composer,
            0x30,
            0
        )
    }
}

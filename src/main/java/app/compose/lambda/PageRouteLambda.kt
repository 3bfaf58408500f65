/*
 * Shows one page composable, chosen by pageIndex and given the shared navigator, so one class can
 * serve as the content of several navigation routes. The index is fixed when the object is built.
 * Each composition reads it again and emits only the chosen page.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonApply
import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonDetail
import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonList
import com.vallalin.fdwork.compose.page.function.ComposeHomeFunctionSettings
import com.vallalin.fdwork.compose.page.function.ComposeHomeFunctions
import com.vallalin.fdwork.compose.page.my.ComposeHomeMyAbout
import com.vallalin.fdwork.compose.page.my.ComposeHomePrivacyPolicy
import com.vallalin.fdwork.compose.page.my.ComposeLanguageSetting
import com.vallalin.fdwork.compose.page.my.ComposeSystemPermissionManage

/**
 * Route content shared by several pages; [pageIndex] selects the page to show.
 */
class PageRouteLambda(
    val navigator: ComposeNavigator,
    val pageIndex: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Neither the animation scope nor the back-stack entry is read; the page receives only the
     * navigator.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Indices 3 and 4 both show the apply page. Any index outside 0 to 8, negatives included,
        // falls through to the privacy policy page.
        when (pageIndex) {
            0 -> ComposeHomeMyAbout(navigator)
            1 -> ComposePageConfigJsonList(navigator)
            2 -> ComposePageConfigJsonDetail(navigator)
            3 -> ComposePageConfigJsonApply(navigator)
            4 -> ComposePageConfigJsonApply(navigator)
            5 -> ComposeHomeFunctions(navigator)
            6 -> ComposeHomeFunctionSettings(navigator)
            7 -> ComposeLanguageSetting(navigator)
            8 -> ComposeSystemPermissionManage(navigator)
            else -> ComposeHomePrivacyPolicy(navigator)
        }
    }
}

package app.compose.lambda

import androidx.compose.runtime.Composer
import app.compose.BackStackEntry
import app.compose.BaseComposableScope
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
) : (BaseComposableScope, BackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: BaseComposableScope, entry: BackStackEntry, composer: Composer, flags: Int) {
        when (pageIndex) {
            0 -> ComposeHomeMyAbout(navigator, null, null, null, null, composer, 0, 30)
            1 -> ComposePageConfigJsonList(navigator, null, null, false, composer, 0, 14)
            2 -> ComposePageConfigJsonDetail(navigator, null, composer, 0, 2)
            3 -> ComposePageConfigJsonApply(navigator, composer, 0, 0)
            4 -> ComposePageConfigJsonApply(navigator, composer, 0, 0)
            5 -> ComposeHomeFunctions(navigator, null, null, null, null, null, composer, 0, 62)
            6 -> ComposeHomeFunctionSettings(navigator, null, null, null, null, null, composer, 0, 62)
            7 -> ComposeLanguageSetting(navigator, null, null, null, null, composer, 0, 30)
            8 -> ComposeSystemPermissionManage(navigator, null, null, null, null, composer, 0, 30)
            else -> ComposeHomePrivacyPolicy(navigator, null, null, null, composer, 0, 14)
        }
    }
}

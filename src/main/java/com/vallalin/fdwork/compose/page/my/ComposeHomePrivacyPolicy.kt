/*
 * Shows the privacy policy inside the base page, in a full-size web view whose address comes from
 * LocaleUtils.privacyUrl.
 */
package com.vallalin.fdwork.compose.page.my

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.action.LocaleUtils
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.page.base.ComposeBasePage
import com.vallalin.fdwork.compose.widget.base.web.ComposeWebView
import com.vallalin.fdwork.model.config.ModelConfigJson
import config.loadPageConfig

/** The privacy policy (My → Privacy policy): the local page of the user's language in a web view. */
@Composable
fun ComposeHomePrivacyPolicy(
    navigator: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    configJson: ModelConfigJson = loadPageConfig("PrivacyPolicy"),
) {
    // Refresh is off, and the URL is worked out from the context on each composition.
    ComposeBasePage(navigator = navigator, pageDetail = configJson, enableRefresh = false) {
        ComposeWebView(Modifier.fillMaxSize(), LocaleUtils.privacyUrl(context))
    }
}

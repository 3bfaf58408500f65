/*
 * Draws a tappable search entry for a flex model of type 47 and draws nothing for any other type.
 * The class is a composable lambda, so an instance can be passed wherever composable content is
 * expected. A tap on the row, when the model has a redirect path, starts a coroutine that hands
 * that path, the injected Gson and key map, the current context, and the constructor's service,
 * view model and navigator to loadRedirectConfig.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import api.ApiService
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import java.util.HashMap

internal class ComposeLiChongResultsComposeLiChongResultsClosure1x2(
    private val model: ModelFlex,
    private val api: ApiService,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (model.type) {
            // 类型47：搜索入口
            47 -> {
                // Material components inside this block are not padded out to the minimum
                // touch-target size.
                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                    /**
                     * 搜索入口布局
                     * */
                    val coroutineScope = rememberCoroutineScope()
                    val gson = koinInject<Gson>()
                    val context = LocalContext.current
                    // The named map is only forwarded to loadRedirectConfig, where it goes on to
                    // help build the redirect query.
                    val sauryKeyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))

                    Row(
                        Modifier
                            .clickable {
                                // With no redirect path the tap does nothing, so no coroutine is
                                // started.
                                model.redirectPath?.let {
                                    // The load suspends, so it runs in the remembered scope, which
                                    // is cancelled when this row leaves composition.
                                    coroutineScope.launch {
                                        loadRedirectConfig(
                                            api = api,
                                            gson = gson,
                                            redirectPath = it,
                                            context = context,
                                            model = model,
                                            viewModel = viewModel,
                                            sauryKeyMap = sauryKeyMap,
                                            vmNav = vmNav
                                        )
                                    }
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon size and spacer width both go through resize with the same second
                        // argument, 375.
                        Icon(
                            ImageVector.vectorResource(R.drawable.ic_search),
                            "CRSearch",
                            Modifier.size(resize(12, 375)),
                            tint = MaterialTheme.colorScheme.primary
                        )

                        SpacerInnerHorizontal(resize(5, 375))

                        // The label is given as a text key rather than literal text, and it uses
                        // the same primary theme colour as the icon.
                        ComposeBodyText(
                            textKey = "GoSearch",
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

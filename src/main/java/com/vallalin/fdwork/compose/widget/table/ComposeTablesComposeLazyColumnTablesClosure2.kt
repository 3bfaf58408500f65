package com.vallalin.fdwork.compose.widget.table

import I1.s_2
import X1.l_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.codec.T2_2

internal class ComposeTablesComposeLazyColumnTablesClosure2(
    private val viewModel: BaseViewModel,
    private val vmExpand: l_2?,
    private val keyPermission: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val visible = T2_2.a(viewModel.visible).value as HashSet<*>?
        if (visible != null && visible.contains(keyPermission)) {
            if (vmExpand != null) {
                val fetchState = T2_2.a(vmExpand.j)
                val rememberCoroutineScope = rememberCoroutineScope()
                ComposeFetchStateAnimBox(
                    null,
                    null,
                    fetchState.value ?: s_2.COMPLETE,
                    0,
                    {
                        rememberCoroutineScope.launch(Dispatchers.Main) {
                            vmExpand.f(s_2.FETCHING)
                        }
                    },
                    false,
                    true,
                    false,
                    `ComposableSingletons$ComposeTablesKt`.INSTANCE.`getLambda_1$app_prodRelease`()
                )
            }
        }
    }
}

/*
 * Suspend function object that asks repoLogin to fetch the current user info and writes the value
 * it reports into the shared userInfo state. Composables that read that MutableState then
 * recompose with the new value.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import app.flow.FlowHolder

// Loads the current user info and stores it in the title's state
internal class ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure4x1x1x1x1(
    private val repoLogin: FlowHolder,
    private val context: Context,
    private val scopeBasicInfo: CoroutineScope,
    private val userInfo: MutableState<ResponseCurrentUserInfo?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback assigns the result directly to userInfo.value.
        repoLogin.fetchCurrentUserInfo(context, scopeBasicInfo, false) { info ->
            userInfo.value = info
        }
    }
}

/*
 * Runs one login-repository fetch as a child coroutine of the passed scope and waits for it,
 * swallowing any failure. The fetch gets the context, the separate scopeBasicInfo, the flag true
 * and a callback built around cacheUserInfo.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import android.content.Context
import app.flow.FlowHolder

internal class ComposeScreenHomeMyComposeUerInfoClosure1x1x1(
    private val repoLogin: FlowHolder,
    private val context: Context,
    private val scopeBasicInfo: E_2,
    private val cacheUserInfo: o0_2<ResponseCurrentUserInfo?>
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {

        // Any Throwable from the fetch or the wait is caught and the Result is dropped, so invoke
        // always returns normally.
        runCatching {

            listOf(
                scope.async {
                    repoLogin.fetch(
                        context,
                        scopeBasicInfo,
                        true,
                        ComposeScreenHomeMyComposeUerInfoClosure1x1x1x1x1x1(cacheUserInfo)
                    )
                }
            ).awaitAll()

        }
    }
}

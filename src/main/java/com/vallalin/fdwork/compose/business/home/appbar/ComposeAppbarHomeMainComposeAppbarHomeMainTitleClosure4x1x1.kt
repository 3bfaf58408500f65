/*
 * Loads the current user info as a suspend block. It starts one child coroutine in the given scope
 * and hands it the repository, context, a second scope and the user info state. It then waits for
 * that child and discards any failure, so invoke always returns normally.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.flow.FlowHolder
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo

internal class ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure4x1x1(
    private val repoLogin: FlowHolder,
    private val context: Context,
    private val coroutineScopeBasicInfo: CoroutineScope,
    private val state: MutableState<ResponseCurrentUserInfo?>,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures of the user info request are swallowed
        runCatching {
            // The list is typed Deferred<*> so tasks with any result type can be awaited together.
            // Here it only ever holds the one task added below.
            val tasks = ArrayList<Deferred<*>>()
            tasks.add(
                scope.async(
                    block = ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure4x1x1x1x1(
                        repoLogin,
                        context,
                        coroutineScopeBasicInfo,
                        state
                    )
                )
            )

            // awaitAll suspends until every task has finished and rethrows the first failure. The
            // runCatching around it catches that failure, so a failed load leaves the state to
            // whatever the child set.
            tasks.awaitAll()
        }
    }
}

/*
 * Runs as a suspend lambda that takes a CoroutineScope and passes message to setAuthToken on the
 * MainApplication. invoke builds a fresh copy tied to the caller's continuation, then runs its
 * body once with a Unit result. The body returns Unit when the application context is a
 * MainApplication, and null when it is not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compose.lambda

import android.content.Context
import com.vallalin.fdwork.MainApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Hands [message] to the application when the application context is a [MainApplication].
 */
class AppSuspendAction(
    val appContext: Context,
    val message: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * Copies the captured context and message into a new instance, so each call runs on its own
     * continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppSuspendAction(appContext, message, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as AppSuspendAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result passed in is rethrown here, before the application is touched.
        result.getOrThrow()
        val application = appContext.applicationContext as? MainApplication
        if (application != null) {
            application.setAuthToken(message)
            return Unit
        }
        // Any other application class leaves the token unset.
        return null
    }
}

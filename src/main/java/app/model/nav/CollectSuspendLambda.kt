package app.model.nav

import kotlinx.coroutines.CoroutineScope as E_2

class CollectSuspendLambda(
    val flow: N.P5,
) {
    suspend operator fun invoke(scope: E_2) {
        flow.c()
    }
}

package app.model.nav

class CollectSuspendLambda(
    val flow: N.P5,
) {
    suspend operator fun invoke(scope: X4.E_2) {
        flow.c()
    }
}

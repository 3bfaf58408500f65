package confirm

/**
 * Handed to [com.vallalin.fdwork.model.compose.ModelFlex.proceedConfirm]: the selection is applied once it proceeds.
 */
fun interface ConfirmRequest {
    fun proceed(proceed: Boolean)
}

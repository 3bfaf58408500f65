package handler

/** A view model that acts on the snackbar's message once it is dismissed. */
interface SnackActionHandler {
    val actionHandler: (Any?) -> Any?
}

/** A view model that re-validates its form once the snackbar's message is dismissed. */
interface SnackValidator {
    val defaultValidator: (Any?) -> Any?
}

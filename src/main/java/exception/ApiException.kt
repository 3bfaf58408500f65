package exception

/** A request answered with a failed envelope; [message] is the text shown to the user. */
class ApiException(message: String?) : Exception(message)

package exception

/** A failure whose message is shown to the user as it is. */
class MessageException(message: String?) : Exception(message)

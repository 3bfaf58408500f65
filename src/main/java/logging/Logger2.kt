package logging

import timber.log.Timber

/** The debug log of the detail widgets */
object Logger2 {
    fun log(message: String) = Timber.d(message)
}

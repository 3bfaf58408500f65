/*
 * Writes debug and error lines to Logcat under the tag "fdwork".
 */
package log

import android.util.Log

object Logger {
    fun log(message: Any?) = Log.d("fdwork", message.toString())

    fun e(message: Any?) = Log.e("fdwork", message.toString())
}

fun printLog(message: Any?) = Logger.log(message)

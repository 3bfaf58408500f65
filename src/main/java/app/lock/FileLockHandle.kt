@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.lock

import androidx.room.concurrent.FileLock as CloseCallback
import kotlin.Any as DismissHandler
import java.util.concurrent.locks.ReentrantLock

/**
 * Entries are never removed from lockRegistry, so it keeps one lock per distinct file name.
 */
class FileLockHandle(filename: String, storage: Boolean) {
    // One lock per file name, shared by every handle opened on the same file.
    val lock: ReentrantLock = synchronized(monitor) {
        lockRegistry.getOrPut(filename) { ReentrantLock() }
    }
    /**
     * Without storage there is no FileLock, only the in-process ReentrantLock.
     */
    val storage: CloseCallback? = if (storage) {
        CloseCallback(filename)
    } else {
        null
    }

    companion object {
        private val lockRegistry = linkedMapOf<String, ReentrantLock>()
        /**
         * Guards lockRegistry, which is a plain LinkedHashMap.
         */
        private val monitor = DismissHandler()
    }
}

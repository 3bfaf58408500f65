/*
 * Fetches the segments of the current keyword from the backend on the IO dispatcher, then replaces
 * the contents of cacheKeywords with the distinct, non-blank entries of the reply. A failed
 * request is swallowed and leaves the list as it was.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ComposeChipsPreCheckComposeChipsPreCheckClosure4x1x1(
    private val api: ApiService,
    private val keyword: MutableState<String?>,
    private val cacheKeywords: SnapshotStateList<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (
            flow {
                emit(
                    api.fetchStringList(
                        "/api/web/business/csr/csrpreprocess/getsegment",
                        hashMapOf("word" to keyword.value)
                    )
                )
            }.flowOn(Dispatchers.IO)
        )
            .catch {
                // Request failures are ignored
            }
            .collect {
                // Clearing happens before the null check, so a reply with no data empties the
                // list. A thrown error never gets this far.
                cacheKeywords.clear()
                val data = it.response
                if (data != null) {
                    val set = data.distinct() // remove duplicate keywords
                    // For example, ["a", "a", " ", "b"] is stored as ["a", "b"].
                    val filteredDict = set.filter { it.isNotBlank() }
                    cacheKeywords.addAll(filteredDict)
                }
            }
    }
}

/*
 * Runs one paging request for a list screen and sends its outcome to collectors. run wraps load so
 * that any exception reaches repository.showFailure first and onError after it. load works out the
 * page state and writes the page size into params. It can then run a preceding request under
 * fromKey and merge extra parameters picked from the repository. Last, it issues the main request
 * under currentKey. params is one shared mutable map, so each step changes what the later requests
 * send.
 */
package app.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.repo.emitFlow
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * params is shared with every lambda and collector below, and load writes into it before they run.
 */
class PageLoadCoroutine(
    private val params: MutableMap<String, Any?>?,
    private val flex: ModelFlex?,
    private val fromKey: String,
    private val currentKey: String,
    private val viewModel: BaseViewModel?,
    private val refreshing: Boolean,
    private val repository: LoadStatusLambda,
    private val onError: suspend (Throwable) -> Unit,
    private val context: Context,
    private val items: List<Any?>?,
    private val loadBlock: suspend (Any?, Any?, Any?) -> Any?,
) {

    /**
     * Any Throwable from load, including one thrown while collecting, is reported through
     * showFailure with false and then passed to onError; nothing is rethrown.
     */
    suspend fun run(scope: CoroutineScope) {

        try {
            load(scope)
        } catch (e: Throwable) {
            repository.showFailure(
                viewModel,
                false,
                e
            )
            onError(e)
        }
    }

    private suspend fun load(scope: CoroutineScope) {
        val isFirstPage =
            params?.get("page") ?: 1 == 1 // 第一次请求
        val isOffline = AtomicReference<Boolean?>(false) // 是否是离线数据请求

        (flex?.pageSize?.takeIf { it > 0 })?.let {
            // Only a positive size other than 30 is written: pageSize 20 sets size to 20, while 30
            // or 0 leaves params unchanged.
            if (flex.pageSize != 30) {
                params.setFieldValue("size", flex.pageSize)
            }
        }

        // The separate fromKey request runs only when the two keys differ and currentKey is not
        // empty.
        if (fromKey != currentKey && currentKey.isNotEmpty()) {

            if (isFirstPage) {
                // On the first page the cached list config is dropped before the fromKey result is
                // collected.
                viewModel?.configJsonMap?.remove("list")
            }

            // collect suspends until this flow completes, so resultCollector has finished before
            // the delay and the merge.
            emitFlow(
                Dispatchers.IO,
                PageLoadFlowLambda(
                    repository = repository,
                    pageKey = fromKey,
                    params = params
                ),
                viewModel
            ).collect(
                resultCollector(
                    isFirstPage,
                    fromKey,
                    currentKey,
                    viewModel
                )
            )

            // Waits one second after the fromKey flow has finished, before the merge and the main
            // request.
            delay(1000L)

            // 获取动态合并并合并参数
            flex?.listUrlPaginationMergeParams?.let { dynamicMerge ->

                val mergeConfigKey =
                    dynamicMerge.arrangeConfigString(viewModel?.configJsonMap, returnNullIfFieldNoFound = true)

                // A null key, a picker failure or a failed cast all make getOrNull return null, so
                // no merge happens.
                mergeConfigKey?.let { configKey ->
                    runCatching {

                        (repository.repository.picker(
                            HashMap::class.java,
                            configKey
                        ) as HashMap<*, *>?)

                    }
                        .getOrNull()
                        ?.let {
                            // Merged into the same params map that the currentKey request below
                            // sends.
                            params?.mergeMap(it)
                        }
                }
            }
        }

        // refreshing picks the request and collector: false uses PageLoadLambda with
        // successCollector, and true uses PageOfflineLambda with ConfigResultCallback. Both share
        // the isOffline reference and isFirstPage.
        if (!refreshing) {

            emitFlow(
                Dispatchers.IO,
                PageLoadLambda(
                    repository = repository,
                    pageKey = currentKey,
                    params = params
                ),
                repository.viewModel
            )
                .loadCatch(
                    AlterParamSetter( // 捕获异常 回调
                        repository,
                        viewModel,
                        onError,
                        1
                    )
                )
                .collect(
                    successCollector(
                        context,
                        repository,
                        isOffline,
                        scope,
                        items,
                        params,
                        loadBlock,
                        isFirstPage
                    )
                )
        } else {

            // Errors here go through AlterParamSetter with 0 instead of the 1 used in the branch
            // above.
            emitFlow(
                Dispatchers.IO,
                PageOfflineLambda(
                    repository = repository,
                    pageKey = currentKey,
                    params = params
                ),
                repository.viewModel
            )
                .loadCatch(
                    AlterParamSetter( // 捕获异常 回调
                        repository,
                        viewModel,
                        onError,
                        0
                    )
                )
                .collect(ConfigResultCallback(
                    context,
                    scope,
                    isOffline,
                    loadBlock,
                    isFirstPage,
                    params,
                    repository
                ))
        }
    }
}

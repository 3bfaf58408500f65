/*
 * Maps page-type codes on ModelFlex and ModelConfigJson to RouteTarget navigations, and loads
 * option lists for a flex field's select source. The two companion extensions accept a nullable
 * navigator and pass the chosen route to navigateWithStoredType. loadSelectSource checks the
 * request conditions, runs one of two fetch emitters in a flow on the IO dispatcher and hands each
 * emitted response to update. When the request may not be made, it calls rollBack instead.
 */
package app.action

import android.os.Bundle
import api.ApiService as FetchAbstract
import com.vallalin.fdwork.model.response.ResponseCommon as ListResponse
import timber.log.Timber
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import app.routes.RouteTarget
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FlexNavigator {

    companion object {

        /**
         * loadSelectSource is a member extension, so callers need a FlexNavigator in scope, such
         * as this shared instance.
         */
        val instance = FlexNavigator()

        /**
         * Navigates only with a non-null navigator and a non-empty path: codes 1, 2 and 3 give
         * BundleRoute and 6 gives Generic, while every other code, 7 included, is ignored.
         */
        fun ComposeNavigator?.navigateFromFlex(
            target: ModelFlex,
            icons: Bundle?
        ) {
            if (this != null)
                target.path
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        when (target.pageType) {
                            1, 2, 3 -> {
                                this.navigateWithStoredType(RouteTarget.BundleRoute(path = it), options = icons)
                            }

                            6 -> {
                                this.navigateWithStoredType(RouteTarget.Generic(path = it), options = icons)
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    }
        }

        /**
         * 根据 ModelConfigJson 的 pageType 选择路由并跳转
         */
        fun ComposeNavigator?.navigateFromConfig(
            icons: Bundle?,
            varyString: String? = null,
            replaceLast: Boolean = false,
            configModel: ModelConfigJson?
        ) {
            // A null configModel gives a null pageType, which takes the else branch to PageRoute.
            val pageType = configModel?.pageType

            // Every branch passes isNewApi as the inverse of replaceLast, so the default false
            // sends true.
            when (pageType) {
                // type 1/2/3
                1, 2, 3 -> {
                    this?.navigateWithStoredType(
                        RouteTarget.BundleRoute(icons, varyString),
                        isNewApi = !replaceLast
                    )
                }
                // 页面类型: 通用页面
                6 -> this?.navigateWithStoredType(
                    RouteTarget.Generic(icons, varyString),
                    isNewApi = !replaceLast
                )

                // Code 7 leads to BusinessRoute only here; navigateFromFlex ignores it.
                7 -> {
                    this?.navigateWithStoredType(
                        RouteTarget.BusinessRoute(icons, varyString),
                        isNewApi = !replaceLast
                    )
                }

                else -> this?.navigateWithStoredType(
                    RouteTarget.PageRoute(icons, varyString),
                    isNewApi = !replaceLast
                )
            }
        }
    }

    /**
     * Exceptions from fetching or from building the parameters arise inside the flow and are only
     * logged by catch. runCatching swallows whatever escapes elsewhere, including exceptions
     * thrown by update during collect.
     */
    suspend fun BaseViewModel?.loadSelectSource(
        target: ModelFlex,
        fetch: FetchAbstract,
        gson: JsonParser,
        param: Map<String, Any?>,
        update: suspend (ListResponse<Any?>?) -> Unit,
        rollBack: suspend () -> Unit
    ) {
        runCatching {
            val sourceUrl = target.onSelectSourceUrl
            // Reads as (conditions present and not matching) or url null; for example, null
            // conditions with a set url go on to fetch.
            if (target.onSelectSourceReqConditions != null
                && !target.onSelectSourceReqConditions!!.configJsonConditionMatches(
                    param,
                    this?.configJsonMap
                ) || sourceUrl == null
            ) {
                rollBack()
                // Leaves without calling update, so the caller sees only the rollback.
                return@runCatching
            }
            // GET_ARRAY sends only the url; any other method, null included, also sends
            // parameters.
            if (target.onSelectSourceMethod == "GET_ARRAY") {
                flow { ParamFetchEmitter(fetch, sourceUrl).run(this) }
                    .flowOn(Dispatchers.IO)
                    .catch { e ->
                        Timber.e(e)
                    }
                    .collect {
                        // Each emitted value is cast unchecked to a response of Any? items before
                        // update receives it.
                        update(it as ListResponse<Any?>?)
                    }
            } else {
                flow {
                    // The params template is filled from the config map and param, then parsed as
                    // JSON into a map; no template gives an empty map.
                    FilteredFetchEmitter(
                        fetch,
                        sourceUrl,
                        target.onSelectSourceParams
                            ?.let { arrangeConfigString(it, this@loadSelectSource?.configJsonMap, param) }
                            ?.let { gson.fromJson(it, HashMap::class.java) as MutableMap<String, Any?> }
                            .orEmpty()
                    ).run(this)
                }
                    .flowOn(Dispatchers.IO)
                    .catch { e ->
                        Timber.e(e)
                    }
                    .collect {
                        update(it as ListResponse<Any?>?)
                    }
            }
        }
    }
}

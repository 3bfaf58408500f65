/*
 * Holds a NavHostController and reads route arguments from the current back-stack entry, falling
 * back to the activity intent. navigate turns a RouterRequest into a query-string route, and the
 * other entry points feed it. loadConfigAndNavigate fetches a page config, then switches to Main
 * to navigate. clearSessionData wipes stored session preferences, then navigates home and on to a
 * stored-type route.
 */
package app.form

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel as X_2
import androidx.navigation.NavHostController as NavigationHost
import androidx.navigation.NavOptionsBuilder
import app.handler.DelayedRunnable
import api.ApiService
import app.callbacks.NavigateCallback
import app.di.CallbackDispatcher

import com.google.gson.Gson as JsonParser
import app.routes.RouteTarget
import app.routes.RouterRequest
import com.vallalin.fdwork.compose.business.home.HomeHandler
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.repo.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ComposeNavigator(
    val navController: NavigationHost
) : X_2() {

    var homeHandler: HomeHandler? = null

    /**
     * The lookup order is the route argument, then the intent extra, then "person".
     */
    fun getProcessType(activity: Activity?): String {
    return navController.currentBackStackEntry
        ?.arguments
        ?.getString("composeProcessType")
        ?: activity?.intent?.getStringExtra("composeProcessType")
        ?: "person"
}

/**
 * There is no default here, so a key missing from the route gives null unless the context is an
 * Activity.
 */
fun getStringParam(context: Context?, key: String): String? {
    return navController.currentBackStackEntry
        ?.arguments
        ?.getString(key)
        ?: if (context is Activity) context.intent.getStringExtra(key) else null
}

/**
 * The id comes from the first source that yields one: a non-empty "id" route argument, then "id"
 * in the saved composeMergeParams map, then the composeMergeParams string parsed as JSON. A parse
 * failure or missing field gives null.
 */
fun getRecordId(activity: Activity?): String? {
    var id = navController.currentBackStackEntry?.arguments?.getString("id")
        ?.takeIf { it.isNotEmpty() }
        ?: (navController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<HashMap<*, *>>("composeMergeParams"))
            ?.get("id")
            ?.toString()
        ?: getStringParam(activity, "composeMergeParams")
            ?.let { runCatching { JSONObject(it).getString("id") }.getOrNull() }
    // Any non-empty id blanks the activity's "uriStr" extra.
    if (id != null && id.isNotEmpty() && activity != null) {
        activity.intent?.putExtra("uriStr", "")
    }
    // "nullValue" counts as no id, but an empty string from the later sources is returned as is.
    return id?.takeIf { it != "nullValue" }
}

fun clearSessionData(context: Context) {
    // apply updates memory at once and writes to disk in the background.
    context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.let {
        it.edit()
            .remove("token")
            .remove("refreshToken")
            .remove("encryptedToken")
            .remove("user_info_cache_time")
            .apply()
    }
    // The runnable runs on the main thread after the current main-thread task ends.
    Handler(Looper.getMainLooper()).post(DelayedRunnable(0, context, null))
    context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.let {
        it.edit()
            .remove("editionName")
            .remove("tenantLocalization")
            .apply()
    }
    context?.getSharedPreferences("permission", Context.MODE_PRIVATE)?.let {
        it.edit()
            .remove("user_permission_cache_time")
            .apply()
    }
    context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.let {
        it.edit()
            .remove("url_domain")
            .apply()
    }
    context?.getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)?.let {
        it.edit()
            .remove("time")
            .apply()
    }
    context?.getSharedPreferences("push", Context.MODE_PRIVATE)?.let {
        it.edit()
            .putString("bindID_Ali_v2", null)
            .apply()
    }
    // This navigates to "page/home" with options from CallbackDispatcher mode 12, and then
    // navigateWithStoredType reads the process type from whichever entry is current by then.
    val mapping = CallbackDispatcher(this, 12)
    navController.navigate("page/home", mapping as NavOptionsBuilder.() -> Unit)
    navigateWithStoredType(RouteTarget(6))
}
suspend fun loadConfigAndNavigate(
    pageConfig: ModelConfigJson,
    assetManager: ApiService,
    r: JsonParser,
    path: String,
    context: Context,
    args: Bundle?,
    options: Bundle? = null,
    isNewApi: Boolean = true
) {
    // Fetching the config runs in the caller's coroutine context, and only the navigation step
    // moves to Main.
    val wrapper = initBranch(context)
    val fetchedConfig = getConfigJsonAsset(assetManager, r, path, context, wrapper)

    withContext(Dispatchers.Main) {
        val pageType = fetchedConfig?.pageType
        // A fetched pageType of 6 selects RouteTarget mode 0. Anything else, including a null
        // config, selects mode 1.
        val targetRoute = if (pageType == 6) RouteTarget(0, args, path) else RouteTarget(1, args, path)
        val intentKey = pageConfig.pageType
        // The process type comes from pageConfig, not the fetched config: 2 maps to audit, 3 to
        // management, anything else to person.
        val currentMode = when (intentKey) {
            2 -> "audit"
            3 -> "management"
            else -> "person"
        }
        navigate(targetRoute, isNewApi, currentMode, options)
    }
}

fun navigate(
    router: RouterRequest,
    isNewApi: Boolean,
    processType: String,
    options: Bundle?
) {
    val uriParams = router.bundle ?: Bundle()
    // Each bundle key becomes key=value, using the string value or else getBoolean. Because the
    // elvis always yields a value, mapNotNull drops nothing.
    val queryString = uriParams.keySet()
        ?.mapNotNull { key ->
            ((uriParams.getString(key) ?: uriParams.getBoolean(key))?.let {
                "$key=".plus(it)
            })
        }?.toMutableList()?.apply {
            // For example, a bundle {a="1"} with processType "person" and configPath "x.json"
            // gives "a=1&composeProcessType=person&composeConfigJsonPath=x.json". Values are not
            // URL-encoded.
            add("composeProcessType=".plus(processType))
            router.configPath?.let {
                add("composeConfigJsonPath=".plus(it))
            }
            options?.let {
                it.keySet()?.let { keys ->
                    val uriMap = HashMap<String, Any>().apply {
                        keys.forEach { k ->
                            val value = it.getString(k) ?: it.getBoolean(k)
                            this[k] = value
                        }
                    }
                    // All options are folded into one Gson JSON object under composeUriParams.
                    add("composeUriParams=".plus(getGson().toJson(uriMap)))
                }
            }
        }?.joinToString("&") { it }
    // Because processType is always added, this branch is taken only when keySet is null.
    val finalUri = if (queryString.isNullOrEmpty()) {
        router.path
    } else {
        val basePath = router.path
        "$basePath?$queryString"
    }

    val composeConfig = NavigateCallback(this@ComposeNavigator, router, isNewApi)
    navController.navigate(finalUri.orEmpty(), composeConfig)
}

fun navigateWithStoredType(
    composeRoute: RouterRequest,
    isNewApi: Boolean = true,
    options: Bundle? = null
) {
    // Unlike getProcessType, this has no intent fallback.
    val processType = navController.currentBackStackEntry
        ?.arguments
        ?.getString("composeProcessType")
        ?: "person"
    navigate(composeRoute, isNewApi, processType, options)
}
}

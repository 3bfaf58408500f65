package app.routes

import android.os.Bundle

/**
 * The app's top-level routes by index, optionally with arguments and the page-config path to open.
 * Indices as the callers use them: 0 a generic config page (config pageType 6), 1 a config list
 * (pageType 1/2/3), 2 a config form page, 3 a business process form (pageType 7), 6 the home route,
 * 8 the settings of the Function tab.
 */
open class RouteTarget(index: Int, args: Bundle? = null, configPath: String? = null) :
    RouterRequest(ROUTES[index], ROUTES[index], ROUTES[index], args, configPath) {

    class Generic(args: Bundle? = null, path: String? = null) : RouteTarget(0, args, path)
    class BundleRoute(args: Bundle? = null, path: String? = null) : RouteTarget(1, args, path)
    class PageRoute(args: Bundle? = null, path: String? = null) : RouteTarget(2, args, path)
    class BusinessRoute(args: Bundle? = null, path: String? = null) : RouteTarget(3, args, path)

    companion object {
        val ROUTES = listOf(
            "page/config/detail",
            "page/config/list",
            "page/config/apply",
            "page/config/process",
            "page/my/about",
            "page/function",
            "page/home",
            "page/my/language",
            "page/function/settings",
            "page/my/permission",
            "page/my/privacy",
        )

        /** The route of each body of `PageRouteLambda`, in its page order. */
        val PAGES = listOf(4, 1, 0, 2, 3, 5, 8, 7, 9, 10).map { RouteTarget(it) }
    }
}

package app.routes

import android.os.Bundle

/**
 * A screen of the app's navigation graph: [route] is the nav-graph route it is registered under,
 * [path] the route a navigation goes to, with the [bundle] values and the page-config path
 * [configPath] added as query arguments (`ComposeNavigator.navigate`).
 */
open class RouterRequest(
    val route: String,
    val path: String? = route,
    val name: String? = null,
    val bundle: Bundle? = null,
    val configPath: String? = null,
)

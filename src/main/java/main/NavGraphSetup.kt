package main

import androidx.navigation.NavGraphBuilder
import app.compose.lambda.HomeRouteComposable
import app.compose.lambda.PageRouteLambda
import app.form.ComposeNavigator
import app.routes.RouteTarget
import com.vallalin.fdwork.MainActivity

/** The app's navigation graph: the home route and each page of PageRouteLambda under its route. */
class NavGraphSetup(val kind: Int, val activity: MainActivity, val host: MainActivity) :
    (NavGraphBuilder, ComposeNavigator) -> Unit {

    override fun invoke(graph: NavGraphBuilder, navigator: ComposeNavigator) {
        with(activity) {
            graph.launchComposeScreen(RouteTarget(6), host.intent) { entry -> HomeRouteComposable(navigator, activity).invoke(this, entry) }
            // Each page of PageRouteLambda under its route (RouteTarget.PAGES lists them in its order)
            RouteTarget.PAGES.forEachIndexed { index, page ->
                graph.launchComposeScreen(page, host.intent) { entry -> PageRouteLambda(navigator, index).invoke(this, entry) }
            }
        }
    }
}

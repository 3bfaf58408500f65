package main

import androidx.navigation.NavGraphBuilder
import app.compose.lambda.HomeRouteComposable
import app.form.ComposeNavigator
import app.routes.RouteTarget
import com.vallalin.fdwork.MainActivity

/** The app's navigation graph: the home route (then each page of PageRouteLambda under its route, once they compile). */
class NavGraphSetup(val kind: Int, val activity: MainActivity, val host: MainActivity) :
    (NavGraphBuilder, ComposeNavigator) -> Unit {

    override fun invoke(graph: NavGraphBuilder, navigator: ComposeNavigator) {
        with(activity) {
            graph.launchComposeScreen(RouteTarget(6), host.intent) { entry -> HomeRouteComposable(navigator, activity).invoke(this, entry) }
            // The pages of PageRouteLambda (RouteTarget.PAGES) join here as each comes into the build:
            // PageRouteLambda draws them all, and some of them do not compile yet.
        }
    }
}

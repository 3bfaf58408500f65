/*
 * Hosts the app's Compose UI in one activity. attachBaseContext first applies the locale from
 * LocaleUtils. onCreate then draws edge to edge and sets ComposeContent, which starts a navigation
 * host at the route named by the "composeRoute" extra and ties a DisposableEffect to the hub
 * connection that MainApplication publishes. launchComposeScreen registers a screen with eight
 * query arguments and slide transitions. The three result launchers and requestPermissionsThen let
 * screens pick content, pick several documents or take a picture.
 */
package com.vallalin.fdwork

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.di.TaggedSupplier
import activity.PermissionAction
import app.di.UriResultCallback

import com.vallalin.fdwork.compose.nav.ComposeBaseNavHost
import com.vallalin.fdwork.model.compose.ModelAlertDialog

import app.compose.lambda.ComposeLambda
import main.NavArgumentSetup
import main.NavGraphSetup

import app.routes.RouterRequest

import app.action.LocaleUtils

import java.net.URLDecoder

class MainActivity : ComponentActivity() {

    /**
     * registerForActivityResult must run before the activity is started, so the launchers are
     * created as properties during construction.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        UriResultCallback(this, 0)
    )

    val documentLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        UriResultCallback(this, 1)
    )

    val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        UriResultCallback(this, 2)
    )

    val lazyHelper = lazy(TaggedSupplier(this, 0))

    // Receives the documents picked for an upload widget
    var composeLoader: ((Any?) -> Any?)? = null

    // Runs once the camera has taken the photo
    var composeController: (() -> Any?)? = null

    fun NavGraphBuilder.launchComposeScreen(
        screen: RouterRequest,
        intent: Intent,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) {
        // Each argument name here must match a {placeholder} in the route built below, or
        // navigation cannot fill it.
        val arguments = mutableListOf(
            navArgument("id", NavArgumentSetup(intent, 0)),
            navArgument("batchData", NavArgumentSetup(intent, 1)),
            navArgument("composeProcessType", NavArgumentSetup(intent, screen)),
            navArgument("composeConfigJsonPath", ComposeLambda(0, intent, screen) as NavArgumentBuilder.() -> Unit),
            navArgument("composeActions", NavArgumentSetup(intent, 3)),
            navArgument("composeUriParams", NavArgumentSetup(intent, 4)),
            navArgument("composeMergeParams", NavArgumentSetup(intent, 5)),
            navArgument("composePageCode", NavArgumentSetup(intent, 6)),
        )
        val deepLinks = emptyList<NavDeepLink>()
        // appendPath and appendQueryParameter percent-encode characters such as the braces, so the
        // built string is URL-decoded before use. For a route "page/form" the registered route
        // becomes page/form?id={id}&batchData={batchData}&…, with all eight placeholders.
        val uri = Uri.Builder()
            .appendPath(screen.route)
            .appendQueryParameter("id", "{id}")
            .appendQueryParameter("batchData", "{batchData}")
            .appendQueryParameter("composeProcessType", "{composeProcessType}")
            .appendQueryParameter("composeConfigJsonPath", "{composeConfigJsonPath}")
            .appendQueryParameter("composeActions", "{composeActions}")
            .appendQueryParameter("composeUriParams", "{composeUriParams}")
            .appendQueryParameter("composeMergeParams", "{composeMergeParams}")
            .appendQueryParameter("composePageCode", "{composePageCode}")
            .build()
        // Drop the leading "/" that appendPath puts in front of the route
        val route = uri.toString()
            .substring(1, uri.toString().length)

        // Going forward, both screens slide toward Start. Popping back slides them toward End, so
        // the motion reverses.
        composable(
            route = URLDecoder.decode(route, "UTF-8"),
            arguments = arguments,
            deepLinks = deepLinks,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = content
        )
    }

    /**
     * If any permission is still denied, onDenied runs. It is built from the dialog and given
     * onGranted to continue with. Only when every permission is already granted does onGranted run
     * directly, and an empty array counts as all granted.
     */
    fun requestPermissionsThen(
        checkPermission: Array<String>,
        modelAlertDialog: ModelAlertDialog,
        granted: () -> Unit
    ) {
        val onGranted = PermissionAction(this, checkPermission, granted, 0)
        val onDenied = PermissionAction(modelAlertDialog, checkPermission, onGranted, 1)

        val denied = checkPermission.firstOrNull {
            // Still denied
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied != null) {
            onDenied.invoke()
        } else {
            onGranted.invoke()
        }
    }

    /**
     * Swaps in a context whose configuration carries LocaleUtils' locale, so the resources this
     * activity loads resolve in that language. Android calls this before onCreate.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LocaleUtils.resolveLocale(newBase)
        val resources = newBase.getResources()

        val config = resources.configuration.apply {
            setLocale(locale)
        }

        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    @Composable
    fun ComposeContent() {
        // Without the extra, the app opens at "page/home".
        val route = intent.getStringExtra("composeRoute") ?: "page/home"

        // remember(this) keeps one NavGraphSetup for this activity across recompositions instead
        // of building a new one each time.
        ComposeBaseNavHost(route, remember(this) { NavGraphSetup(0, this, this) })

        // The session's live-message hub (MainApplication.requestQueue) is connected while the screen shows
        val hubConnection = (application as MainApplication).requestQueue.observeAsState()
        // Because the effect is keyed on the connection, it is disposed and started again whenever
        // requestQueue holds a different connection. Each run wraps the current value in fresh
        // state.
        DisposableEffect(hubConnection.value) {
            ComposeLambda(1, mutableStateOf(hubConnection.value), this@MainActivity).invoke(this) as DisposableEffectResult
        }
    }

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        // With decor fitting turned off, content draws behind the system bars, so insets are left
        // to the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent { ComposeContent() }
    }


}

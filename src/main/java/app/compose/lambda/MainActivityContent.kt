/*
 * Builds the activity's root composable: kind 0 observes the application's state LiveData, its
 * state map and the saved login token, ties an effect to each, then draws the activity's
 * ComposeContent. Any other kind wraps a kind-0 instance in AppTheme(false).
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.MainApplication

class MainActivityContent(
    val activity: MainActivity,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val context = LocalContext.current
                val scope = rememberCoroutineScope()
                val application = context.applicationContext as? MainApplication
                val appStateStore = (application?.appStateData)?.let { it.observeAsState() }
                val store = (context.applicationContext as MainApplication).stateMap
                // Yields "" when no token was saved, and null when no preferences object is
                // returned.
                val token = context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", "")
                val tokenEffect = remember(scope, context, appStateStore) {
                    LocaleFunction(scope, context, appStateStore, 0)
                }
                // The effect is disposed and rerun whenever token changes; remember keeps one
                // LocaleFunction per scope, context and store.
                DisposableEffect(token, tokenEffect)
                val appState = appStateStore?.value
                val stateEffect = remember(appStateStore, activity) {
                    ScreenEventAction(
                        1,
                        appStateStore,
                        activity
                    )
                }
                // ScreenEventAction (kind 1) is disposed and rerun each time the observed state
                // value changes.
                DisposableEffect(appState, stateEffect)
                val permission = store.get("App.User.Permission")
                val clearSync = remember(store, context) { ClearSyncTimeAction(store, context) }
                // Runs ClearSyncTimeAction on first composition and restarts it whenever the
                // permission entry changes.
                LaunchedEffect(permission, clearSync)
                activity.ComposeContent()
            }

            else -> AppTheme(false) { MainActivityContent(activity, 0)() }
        }
    }
}

/*
 * Decides whether the cached ActionFlow configuration must be synced again. If a stored
 * cacheVersion is older than the minimum, the version is rewritten, the session is cleared and no
 * sync runs. Otherwise, a cache at 1.0.179 with sync data, a saved language and a sync time under
 * a day old returns early. In every other case CacheConfigActionFlow is launched on IO, wired with
 * syncOperation and completeOperation over setOpen.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.core.content.edit
import app.actionflow.CacheActionFlowSync as CacheConfigActionFlow
import app.actionflow.Interactor
import app.form.ComposeNavigator
import app.action.AuthPreferences
import version.VersionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun runSyncConfig(
    repoModel: Interactor,
    vmNav: ComposeNavigator?,
    context: Context,
    scope: CoroutineScope,
    setOpen: (Boolean) -> Unit
) {
    val onSync = syncOperation(setOpen)

    val curVersion = AuthPreferences.getPreferences(context, "user")?.getString("cacheVersion", null)
    val minVersionStr = "1.0.105"

    // A missing or empty cacheVersion skips the reset branch and goes straight to the sync checks.
    val hasVersion =
        AuthPreferences.getPreferences(context, "user")?.getString("cacheVersion", null)
            .isNullOrEmpty().not()

    // Cache older than minVersionStr: store the current cache version and clear the session data
    if (hasVersion && VersionInfo(
            AuthPreferences.getPreferences(context, "user")?.getString("cacheVersion", null)
        ) < VersionInfo(minVersionStr)
    ) {

        context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.edit {
            putString("cacheVersion", "1.0.179")
        }

        // This reset branch never launches a sync during this call.
        vmNav?.clearSessionData(context)

    } else {

        // The ActionFlow configuration has been cached and has not expired. You can use the ActionFlow configuration without proceeding
        if (curVersion == "1.0.179") {
            val data =
                AuthPreferences.getPreferences(context, "action_flow_sync")?.getString("data", null)
            // 86400_000 ms is 24 hours, so a sync time stored 90,000,000 ms ago is stale and leads
            // to a new sync. A missing time reads as 0, which makes the age equal to the current
            // epoch time, so that cache is never valid.
            val valid = data.isNullOrEmpty().not() && AuthPreferences.getPreferences(context, "user_config")?.getString("language", null).isNullOrEmpty().not() && (
                    System.currentTimeMillis() - (AuthPreferences.getPreferences(context, "action_flow_sync")?.getLong("time", 0L) ?: 0L)) < 86400_000L

            if (valid) {
                return
            }
        }

        // This is reached when no version is stored, when the version differs from 1.0.179, or
        // when the cached data fails the validity check.
        scope.launch(
            context = Dispatchers.IO,
            block = CacheConfigActionFlow(
                onSync,
                repoModel,
                context,
                completeOperation(context, setOpen)
            )
        )
    }
}

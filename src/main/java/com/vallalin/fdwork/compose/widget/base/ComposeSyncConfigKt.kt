/*
 * Keeps app configuration in step from a Compose screen. A composable runs a time-sheet preference
 * fetch and a config sync side by side, once on entry and again whenever a permission message
 * appears in the application's settings store. The fetched preference map gets a derived
 * minimumSplitHours value and is saved as JSON in shared preferences. The sync's start and end
 * callbacks flip a remembered open flag, and its end also starts a background user-config refresh.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.template.base.asyncCatching
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.actionflow.Interactor

@Composable
fun ComposeSyncConfig(
    vmScaffold: BaseViewModel,
    vmNav: ComposeNavigator? = null,
    repoModel: Interactor = koinViewModel { parametersOf(vmScaffold) }
) {

    // Only the setter is kept: the sync callbacks write the flag, but nothing here reads it.
    val (_, setOpen) = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val gson = koinInject<Gson>()
    val signalRMessages = (context.applicationContext as MainApplication).settingsStore

    // The flag is toggled rather than set, so each permission message changes the key of the sync
    // effect below and restarts it. Its first value also runs the sync once on entry.
    var update by remember { mutableStateOf(false) }

    // A permission update message triggers a resync.
    LaunchedEffect(signalRMessages["App.User.Permission"]) {
        if (signalRMessages["App.User.Permission"] != null) {
            update = !update
            // Removing the entry means each message is handled once: the effect re-keys to null
            // and then does nothing.
            signalRMessages.remove("App.User.Permission")
        }
    }

    LaunchedEffect(update) {
        // Both jobs start at once, and the effect ends only when both have finished.
        mutableListOf(
            // Load time sheet preference settings.
            asyncCatching {
                repoModel.fetchTimeSheetPreference { map ->
                    minimumTimingBlock(map, context, gson)
                }
            },
            async {
                repoModel.syncConfig(
                    vmNav = vmNav,
                    context = context,
                    scope = scope,
                    onStart = { setOpenTrue(setOpen = setOpen) },
                    onComplete = { setOpenFalse(context = context, setOpen = setOpen) }
                )
            }
        ).awaitAll()
    }

    AnimatedVisibility(visible = false) {
    }
}

private suspend fun setOpenTrue(setOpen: (Boolean) -> Unit) {
    setOpen(true)
}

/** The start of the sync that [runSyncConfig] launches: it opens. */
internal fun syncOperation(setOpen: (Boolean) -> Unit): suspend () -> Unit = { setOpenTrue(setOpen) }

/** The end of the sync that [runSyncConfig] launches: it closes. */
internal fun completeOperation(context: Context, setOpen: (Boolean) -> Unit): suspend () -> Unit = { setOpen(false) }

private suspend fun setOpenFalse(context: Context, setOpen: (Boolean) -> Unit) {

    (context.applicationContext as? MainApplication)
        ?.run {
            // The refresh runs in its own scope and is not awaited. The flag closes at once while
            // refreshUserConfig may still be running, and leaving the screen does not cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                refreshUserConfig()
            }
        }


    setOpen(false)
}

internal fun minimumTimingBlock(
    map: MutableMap<String, Any?>,
    context: Context?,
    gson: Gson
) {

    // Reads the nested minutes value, divides it by 60, passes it through toBigDecimalUp(1) and
    // then doubles it. A missing, non-numeric or under-0.1 value falls back to 0.1 and ends as
    // 0.2. For example, 30 becomes 0.5 and ends as 1.0.
    val minimumTimingUnit = "timerPreferences.minimumTimingUnit"
        .run {
            map.findMapRecursive(this)
                ?.toString()
                ?.toDoubleOrNull()
                ?.div(60)
                ?.toBigDecimalUp(1)
                ?.toDouble()
                ?.takeIf { it >= 0.1 } ?: 0.1
        }
        .run {
            this * 2
        }

    map.setFieldValue("minimumSplitHours", minimumTimingUnit)

    map.apply {
        // Skipped when context is null. Otherwise the whole map, serialized after setFieldValue
        // has run, replaces timeSheetPreference in user_config, and apply() writes without
        // blocking.
        context
            ?.run {
                getSharedPreferences(
                    "user_config",
                    Context.MODE_PRIVATE
                )
            }
            ?.apply {
                edit().apply {
                    putString("timeSheetPreference", gson.toJson(map))
                }.apply()
            }
    }
}

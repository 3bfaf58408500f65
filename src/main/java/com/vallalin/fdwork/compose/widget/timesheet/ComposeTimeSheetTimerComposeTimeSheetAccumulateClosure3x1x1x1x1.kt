/*
 * Handles a successful timesheet accumulate response. It writes the current hours value into the
 * shared request map and passes it to onUpdate on the main dispatcher. After a 500 ms pause, it
 * stores a refresh signal in the application's settings store for each configured socket key.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.MutableDoubleState as k0_2
import androidx.compose.runtime.getValue
import android.content.Context
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.signal.ModelSignalR
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1x1x1(
        private val request: MutableMap<String, Any?>,
        private val viewModel: BaseViewModel?,
        private val context: Context?,
        private val newHoursWorkedDelegate: k0_2,
        private val onUpdate: (Double) -> Unit
) : suspend (CoroutineScope, Any?) -> Unit {

    /**
     * This is a delegated read, so each access fetches the state's current value instead of a copy
     * taken at construction.
     */
    private val newHoursWorked: Double by newHoursWorkedDelegate

    override suspend fun invoke(scope: CoroutineScope, response: Any?) {
        request["hoursWorked"] = newHoursWorked

        withContext(Dispatchers.Main) {
            onUpdate(newHoursWorked)
        }

        delay(500L)

        // If the view model, the config entry, its type or the key string is missing, the chain
        // yields null and no signal is stored.
        val socketRefreshKeys = (viewModel?.configJsonMap?.get("config") as? ModelConfigJson)
                ?.socketRefreshKeys
                ?.splitToHashSet()

        val application = context
            ?.applicationContext as? MainApplication

        // Register a refresh signal for every configured socket key
        withContext(Dispatchers.Main) {
            socketRefreshKeys?.forEach {
                application?.settingsStore?.put(
                    it, ModelSignalR(notificationName = it)
                )
            }
        }
    }
}

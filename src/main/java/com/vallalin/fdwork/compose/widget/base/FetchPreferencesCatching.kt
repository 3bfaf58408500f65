/*
 * Launches, on the IO dispatcher, a POST to the timesheet preferences endpoint through
 * emitGetDefault, with empty query and body, and hands the response to the handler built by
 * onPreferencesLoaded.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import app.actionflow.Interactor
import http.HttpMethod
import I3.p_2
import repository.RequestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.fetchPreferencesCatching(
    notShowError: Boolean,
    repoModel: Interactor,
    context: Context,
    gson: p_2
) = runCatching {

    // Yields the launched Job, or null if the scope is inactive or launch throws. Failures inside
    // the launched coroutine are not caught by runCatching.
    if (isActive) {
        launch(Dispatchers.IO) {
            emitGetDefault(
                HttpMethod.POST,
                repoModel,
                "/api/web/timesheets/timesheetpreferences/timesheetpreferences/getpreferences",
                HashMap(),
                HashMap(),
                ArrayList(),
                RequestConfig(3, 0, null),
                true,
                null,
                onPreferencesLoaded(
                    context,
                    gson
                ),
                false
            )
        }
    } else {
        null
    }

}.getOrNull()

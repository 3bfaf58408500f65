package com.vallalin.fdwork.compose.business.home

import android.os.Bundle
import androidx.compose.runtime.State
import app.form.ComposeNavigator
import app.routes.RouteTarget
import com.google.gson.Gson
import com.vallalin.fdwork.model.compose.ModelFlex
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A work-hour statistic of the dashboard clicked: the Working hours list opens with the time sheets of the
 * selected day ([workDate]) in the statistic's status, passed to the list as its "composeMergeParams".
 */
class ComposeHomepageMainComposeGroupHomeWorkHoursClosure3x3x1x1x1x1x1(
    private val vmNav: ComposeNavigator,
    private val gson: Gson,
    private val flex: ModelFlex,
    private val workDate: State<*>,
) : () -> Unit {
    override fun invoke() {
        val day = (workDate.value as? Date)?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) }
        val params = mapOf("workDate" to day, "status" to flex.placeholderKey)
        vmNav.navigateWithStoredType(
            RouteTarget.BundleRoute(Bundle().apply { putString("composeMergeParams", gson.toJson(params)) }, "/page/home/WorkingHours")
        )
    }
}

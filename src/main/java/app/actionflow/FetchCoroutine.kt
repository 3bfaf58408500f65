/*
 * Marks the refresher as FETCHING, then writes the navigator's record id for the activity into a
 * shared Ref holder, so the id can be read through that holder after fetch returns.
 */
package app.actionflow

import android.app.Activity
import app.form.ComposeNavigator
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import kotlin.jvm.internal.Ref

class FetchCoroutine(
    private val refresher: ConfigJsonFormModel?,
    private val resultRef: Ref.ObjectRef<String>,
    private val nav: ComposeNavigator,
    private val activity: Activity,
    ) {
    suspend fun fetch() {
        refresher?.updateRefreshState(RefreshState.FETCHING)
        resultRef.element = nav.getRecordId(activity)
    }
}

/*
 * Shows the localized timeout text as an error snackbar through the view model. Nothing happens if
 * the context is not a MainActivity, the key has no value, or viewModel is null.
 */
package app.paging

import android.content.Context
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.template.base.getSauryValue
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

internal class TimeoutSnackbarAction(
    private val context: Context,
    private val repository: RequestDispatcher,
) {

    fun run() {
        val activity = context as? MainActivity ?: return
        activity.get<HashMap<String, String>>(named("KOIN_KEYMAP"))
            .getSauryValue(context,"toast_internet_request_time_out")?.let {
                repository.viewModel?.snackError(context, it)
            }

    }
}

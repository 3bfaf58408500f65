/*
 * Handles each save response: success stores the response in the shared config map and shows the
 * success snack, anything else waits a second and shows the failure snack. Snack actions switch to
 * the main dispatcher themselves.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ResponseCollector(
    private val context: Context,
    private val innerStatus: Ref.BooleanRef,
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val pair: Pair<String, String>?,
    private val showSuccess: Boolean,
    private val configHolder: ConfigHolder,
    private val key: String,
) : FlowCollector<ResponseCommon> {

    override suspend fun emit(value: ResponseCommon) {
        // Both checks must pass; success with status 500, or status 200 with success false, takes
        // the failure branch.
        if (value.success && value.status == 200) {
            value.response ?: value.result

            // Written through the Ref, so anyone holding the same Ref sees the success after
            // collection.
            innerStatus.element = true

            val content = value.response
            // The key is prefixed, so key "orders" writes entry "global:orders".
            configHolder.config.configJsonMap["global:$key"] = content

            withContext(Dispatchers.Main) {
                SuccessSnackAction(
                    viewModel,
                    holder,
                    pair,
                    showSuccess,
                )
            }

        } else {
            val status = value.status
            // The one-second pause runs on the collector's context, before the failure snack.
            delay(1000L)
            withContext(Dispatchers.Main) {
                FailureSnackAction(
                    viewModel,
                    holder,
                    context,
                    value,
                    pair,
                )
            }
        }
    }
}

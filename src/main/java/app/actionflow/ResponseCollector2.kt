/*
 * Collects each response and branches on it. A success with status 200 sets the shared flag,
 * passes the payload to onSuccess and shows a success snack on Main. Any other response waits one
 * second, then shows an error snack on Main.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResponseCollector2(
    private val context: Context,
    private val flag: BooleanRef,
    private val onSuccess: (Any?) -> Unit,
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val message: Pair<String?, String?>?,
    private val showSuccess: Boolean
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        invoke(value)
    }

    suspend operator fun invoke(response: ResponseCommon<*>) {

        // Both checks must pass, so success with status 201, or status 200 with success false,
        // takes the error branch.
        if (response.success && response.status == 200) {
            response.response ?: response.result
            // The flag is a shared reference, so the caller sees true after collection; this code
            // never sets it back to false.
            flag.element = true
            // onSuccess gets response, not result, and runs before the switch to Main.
            onSuccess(response.response)

            withContext(Dispatchers.Main) {
                SuccessSnackLambda(viewModel, holder, message, showSuccess).invoke(this)
            }
        } else {
            response.status
            val intermediate = response
            delay(1000)
            withContext(Dispatchers.Main) {
                ErrorSnackLambda(viewModel, holder, context, intermediate, message).invoke(this)
            }
        }
    }
}

/*
 * Collects each save response and turns it into user feedback. A success sets the shared flag and
 * posts the success snack on the main dispatcher. A failure waits one second, then posts an error
 * snack there.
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

/**
 * successFlag is owned by the caller, which reads it after collection ends.
 */
public class ResponseCollector3(
    public val context: Context,
    public val successFlag: Ref.BooleanRef,
    public val viewModel: BaseViewModel?,
    public val holder: RequestDispatcher,
    public val pair: Pair<String, String>?,
    public val withSuccessSnack: Boolean,
) : FlowCollector<ResponseCommon<*>> {
  public override suspend fun emit(`value`: ResponseCommon<*>): Unit {
    val response: ResponseCommon<*> = `value`
    // Successful only when the flag is set and the status is HTTP 200
    val success: Boolean = response.success && response.status == 200
    // For example, success true with status 201 still takes the failure branch.
    if (success) {
      response.response ?: response.result
      successFlag.element = true
      response.response
      withContext(Dispatchers.Main) { SnackSuccessLambda(viewModel, holder, pair, withSuccessSnack) }
    } else {
      response.status
      // Short pause before reporting the failure
      delay(1000)
      withContext(Dispatchers.Main) { SnackFailureLambda(viewModel, holder, context, response, pair) }
    }
  }

}

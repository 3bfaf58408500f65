/*
 * Holds the arguments of one suspending call to ActionFlowHandler.resolveEditPath so that the call
 * can be run again on resume. The file-level suppression lets it extend the library-internal
 * ContinuationImpl. Callers set the fields before resuming; invokeSuspend then rebuilds the call
 * from them and passes its outcome to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.action

import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import android.content.Context
import api.ApiService
import com.vallalin.fdwork.model.config.ModelConfigJson
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActionContinuation2(owner: ActionFlowHandler, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
        var result: Any? = null
        var resumeLabel: Int = 0
        var listener: JsonParser? = null
        var key: String? = null
        var viewState: ComposeNavigator? = null
        var list: List<*>? = null
        var response: ResponseAction? = null
        var model: BaseViewModel? = null
        var ctx: Context? = null
        var api: ApiService? = null
        var configJson: ModelConfigJson? = null
        val owner: ActionFlowHandler = owner

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // Sets the sign bit and keeps the stored label value in the low bits.
            this.resumeLabel = this.resumeLabel or Integer.MIN_VALUE
            @Suppress("UNCHECKED_CAST")
            return suspend {
                // ctx, model, api, response, listener, key and list must all be non-null here, or
                // the !! operators or the cast throw.
                this.owner.resolveEditPath(ctx!!, model!!, viewState, api!!, response!!, listener!!, configJson, list as List<MutableMap<String, Any?>>, key!!)
            }.startCoroutineUninterceptedOrReturn(this.completion as Continuation<Unit>)
        }
    }

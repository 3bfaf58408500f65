@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.action

import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import kotlin.coroutines.Continuation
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
        val owner: ActionFlowHandler = owner

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            this.resumeLabel = this.resumeLabel or Integer.MIN_VALUE
            return this.owner.`resolveEditPath`(null, null, null, null, null, null, null, null, null, this)
        }
    }

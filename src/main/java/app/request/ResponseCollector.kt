/*
 * Collects flow values and routes each by kind. Kinds 0 and 1 handle UI values: a focus flag that
 * starts or ends a text input session, and a picker index that becomes a month's start value for a
 * callback. Every other kind treats the value as a ResponseCommon: handleResponse re-serializes
 * its payload, parses it into a typed bean and hands that bean with a coroutine scope to a suspend
 * handler, or else calls errorException. The four slots change roles per kind, so the
 * constructor's argument order must match the kind's layout.
 */
package app.request

import G.C0_2
import G.W0_2
import G.i0_2
import K.W_2
import O.A_2
import R.u0_2
import z.D_2
import android.content.Context
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import app.action.LocaleUtils
import app.error.ErrorFormatter
import app.flow.FlowHolder
import app.net.ApiException
import app.paging.RequestDispatcher
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.model.response.function.ResponseFunction
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour is chosen by [kind]; the meaning of the captured values
 * [first], [second], [third] and [fourth] depends on that kind.
 */
class ResponseCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : FlowCollector<Any?> {

    /**
     * Stores scope in first, context in second, dispatcher in third and handler in fourth, which
     * is the layout kinds 2, 6 and 7 read; kinds 3, 4 and 5 expect context first, dispatcher
     * second, handler third and scope fourth.
     */
    constructor(
        context: Context?,
        coroutineScope: CoroutineScope,
        dispatcher: RequestDispatcher,
        handler: Any,
        kind: Int
    ) : this(kind, coroutineScope, context, dispatcher, handler)

    /**
     * Each branch follows the same steps: check the result, take response or else result as the
     * payload, turn it into a string with converter.j, and parse that string with converter.d into
     * the branch's class. When d returns null, the handler is skipped and nothing else happens.
     */
    suspend fun handleResponse(common: ResponseCommon) {
        when (kind) {
            2 -> {
                // Both checks must pass: a response with success true but status 201 takes the
                // error branch.
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val dispatcher = third as RequestDispatcher
                    val jsonStr = if (response != null) dispatcher.converter.j(response) else null
                    val bean = dispatcher.converter.d(ResponseFlowStateList::class.java, jsonStr)
                    val handler = fourth as suspend (CoroutineScope, ResponseFlowStateList) -> Unit
                    if (bean != null) {
                        handler.invoke(first as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, second as Context?)
                }
            }
            // Kinds 3, 4 and 5 read the slots in the opposite layout: context first, dispatcher
            // second, handler third, scope fourth.
            3 -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val dispatcher = second as RequestDispatcher
                    val jsonStr = if (response != null) dispatcher.converter.j(response) else null
                    val bean = dispatcher.converter.d(ResponseCurrentUserInfo::class.java, jsonStr)
                    val handler = third as suspend (CoroutineScope, ResponseCurrentUserInfo) -> Unit
                    if (bean != null) {
                        handler.invoke(fourth as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, first as Context?)
                }
            }
            4 -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val dispatcher = second as RequestDispatcher
                    val jsonStr = if (response != null) dispatcher.converter.j(response) else null
                    // Parsing into the raw List class carries no element type, so the handler gets
                    // a List<*> and must check element types itself.
                    val bean = dispatcher.converter.d(List::class.java, jsonStr)
                    val handler = third as suspend (CoroutineScope, List<*>) -> Unit
                    if (bean != null) {
                        handler.invoke(fourth as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, first as Context?)
                }
            }
            5 -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val converter = (second as RequestDispatcher).converter
                    val jsonStr = if (response != null) converter.j(response) else null
                    val bean = converter.d(ResponseFunction::class.java, jsonStr)
                    val handler = third as suspend (CoroutineScope, ResponseFunction) -> Unit
                    if (bean != null) {
                        handler.invoke(fourth as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, first as Context?)
                }
            }
            6 -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val dispatcher = third as RequestDispatcher
                    val jsonStr = if (response != null) dispatcher.converter.j(response) else null
                    // Parsing into Any lets the converter choose the runtime type, and the handler
                    // receives that value untyped.
                    val bean = dispatcher.converter.d(Any::class.java, jsonStr)
                    val handler = fourth as suspend (CoroutineScope, Any) -> Unit
                    if (bean != null) {
                        handler.invoke(first as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, second as Context?)
                }
            }
            7 -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    val dispatcher = third as RequestDispatcher
                    val jsonStr = if (response != null) dispatcher.converter.j(response) else null
                    val bean = dispatcher.converter.d(Map::class.java, jsonStr)
                    val handler = fourth as suspend (CoroutineScope, Map<*, *>) -> Unit
                    if (bean != null) {
                        handler.invoke(first as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, second as Context?)
                }
            }
            else -> {
                if (common.success && common.status == 200) {
                    val response = common.response ?: common.result
                    // The fallback kind takes its converter from a FlowHolder in third rather than
                    // a RequestDispatcher, so third must hold a FlowHolder for unlisted kinds.
                    val converter = (third as FlowHolder).converter
                    val jsonStr = if (response != null) converter.j(response) else null
                    val bean = converter.d(ResponseCurrentUserInfo::class.java, jsonStr)
                    val handler = fourth as suspend (CoroutineScope, ResponseCurrentUserInfo) -> Unit
                    if (bean != null) {
                        handler.invoke(first as CoroutineScope, bean)
                    }
                } else {
                    errorException(common, second as Context?)
                }
            }
        }
    }

    /**
     * Only kinds 0 and 1 take raw values; any other kind casts the value to ResponseCommon, and a
     * value of another type makes that cast throw a ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val focused = value as Boolean
                val state = first as C0_2
                // A session starts only when the value is true and state.b() also returns true; in
                // every other case i0_2.e(state) is called instead.
                if (focused && state.b()) {
                    val textFieldHolder = third as W_2
                    val textValue = textFieldHolder.j()
                    val offsetMapping = textFieldHolder.b
                    // The edit listener is built with this ref before the session exists. The ref
                    // is filled in right after startInput returns, so the listener and the state
                    // hold the same session.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val editListener = W0_2(state.d, state.t, sessionRef)
                    val imeActionListener = state.u
                    // Slot roles for kind 0 are: state in first, TextInputService in second, text
                    // field holder in third and ImeOptions in fourth.
                    val session = (second as TextInputService).startInput(textValue, fourth as ImeOptions, editListener, imeActionListener)
                    sessionRef.element = session
                    state.e = session
                    i0_2.f(state, textValue, offsetMapping)
                } else {
                    i0_2.e(state)
                }
            }
            1 -> {
                (value as Number).toInt()
                val pickerState = first as D_2
                // The picker's index counts months from the start of the year range in fourth. An
                // index of 14 gives a year offset of 1 and a month of 3 (14 % 12 = 2, plus 1), so
                // year becomes fourth.first + 1.
                val yearOffset = (pickerState.d.b as u0_2).i() / 12
                val month = (pickerState.d.b as u0_2).i() % 12 + 1
                val year = (fourth as IntRange).first + yearOffset
                // The e value of the result for that year and month is passed to the (Long) ->
                // Unit callback held in second.
                val startMillis = (third as A_2).e(year, month).e
                (second as (Long) -> Unit).invoke(startMillis)
            }
            else -> handleResponse(value as ResponseCommon)
        }
    }

    // Throws with the server message, or a localized fallback carrying the status, when a context is present.
    private fun errorException(common: ResponseCommon, context: Context?) {
        val status = common.status
        // With a null context the method returns without throwing, so the failed response is
        // dropped and the handler is not called.
        if (context != null) {
            val msgPass = common.msg?.takeIf { msg -> msg.isNotEmpty() }
                ?: ErrorFormatter.format(status, LocaleUtils.localizedCommon(context.getString(R.string.HasError)))
            throw ApiException(msgPass)
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import android.content.Context
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.action.LocaleUtils
import app.action.MergeTemplateAction
import app.actionflow.ActionRequestRunner
import app.actionflow.UpdateViewModelCoroutine
import exception.ApiException
import app.state.AppState
import app.text.Texts
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import N.D2_2
import N.y2_2
import O.w_2

// 多处 collect 共用的 FlowCollector，kind 决定对每个值的处理方式。
class ResponseCollector private constructor(
    val kind: Int,
    val store: Any?,
    val scope: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {

    constructor(store: MutableState<Boolean>, scope: Transition<*>, extra: MutableState<*>) : this(7, store, scope, extra)

    constructor(context: Context?, extra: Any?, store: Any?, kind: Int) : this(kind, store, context, extra)

    constructor(extra: Any?, store: Any?, scope: Any?, kind: Int) : this(kind, store, scope, extra)

    // 在 emitContext 中不经调度地把值转发给下游
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(6, threadContextElements(emitContext), emitRef(downstream), emitContext)

    suspend fun fetchIfMissing(module: String?) {
        @Suppress("UNCHECKED_CAST")
        val holder = extra as MutableState<AppState?>?
        val current = holder?.value
        val moduleName = module?.takeIf { it.isNotEmpty() } ?: run {
            current?.markLoaded(null)
            return
        }
        if (current == null) {
            withContext(Dispatchers.Main, FetchOnceAction(scope as Context?, moduleName))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                fetchIfMissing(value as String?)
            }
            1 -> {
                val raw = value as Interaction
                val interactions = extra as ArrayList<Interaction>
                when (raw) {
                    is HoverInteraction.Enter -> interactions.add(raw)
                    is HoverInteraction.Exit -> interactions.remove(raw.enter)
                    is FocusInteraction.Focus -> interactions.add(raw)
                    is FocusInteraction.Unfocus -> interactions.remove(raw.focus)
                    is PressInteraction.Press -> interactions.add(raw)
                    is PressInteraction.Release -> interactions.remove(raw.press)
                    is PressInteraction.Cancel -> interactions.remove(raw.press)
                }
                val latest = interactions.lastOrNull()
                (store as CoroutineScope).launch(
                    block = y2_2(scope as D2_2, latest, null) as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                val state = value as BackEventCompat
                val boundHeight = extra as MutableState<BackEventCompat?>
                if (boundHeight.value == null) {
                    boundHeight.value = state
                }
                (store as MutableState<BackEventCompat?>).value = state
                val offset = 1 - w_2.a.a(state.progress)
                (scope as Animatable<Float, AnimationVector1D>).snapTo(offset)
            }

            3 -> {
                val state = value as BackEventCompat
                if ((extra as MutableState<MutableList<Any?>>).value.size > 1) {
                    (store as MutableState<Boolean>).value = true
                    (scope as MutableFloatState).floatValue = state.progress
                }
            }

            4 -> {
                val collected = value as ResponseCommon
                if (collected.success && collected.status == 200) {
                    val data = collected.response ?: collected.result
                    val list = data as List<Any?>?
                    if (list != null) {
                        val mergedData = list.firstOrNull() as HashMap<String, Any?>?
                        if (mergedData != null) {
                            val registry = extra as MutableMap<String, Any?>
                            mergeMap(registry, mergedData)
                            withContext(Dispatchers.Main, MergeTemplateAction(store as ((Any?) -> Unit)?))
                        }
                    }
                } else {
                    val code = collected.status
                    val ctx = scope as Context?
                    if (ctx != null) {
                        val msg = collected.msg?.takeIf { it.isNotEmpty() }
                            ?: Texts.concat(code, LocaleUtils.translate(ctx.getString(R.string.HasError)))
                        throw ApiException(msg)
                    }
                }
            }

            5 -> {
                val collected = value as ResponseCommon
                if (collected.success && collected.status == 200) {
                    val data = collected.response ?: collected.result
                    // 这里的 data 是 HashMap（不是 List）
                    val record = data as HashMap<String, Any?>?
                    withContext(
                        Dispatchers.Main,
                        UpdateViewModelCoroutine(extra as ActionRequestRunner, record, store as BaseViewModel)
                    )
                } else {
                    val code = collected.status
                    val ctx = scope as Context?
                    if (ctx != null) {
                        val msg = collected.msg?.takeIf { it.isNotEmpty() }
                            ?: Texts.concat(code, LocaleUtils.translate(ctx.getString(R.string.HasError)))
                        throw ApiException(msg)
                    }
                }
            }

            6 -> {
                withContextUndispatched(extra as CoroutineContext, value, store as Any, scope as suspend (Any?) -> Unit)
            }

            else -> {
                val transition = scope as Transition<Any?>
                val passed = (value as Boolean) &&
                    (extra as MutableState<(Any?, Any?) -> Boolean>).value.invoke(
                        transition.currentState,
                        transition.targetState
                    )
                (store as MutableState<Boolean>).value = passed
            }
        }
    }

    companion object {
        private fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}

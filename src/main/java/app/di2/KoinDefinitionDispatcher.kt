package app.di2

import android.content.Context
import app.action.AuthPreferences
import com.google.gson.Gson as JsonParser
import b0.o
import com.vallalin.fdwork.compose.widget.case_lawyer.ignoreFormResult
import com.vallalin.fdwork.compose.widget.case_lawyer.ignoreFormUpdate
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.template.base.findMapRecursive
import androidx.compose.ui.layout.IntrinsicMeasurable
import app.compose.sheet.A_2
import N.P5
import N.Q5
import N.i7
import N.k1_2
import N.o7
import N.p2_2
import N.q2_2
import O.C_2
import P.v_2
import R.x0_2
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two-argument lambdas picked by [ordinal]: Koin definitions, saver entries, intrinsic size
 * queries and coroutine context folds.
 */
class KoinDefinitionDispatcher(private val ordinal:Int) : Function2<Any?,Any?,Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        one:Any?,
        two:Any?
    ): Any? = with(one){
        when(ordinal){
            0-> {
                DecimalFormat("###,###,###,##0.##").apply {
                    roundingMode = RoundingMode.HALF_UP
                }
            }
            1-> DecimalFormat("####0.##")
            2-> {
                (this@with as Scope).let { scope->
                    AuthPreferences.getUserPermissions(scope.androidContext())
                        ?.findMapRecursive("setting.values") as? MutableMap<*, *> ?: HashMap<Any?,Any?>()
                }
            }
            3->{
                (this@with as Scope).let { scope->
                    AuthPreferences.getUserPermissions(scope.androidContext())
                        ?.findMapRecursive("auth.grantedPermissions") as? MutableMap<*, *> ?: HashMap<Any?,Any?>()
                }
            }
            4 -> {
                (this@with as Scope).let { scope ->
                    scope.androidContext()
                        ?.getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)
                        ?.getString("data", null)
                        ?.let {
                            scope.get<JsonParser>()
                                .fromJson(it, ModelFlowStateList::class.java) as ModelFlowStateList?
                        } ?: ModelFlowStateList()
                }
            }
            5->{
                this as o
                val state = two as k1_2
                val range: IntProgression = state.a
                listOf(state.c(), (state.e.value as C_2).e, range.first, range.last, state.b())
            }
            6->{
                this as o
                (((two as p2_2).b.g as x0_2<*>).value) as q2_2
            }
            7-> (this as IntrinsicMeasurable).minIntrinsicHeight(two as Int)
            8-> (this as IntrinsicMeasurable).maxIntrinsicWidth(two as Int)
            9->{
                (this as IntrinsicMeasurable).maxIntrinsicHeight(two as Int)
            }
            10->{
                (this as IntrinsicMeasurable).minIntrinsicWidth(two as Int)
            }
            11->{
                this as o
                (((two as P5).d.g as x0_2<*>).value) as Q5
            }
            12->{
                this as o
                val state = two as i7
                listOf(state.b.i(), state.c.i(), state.a)
            }
            13->{
                this as o
                val state = two as o7
                listOf(state.a, state.c.i(), state.b.i())
            }
            14->{
                this as o
                (two as v_2).a.d() as Float
            }
            15->{
                this as Boolean
                two as CoroutineContext.Element
                this@with
            }
            16->{
                (this@with as CoroutineContext) + (two as CoroutineContext.Element)
            }
            17->{
                (this@with as CoroutineContext) + (two as CoroutineContext.Element)
            }
            18->{
                two as CoroutineContext.Element
                (this@with as Int) + 1
            }
            19->{
                two as CoroutineContext.Element
                if(two is ThreadContextElement<*>) (this@with as? Int).let{
                    if(it==0) two else (it?:1) + 1
                } else this@with
            }
            20->{
                this@with as ThreadContextElement<*>?
                two as CoroutineContext.Element
                this@with ?: two as? ThreadContextElement<*>
            }
            21->{
                val state = this@with as A_2
                two as CoroutineContext.Element
                if(two is ThreadContextElement<*>) {
                    val old = two.updateThreadContext(state.a)
                    val i = state.d
                    state.b[i] = old
                    state.d = i + 1
                    state.c[i] = two as ThreadContextElement<Any?>
                }
                state
            }
            22->{
                ignoreFormUpdate(this as ModelFlex,two as List<*>)
            }
            23->{
                ignoreFormResult(this as ModelFlex,two as List<*>)
            }
            24->{
                CombinedContext.a(this@with as String, two as CoroutineContext.Element)
            }
            25->{
                CoroutineContext.DefaultImpls.a(this@with as CoroutineContext, two as CoroutineContext.Element)
            }
            else -> b(this@with as Scope, two as ParametersHolder)
        }
    }

}

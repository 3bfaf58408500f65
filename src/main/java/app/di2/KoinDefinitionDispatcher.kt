/*
 * Builds a value chosen by ordinal: number formatters, maps read from stored user permissions, a
 * flow-sync state list restored from shared preferences, or form-helper results. The first
 * argument becomes the receiver and must be a Koin Scope for ordinals 2 to 4. Only ordinals 22 and
 * 23 use the second argument. Any other ordinal throws IllegalArgumentException.
 */
package app.di2

import android.content.Context
import app.action.AuthPreferences
import com.google.gson.Gson as JsonParser

import com.vallalin.fdwork.compose.widget.case_lawyer.ignoreFormResult
import com.vallalin.fdwork.compose.widget.case_lawyer.ignoreFormUpdate
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.template.base.findMapRecursive
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Two-argument lambdas picked by [ordinal]: Koin definitions and the case-lawyer form's default callbacks.
 */
class KoinDefinitionDispatcher(private val ordinal:Int) : Function2<Any?,Any?,Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        one:Any?,
        two:Any?
    ): Any? = with(one){
        when(ordinal){
            0-> {
                // This format groups digits and keeps at most two decimals, rounding halves up, so
                // 1234567.125 becomes 1,234,567.13 under a comma-grouping locale.
                DecimalFormat("###,###,###,##0.##").apply {
                    roundingMode = RoundingMode.HALF_UP
                }
            }
            // This format has no grouping and keeps the default half-even rounding, so 2.125
            // becomes 2.12 and 1234.5 stays 1234.5.
            1-> DecimalFormat("####0.##")
            // Returns the MutableMap that findMapRecursive finds under this path in the user
            // permissions. A new empty HashMap is returned when the permissions are null or the
            // value is absent or not a MutableMap. Ordinal 3 does the same for its own path.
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
            // Missing preferences data, or a null parse result, yields an empty
            // ModelFlowStateList.
            4 -> {
                (this@with as Scope).let { scope ->
                    scope.androidContext()
                        .getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)
                        ?.getString("data", null)
                        ?.let {
                            // The Gson parser must be resolvable from the same scope that supplies
                            // the context.
                            scope.get<JsonParser>()
                                .fromJson(it, ModelFlowStateList::class.java) as ModelFlowStateList?
                        } ?: ModelFlowStateList()
                }
            }
            // kinds 5-21 (material3 saver entries, intrinsic size queries, coroutine-context folds) were
            // library code merged by the minifier, not the app's.
            22->{
                ignoreFormUpdate(this as ModelFlex,two as List<*>)
            }
            23->{
                ignoreFormResult(this as ModelFlex,two as List<*>)
            }
            // kinds 24, 25 (coroutine-context toString/minus folds) and the Koin fragment-factory else branch
            // were library code merged by the minifier, not the app's.
            else -> throw IllegalArgumentException("ordinal $ordinal")
        }
    }

}

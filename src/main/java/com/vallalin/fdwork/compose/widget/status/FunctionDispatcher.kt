/*
 * Wraps a target function, chosen by the index fixed at construction, behind a single (Any?) ->
 * Any? signature. invoke casts the argument to the type that target takes and returns its result.
 * A caller must pair each index with an argument of the matching type, or the cast throws
 * ClassCastException.
 */
package com.vallalin.fdwork.compose.widget.status

import androidx.compose.ui.layout.LayoutCoordinates
import com.vallalin.fdwork.template.base.emptyMatch
import com.vallalin.fdwork.template.base.encodeSymbolMatch
import com.vallalin.fdwork.template.base.hmGroupValue
import com.vallalin.fdwork.template.base.mapEntryMatch
import com.vallalin.fdwork.template.base.mapKeyMatch
import com.vallalin.fdwork.template.base.mapValueMatch
import com.vallalin.fdwork.template.base.modelGroupValue
import com.vallalin.fdwork.template.base.modelIndexMatch
import com.vallalin.fdwork.template.base.modelNameMatch
import com.vallalin.fdwork.template.base.modelTextFor
import com.vallalin.fdwork.template.base.modelTypeMatch
import com.vallalin.fdwork.template.base.modelValueMatch
import com.vallalin.fdwork.template.base.prefixNumberMatch
import kotlin.reflect.KClass
import kotlin.text.MatchResult
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

// Single-argument function that forwards to one of several functions, chosen by index.
class FunctionDispatcher(val index: Int) : (Any?) -> Any? {
    /**
     * Indices 0 to 21 each pick their own target. Any other value, including a negative one, goes
     * to BeanDefinition.a, so a wrong index is not reported and the argument is cast to KClass.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        // Only index 0 takes LayoutCoordinates. Indices 1 to 13, except 12, take a regex
        // MatchResult, and 12 takes a String.
        0 -> ignoreStatusBoxPosition(arg as LayoutCoordinates)
        1 -> encodeSymbolMatch(arg as MatchResult)
        2 -> emptyMatch(arg as MatchResult)
        3 -> hmGroupValue(arg as MatchResult)
        4 -> prefixNumberMatch(arg as MatchResult)
        5 -> mapEntryMatch(arg as MatchResult)
        6 -> mapKeyMatch(arg as MatchResult)
        7 -> mapValueMatch(arg as MatchResult)
        8 -> modelGroupValue(arg as MatchResult)
        9 -> modelIndexMatch(arg as MatchResult)
        10 -> modelNameMatch(arg as MatchResult)
        11 -> modelTypeMatch(arg as MatchResult)
        12 -> modelTextFor(arg as String)
        13 -> modelValueMatch(arg as MatchResult)
        // The argument is only cast to e4.i and then discarded, and the call returns Unit.
        14 -> {
            arg as e4.i
            Unit
        }
        // Indices 15 to 20 each take a Char, and 21 takes a Koin Module.
        15 -> kotlin.time.f(arg as Char)
        16 -> kotlin.time.e(arg as Char)
        17 -> kotlin.time.a(arg as Char)
        18 -> kotlin.time.d(arg as Char)
        19 -> kotlin.time.c(arg as Char)
        20 -> kotlin.time.b(arg as Char)
        21 -> org.koin.androidx.fragment.koin.a(arg as Module)
        else -> BeanDefinition.a(arg as KClass<*>)
    }
}

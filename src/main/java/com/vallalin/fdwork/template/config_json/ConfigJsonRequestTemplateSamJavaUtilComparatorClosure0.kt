/*
 * Adapts a function that returns a Number into a Comparator; toInt truncates, so a result of 0.7
 * compares as equal.
 */
package com.vallalin.fdwork.template.config_json

internal class ConfigJsonRequestTemplateSamJavaUtilComparatorClosure0<T>(
    private val function: (T, T) -> Number
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function(o1, o2).toInt()
    }
}

/*
 * Defers a month-difference calculation between two calendars until the function is invoked.
 */
package app.action

import com.vallalin.fdwork.template.base.getMonthDifference
import java.util.Calendar

/**
 * Function wrapper for getMonthDifference(startDate, endDate).
 */
class MonthDifferenceFunction(
    argStart: Calendar?,
    argEnd: Calendar?,
    mode: Int
) : () -> Any? {
    private val mode = mode
    private val argStart = argStart
    private val argEnd = argEnd

    /**
     * Both calendars must be non-null when invoke runs; otherwise !! throws NullPointerException.
     */
    override fun invoke(): Any? {
        return getMonthDifference(argStart!!, argEnd!!)
    }
}

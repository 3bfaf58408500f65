/*
 * Rounding helpers for Double: ceilUp rounds up at a decimal scale using floating-point
 * arithmetic, and toBigDecimalUp rounds through BigDecimal.
 */
package com.vallalin.fdwork.template.base

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.pow

/**
 * 向上取整
 * */
fun Double.ceilUp(
    scale: Int = 0
): Double {
    val multiplier = 10.0.pow(scale)
    return ceil(this * multiplier) / multiplier
}

/**
 * 按指定精度无误差舍入,失败时返回0.0
 * */
fun Double.toBigDecimalUp(
    scale: Int,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): Double {
    return try {
        // BigDecimal.valueOf uses the double's shortest text, so 2.675 at scale 2 with HALF_UP
        // gives 2.68.
        BigDecimal.valueOf(this).setScale(scale, roundingMode).toDouble()
    } catch (e: Throwable) {
        0.0
    }
}

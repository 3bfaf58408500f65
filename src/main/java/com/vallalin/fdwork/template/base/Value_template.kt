package com.vallalin.fdwork.template.base

/**
 * 有效值：非空字符串且不为 "0"，数字不为 0
 */
fun String?.isUsefulValue(): Boolean = !isNullOrEmpty() && this != "0"

fun Int?.isUsefulValue(): Boolean = this != null && this != 0

fun Long?.isUsefulValue(): Boolean = this != null && this != 0L

fun Double?.isUsefulValue(): Boolean = this != null && this != 0.0

@JvmName("isUsefulString")
fun isUsefulValue(value: String?): Boolean = value.isUsefulValue()

@JvmName("isUsefulInt")
fun isUsefulValue(value: Int?): Boolean = value.isUsefulValue()

@JvmName("isUsefulLong")
fun isUsefulValue(value: Long?): Boolean = value.isUsefulValue()

@JvmName("isUsefulDouble")
fun isUsefulValue(value: Double?): Boolean = value.isUsefulValue()

/**
 * The comma separated items of this string with their spaces cleared, empty items dropped; null for null
 */
fun String?.splitClearSpace(delimiter: String = ","): List<String>? =
    this?.split(delimiter)?.map { it.replace(" ", "") }?.filter { it.isNotEmpty() }

/** This string with its spaces cleared; null for null */
fun String?.clearSpace(): String? = this?.replace(" ", "")

/** The comma-separated keys of a config string, trimmed, blanks dropped */
fun String?.splitToMutableSet(): MutableSet<String>? =
    this?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toMutableSet()

fun String?.splitToHashSet(): HashSet<String>? = splitToMutableSet()?.let { HashSet(it) }

/**
 * 按 MessageFormat 把 [args] 填进 {0}、{1}…
 */
@JvmName("strFormatOf")
fun String?.strFormat(vararg args: Any?): String? = this?.let { java.text.MessageFormat.format(it, *args) }

fun strFormat(format: String?, vararg args: Any?): String? = format.strFormat(*args)

/** The text in lower case (null stays null), for comparing names without regard to case */
fun String?.lowerCase(): String? = this?.lowercase()

package com.vallalin.fdwork.template.widget

import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField

/** The plain form of [getFieldValue], as several callers write it. */
@JvmName("getFieldValueOf")
fun getFieldValue(target: Any?, key: Any?): Any? = target.getFieldValue(key.toString())

/** The plain form of [setFieldValue], as several callers write it. */
@JvmName("setFieldValueOf")
fun setFieldValue(target: Any?, key: Any?, value: Any?) = target.setFieldValue(key.toString(), value)

/**
 * Reads the map entry for [key], or the value of the declared field named [key] through reflection.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.getFieldValue(key: String): Any? =
    when (this) {
        is Map<*, *> -> (this as Map<String, Any?>)[key]
        else ->
            this?.javaClass?.kotlin?.declaredMemberProperties
                ?.firstOrNull { property -> property.javaField?.name == key }
                ?.javaField
                ?.let { field ->
                    field.isAccessible = true
                    // Only properties declared on the runtime class are searched, matched by
                    // backing field name. A null receiver, an inherited field or an unknown key
                    // gives null. Map keys are assumed to be strings.
                    field.get(this)
                }
    }

/**
 * Writes [value] to the map entry for [key], or to the declared field named [key] through reflection.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.setFieldValue(
    key: String,
    value: Any?,
) {
    // With a null receiver or no matching declared field, nothing is written and no error is
    // raised.
    when (this) {
        is MutableMap<*, *> -> (this as MutableMap<String, Any?>)[key] = value
        else ->
            this?.javaClass?.kotlin?.declaredMemberProperties
                ?.firstOrNull { property -> property.javaField?.name == key }
                ?.javaField
                ?.let { field ->
                    field.isAccessible = true
                    field.set(this, value)
                }
    }
}

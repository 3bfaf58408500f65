/*
 * Standalone helpers that each do one small step: append values to StringBuilders, read an element
 * by index and hand it to a lambda, do unsigned or float arithmetic, build reflection objects and
 * Koin definitions, and register a Compose remembered value. The file-level suppression lets this
 * code use library declarations that would otherwise be invisible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.flow

import kotlinx.coroutines.CoroutineScope as ComposeContext
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller as ScopeHolder
import kotlin.ranges.IntRange
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.sequences.Sequence
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import org.conscrypt.OpenSSLProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

// Shared helpers for string building, unsigned element access, reflection and Koin definitions.

fun appendFullName(kc: KClass<*>, builder: StringBuilder, c: Char) {
    // Koin's getFullName supplies the class's qualified name, and c follows directly as a
    // separator.
    val ln = kc.getFullName()
    builder.append(ln)
    builder.append(c)
}

fun alignmentName(i: Int): String {
    // Values 1 to 9 map to names in order; anything else, including 0, throws
    // NullPointerException.
    val ln = when (i) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
    return ln
}

fun scaleOffset(value: Float, start: Float, scale: Float, target: Float): Float {
    // Shifts by start, scales, then adds target, so value 15, start 10, scale 2 and target 100
    // give 110.
    val ln = (value - start) * scale + target
    return ln
}

fun charSequenceLength(sequence: CharSequence, sequenceName: String, function: (Char) -> Any?, functionName: String) = sequence.length

fun addUInt(ui: UInt, i: Int): UInt {
    // Unsigned addition wraps modulo 2^32, so a negative i acts as subtraction: 0u plus -1 gives
    // 4294967295u.
    val ln = ui + i.toUInt()
    return ln
}

fun rangeEndPlus(range: IntRange, i: Int): Int {
    // endInclusive is the last value, so 0..9 with i = 1 gives 10; an empty range like 5..2 still
    // yields 2 + i.
    val ln = range.endInclusive + i
    return ln
}

fun multiplyULong(value: ULong, factor: ULong): ULong {
    // Overflow wraps modulo 2^64 instead of throwing.
    val ln = value * factor
    return ln
}

fun updateTracker(context: ComposeContext, composer: RuntimeComposer): ScopeHolder {
    val holder = ScopeHolder(context)
    // Records the holder in the composer's current remembered slot and returns that same instance.
    composer.updateRememberedValue(holder)
    return holder
}

fun CharSequence.mapCharAt(i: Int, newValueProvider: (Char) -> Any?): Any? {
    // An index outside 0 until length throws before the provider runs; the unsigned array variants
    // below behave the same.
    val ch = this[i]
    return newValueProvider(ch)
}

fun UByteArray.mapUByteAt(i: Int, newValueProvider: (UByte) -> Any?): Any? {
    val ubyte = this[i]
    return newValueProvider(ubyte)
}

fun UIntArray.mapUIntAt(i: Int, newValueProvider: (UInt) -> Any?): Any? {
    val ui = this[i]
    return newValueProvider(ui)
}

fun ULongArray.mapULongAt(i: Int, newValueProvider: (ULong) -> Any?): Any? {
    val ul = this[i]
    return newValueProvider(ul)
}

fun UShortArray.mapUShortAt(i: Int, newValueProvider: (UShort) -> Any?): Any? {
    val us = this[i]
    return newValueProvider(us)
}

fun Int.concatIntString(s: String): String {
    val i = this
    // The receiver goes after s, so 7.concatIntString("n=") gives "n=7".
    val sb = StringBuilder(s)
    sb.append(i)
    val ln = sb.toString()
    return ln
}

fun concatFloatString(prefix: String, f: Float, suffix: String): String {
    val sb = StringBuilder(prefix)
    // With "x", 1.5f and "px" the result is "x1.5px".
    sb.append(f)
    sb.append(suffix)
    val ln = sb.toString()
    return ln
}

fun buildQualifiedName(builder: StringBuilder, text: String, c: Char, qualifier: Qualifier, resultName: String): String {
    builder.append(text)
    builder.append(c)
    // The qualifier is appended through its toString, and the result includes whatever builder
    // held before.
    builder.append(qualifier)
    val result = builder.toString()
    return result
}

fun newBuilderWithInt(i: Int, prefix: String, suffix: String): StringBuilder {
    val builder = StringBuilder(prefix)
    builder.append(i)
    builder.append(suffix)
    return builder
}

fun newBuilderWithTwo(first: String, second: String, third: String): StringBuilder {
    val builder = StringBuilder(first)
    builder.append(second)
    builder.append(third)
    return builder
}

fun newBuilderWithFour(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    val builder = StringBuilder(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    builder.append(fifth)
    return builder
}

fun OpenSSLProvider.putTwoAndNewBuilder(firstKey: String, firstValue: String, secondKey: String, secondValue: String): StringBuilder {
    // A repeated key keeps the second value, and the returned builder is new and empty.
    this.put(firstKey, firstValue)
    this.put(secondKey, secondValue)
    return StringBuilder()
}

fun MutableMap<Any, Any>.putNewList(key: Any): ArrayList<Any> {
    val newValue = ArrayList<Any>()
    // Any value already under key is replaced by the new empty list.
    put(key, newValue)
    return newValue
}

fun Iterable<Any>.iterableIterator(iterableName: String, function: (Any) -> Unit, functionName: String): Iterator<Any> =
    iterator()

fun Sequence<Any>.sequenceIterator(sequenceName: String, function: (Any) -> Unit, functionName: String): Iterator<Any> =
    iterator()

fun property1Of(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    val input = PropertyReference1Impl(owner, name, signature, flags)
    // Reflection.property1 returns the reference built from owner, name and JVM signature as a
    // KProperty1.
    val ln = Reflection.property1(input)
    return ln
}

fun childFqName(identifier: String, identifierName: String, parent: FqName): FqName {
    // Parent a.b with "c" gives a.b.c.
    val name = Name.identifier(identifier)
    val ln = parent.child(name)
    return ln
}

fun <T> Module.defineFactoryWithOptions(factory: FactoryInstanceFactory<T>, function: BeanDefinition<T>.() -> Unit): KoinDefinition<T> {
    val definition = KoinDefinition(this, factory)
    // onOptions applies function to the definition's bean definition and returns the same
    // KoinDefinition.
    return definition.onOptions(function)
}

fun <T> Module.defineSingleWithOptions(factory: SingleInstanceFactory<T>, function: BeanDefinition<T>.() -> Unit): KoinDefinition<T> {
    val definition = KoinDefinition(this, factory)
    return definition.onOptions(function)
}

fun appendAndPut(builder: StringBuilder, first: String, second: String, provider: OpenSSLProvider, key: String) {
    builder.append(first)
    builder.append(second)
    // The stored value is the builder's whole content, not just first and second.
    provider.put(key, builder.toString())
}

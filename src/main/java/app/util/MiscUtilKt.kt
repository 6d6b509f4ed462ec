/*
 * Small inline helpers that cut repeated boilerplate at call sites: they build strings and
 * StringBuilders, insert fresh lists into maps, and check for nulls before iterating or reading a
 * length. Others apply a lambda to one indexed element, do circle-position and linear-mapping
 * arithmetic, and build billing results and protobuf-tagged field descriptors. Each helper stands
 * alone and keeps no state, so no call order matters; the map and StringBuilder helpers change
 * their receiver in place.
 */
package app.util

import android.graphics.Canvas
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.math.cos
import kotlin.math.sin

/**
 * Any list already stored under the key is replaced, not reused, so calling this twice with the
 * same key throws away the first list and whatever it held.
 */
inline fun <K : Any?, V : Any?> LinkedHashMap<K, ArrayList<V>?>.putNewLinkedListEntry(key: K): ArrayList<V> = ArrayList<V>().also {
    put(key, it)
}

/**
 * Same replace-on-every-call rule as putNewLinkedListEntry: the returned empty list is the one now
 * stored under the key.
 */
inline fun <K : Any?, V : Any?> MutableMap<K, MutableCollection<V>>.putNewListEntry(key: K): ArrayList<V> = ArrayList<V>().also {
    put(key, it)
}

// Null checks report the parameter names passed in by the caller.
inline fun <T : Any?, R : Any?> Iterable<T>?.iterateChecked(action: String, noinline required: ((T) -> R?)?, report: String): Iterator<T> {
    // If the receiver or the lambda is null, the exception message names the given string, not
    // this function's parameter; the lambda itself is never invoked here.
    Intrinsics.checkNotNullParameter(this, action)
    Intrinsics.checkNotNullParameter(required, report)
    return this!!.iterator()
}

// Null checks report the parameter names passed in by the caller.
inline fun <T : Any?, R : Any?> Sequence<T>?.iterateSequenceChecked(action: String, noinline required: ((T) -> R?)?, report: String): Iterator<T> {
    // The lambda is only checked for null and is never called; iteration order and laziness are
    // whatever the sequence gives.
    Intrinsics.checkNotNullParameter(this, action)
    Intrinsics.checkNotNullParameter(required, report)
    return this!!.iterator()
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNREACHABLE_CODE")
fun noImpl(): KotlinNothingValueException {
    kotlinx.coroutines.flow.noImpl()
    return KotlinNothingValueException()
}

inline fun intRangeIterator(start: Int, endInclusive: Int): IntIterator = IntRange(start, endInclusive).iterator()

// The restore is bracketed by finally-block markers.
inline fun Canvas.restoreCanvasToCount(finallyStartDepth: Int, saveCount: Int, finallyEndDepth: Int) {
    // The markers wrap only the restore call; restoreToCount pops every save above saveCount, so
    // passing a count higher than the current depth has nothing to undo.
    InlineMarker.finallyStart(finallyStartDepth)
    restoreToCount(saveCount)
    InlineMarker.finallyEnd(finallyEndDepth)
}

/**
 * toUInt keeps the bit pattern, so a negative Int wraps: 5u + (-1) adds 4294967295u and overflows
 * back to 4u.
 */
inline operator fun UInt.plus(other: Int): UInt = this + other.toUInt()

inline fun buildBillingResult(responseCode: Int, debugMessage: String): BillingResult = BillingResult.newBuilder().run {
    setResponseCode(responseCode)
    setDebugMessage(debugMessage)
    build()
}

/**
 * The protobuf tag becomes a property of the descriptor, so the tag number given here is the one
 * the proto encoder writes for this field.
 */
inline fun FieldDescriptor.Builder.withProtobufTag(tag: Int): FieldDescriptor = withProperty(AtProtobuf.builder().tag(tag).build()).build()

/**
 * Both puts run in order, so if keyA equals keyB the second value wins; the result is always keyB,
 * never a previous value.
 */
inline fun HashMap<Int, String>.putTwoEntries(keyA: Int, valueA: String, keyB: Int, valueB: String): Int = put(keyA, valueA).let {
    put(keyB, valueB).let {
        keyB
    }
}

/**
 * The zzh.zzh result is discarded and only the element at index value is returned; if that call
 * throws, the lookup never happens, and an out-of-range value throws IndexOutOfBoundsException.
 */
inline fun zzbl.validateAndGet(x: Int, y: List<out Any>, value: Int): Any = zzh.zzh(name, x, y).let {
    y.get(value)
}

/**
 * Subtracts the cosine part from the center, so angle 0 with radius 10 and centerX 50 gives 40,
 * the point on the left of the circle.
 */
inline fun computeCosineOffset(angle: Double, radius: Double, centerX: Double): Double = centerX - (cos(angle) * radius)

/**
 * Adds the sine part, so angle PI/2 with radius 10 and centerX 50 gives 60; pairing this with
 * computeCosineOffset sets a point on a circle.
 */
inline fun computeSineOffset(angle: Double, radius: Double, centerX: Double): Double = centerX + (sin(angle) * radius)

/**
 * The index is not checked here, so an out-of-range i throws before block runs; the same holds for
 * the unsigned-array variants below.
 */
inline fun CharSequence.applyToCharAt(i: Int, block: (Char) -> Any?): Any? = block(get(i))

inline fun UByteArray.applyToUByteAt(i: Int, block: (UByte) -> Any?): Any? = block(get(i))

inline fun UIntArray.applyToUIntAt(i: Int, block: (UInt) -> Any?): Any? = block(get(i))

inline fun ULongArray.applyToULongAt(i: Int, block: (ULong) -> Any?): Any? = block(get(i))

inline fun UShortArray.applyToUShortAt(i: Int, block: (UShort) -> Any?): Any? = block(get(i))

inline fun String.concatInt(other: Int): String = this.plus(other)

inline fun String.concatIntAndString(value: Int, suffix: String): String = this + value + suffix

inline fun String.concatTwoInts(first: Int, separator: String, second: Int): String = this + first + separator + second

inline fun String.concatLong(other: Long): String = this.plus(other)

/**
 * Shifts and then scales before adding, e.g. 5f with shift 1, mul 2, add 3 gives (5-1)*2+3 = 11.
 */
inline fun Float.scaleAndOffset(shift: Float, mul: Float, add: Float): Float = (this - shift) * mul + add

/**
 * A null fragment is written as the text "null", and a non-null one through its toString.
 */
inline fun String.concatWithFragment(fragment: Fragment?, suffix: String): String = this + fragment + suffix

inline fun String.concatString(other: String): String = this.plus(other)

inline fun String.concatThreeStrings(a: String, b: String): String = (this.plus(a) + b)

/**
 * The receiver keeps the appended text, and the result is its whole contents, not just the two new
 * parts; the same holds for the append helpers below.
 */
inline fun StringBuilder.appendIntAndString(value: Int, suffix: String): String = append(value).append(suffix).let {
    it.toString()
}

inline fun StringBuilder.appendLongAndString(value: Long, suffix: String): String = append(value).append(suffix).let {
    it.toString()
}

inline fun StringBuilder.appendTwoStrings(a: String, b: String): String = append(a).append(b).let {
    it.toString()
}

inline fun StringBuilder.appendFourStrings(a: String, b: String, c: String, d: String): String = append(a).append(b).append(c).append(d).let {
    it.toString()
}

inline fun newBuilderWith(append: String): StringBuilder = StringBuilder().append(append)

inline fun String.newBuilderWithIntAndString(value: Int, suffix: String): StringBuilder = StringBuilder().append(this).append(value).append(suffix)

inline fun String.newBuilderWithFiveParts(element: Int, insert: String, index: Int, scratch: String): StringBuilder = StringBuilder().append(this).append(element).append(insert).append(index).append(scratch)

// Null checks report the parameter names passed in by the caller.
inline fun <R : Any?> CharSequence?.lengthChecked(action: String, noinline required: ((Char) -> R?)?, report: String): Int {
    // Returns the length only after both null checks pass; the lambda is checked but never called.
    Intrinsics.checkNotNullParameter(this, action)
    Intrinsics.checkNotNullParameter(required, report)
    return this!!.length
}

inline fun String.newBuilderWithTwoStrings(b: String): StringBuilder = StringBuilder().append(this).append(b)

inline fun String.newBuilderWithThreeStrings(b: String, c: String): StringBuilder = StringBuilder().append(this).append(b).append(c)

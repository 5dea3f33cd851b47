package collection_utils

import java.lang.reflect.Array as JavaArray

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // The size may be nonzero while the iterator yields nothing, for example if the collection
    // changed in between, so both are checked.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    val result = arrayOfNulls<Any?>(size)
    // The receiver is never the same object as result, so the output is always trimmed to the
    // element count.
    return EMPTY_ARRAY.withToArray(iterator, result)
}

fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        // A null in slot 0 marks an empty result inside the caller's array.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    val result = if (size <= array.size) array else JavaArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
    return array.withToArray(iterator, result)
}

// Fills the array from the iterator, growing it as needed. If the receiver array was filled and has room left,
// a null terminator is written after the last element; otherwise the result is trimmed to the element count.
private fun Array<Any?>.withToArray(iterator: Iterator<*>, initialArray: Array<Any?>): Array<Any?> {
    val out = this
    var result = initialArray
    result[0] = iterator.next()
    var i = 1
    while (true) {
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half: with i = 10 the new capacity is (31 ushr 1) = 15.
            var newCapacity = (i * 3 + 1) ushr 1
            // If i * 3 + 1 overflows Int, the shifted result is not above i, so growth falls back
            // to a near-maximum cap, and fails once that cap is already reached.
            if (newCapacity <= i) {
                newCapacity = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newCapacity)
        } else {
            if (!iterator.hasNext()) break
        }
        result[i++] = iterator.next()
    }

    // result is still the caller's array only if it never grew, and then i is below its size, so
    // the terminator fits.
    if (result === out)  {
        out[i] = null
        return out
    }
    return result.copyOf(i)
}

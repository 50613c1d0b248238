// Stands in for Cloud Firestore's FieldValue (firebase-firestore, not served here): the sentinel
// that set and update of the in-process store apply to a field's current value.
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {

    internal abstract fun applyTo(previous: Any?): Any?

    private class ArrayUnion(private val elements: List<Any?>) : FieldValue() {
        // Adds each element that the array lacks; a field that is not an array becomes one.
        override fun applyTo(previous: Any?): Any? {
            val result = ArrayList((previous as? List<*>).orEmpty())
            for (element in elements) if (element !in result) result.add(element)
            return result
        }
    }

    companion object {
        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue = ArrayUnion(elements.map(::toStoredValue))
    }
}

/**
 * The value as Firestore keeps it: whole numbers as Long, other numbers as Double, maps and lists
 * copied. Any other value is refused (Firestore would map an object to its fields; the app hands
 * maps).
 */
internal fun toStoredValue(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Long, is Double -> value
    is Int -> value.toLong()
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (key, element) ->
        (key as? String ?: throw IllegalArgumentException("Map keys must be strings: $key")) to
            toStoredValue(element)
    }
    is List<*> -> value.map(::toStoredValue)
    else -> throw IllegalArgumentException("Firestore cannot store a ${value.javaClass.name}")
}

/** A copy of stored fields, so that what a reader changes does not change the store. */
internal fun copyOf(fields: Map<String, Any?>): Map<String, Any?> =
    @Suppress("UNCHECKED_CAST") (toStoredValue(fields) as Map<String, Any?>)

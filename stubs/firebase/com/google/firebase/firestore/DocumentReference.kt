// Stands in for Cloud Firestore's DocumentReference (firebase-firestore, not served here): one
// document of the in-process store, written with set and update and read with get.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {

    /** Replaces the whole document, creating it when it is missing. */
    fun set(data: Map<String, Any?>): Task<Void> {
        val fields = LinkedHashMap<String, Any?>()
        for ((field, value) in data) fields[field] = applyValue(null, value)
        firestore.withCollection(collectionPath) { it[id] = fields }
        return Tasks.forResult(null)
    }

    /** Changes the given fields of an existing document; fails when the document is missing. */
    fun update(data: Map<String, Any?>): Task<Void> {
        // Converted before the store is touched, so a value Firestore cannot hold changes nothing.
        val changes = data.mapValues { (_, value) -> if (value is FieldValue) value else toStoredValue(value) }
        val updated = firestore.withCollection(collectionPath) { documents ->
            val current = documents[id] ?: return@withCollection false
            val fields = LinkedHashMap(current)
            for ((field, value) in changes) fields[field] = applyValue(current[field], value)
            documents[id] = fields
            true
        }
        return if (updated) Tasks.forResult(null)
        else Tasks.forException(IllegalStateException("NOT_FOUND: No document to update: $collectionPath/$id"))
    }

    fun update(field: String, value: Any?): Task<Void> = update(mapOf(field to value))

    fun get(): Task<DocumentSnapshot> {
        val fields = firestore.withCollection(collectionPath) { documents -> documents[id]?.let(::copyOf) }
        return Tasks.forResult(DocumentSnapshot(id, fields))
    }

    private fun applyValue(previous: Any?, value: Any?): Any? =
        if (value is FieldValue) value.applyTo(previous) else toStoredValue(value)
}

// Stands in for Cloud Firestore's Query (firebase-firestore, not served here): equality filters
// over the documents of one collection of the in-process store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>>
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to toStoredValue(value)))

    fun get(): Task<QuerySnapshot> {
        val matches = firestore.withCollection(collectionPath) { documents ->
            documents.filter { (_, fields) ->
                // As in Firestore, a document lacking the field never matches, not even null.
                filters.all { (field, value) -> fields.containsKey(field) && fields[field] == value }
            }.map { (id, fields) -> QueryDocumentSnapshot(id, copyOf(fields)) }
        }
        return Tasks.forResult(QuerySnapshot(matches))
    }
}

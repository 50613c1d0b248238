// Stands in for Cloud Firestore's DocumentSnapshot (firebase-firestore, not served here): a copy
// of one document of the in-process store as it was read, or of its absence.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val id: String,
    private val fields: Map<String, Any?>?
) {

    open val data: Map<String, Any?>?
        get() = fields

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = get(field) as String?
}

/** A document that a query found, so it always exists and its data is never null. */
class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) :
    DocumentSnapshot(id, fields) {

    override val data: Map<String, Any?> = fields
}

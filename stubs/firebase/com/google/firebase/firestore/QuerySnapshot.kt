// Stands in for Cloud Firestore's QuerySnapshot (firebase-firestore, not served here): the
// documents that one query of the in-process store found, in document id order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(private val found: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = found

    val isEmpty: Boolean
        get() = found.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = found.iterator()
}

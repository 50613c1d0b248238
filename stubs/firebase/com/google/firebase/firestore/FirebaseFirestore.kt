// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): an
// in-process document store that really stores and queries documents, with only the members
// that the app calls. Every result is a play-services-tasks Task, whose listeners run on the
// main thread.
package com.google.firebase.firestore

import java.util.TreeMap

class FirebaseFirestore private constructor() {

    // Collection path -> document id -> fields. Documents are kept in id order, the order in
    // which Firestore returns a query's results when no order is asked for.
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath)

    internal fun <T> withCollection(collectionPath: String, block: (TreeMap<String, Map<String, Any?>>) -> T): T =
        synchronized(collections) { block(collections.getOrPut(collectionPath) { TreeMap() }) }

    companion object {
        private val instance = FirebaseFirestore()

        /** The one store of this process, so a test fills the same users that the screens read. */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

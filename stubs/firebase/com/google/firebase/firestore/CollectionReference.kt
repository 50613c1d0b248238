// Stands in for Cloud Firestore's CollectionReference (firebase-firestore, not served here): one
// collection of the in-process store.
package com.google.firebase.firestore

import java.security.SecureRandom

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionPath: String) :
    Query(firestore, collectionPath, emptyList()) {

    /** A new document with an id of 20 random letters and digits, as Firestore gives. */
    fun document(): DocumentReference = document(newDocumentId())

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, collectionPath, documentPath)

    private companion object {
        const val ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()

        fun newDocumentId(): String =
            (1..20).map { ID_CHARACTERS[random.nextInt(ID_CHARACTERS.length)] }.joinToString("")
    }
}

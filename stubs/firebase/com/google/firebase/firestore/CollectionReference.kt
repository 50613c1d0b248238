// Stands in for Cloud Firestore's CollectionReference (firebase-firestore, not served here): one
// collection of the in-process store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionPath: String) :
    Query(firestore, collectionPath, emptyList()) {

    /** A new document with an id of 20 random letters and digits, as Firestore gives. */
    fun document(): DocumentReference = document(newDocumentId())

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, collectionPath, documentPath)

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val reference = document()
        reference.set(data)
        return Tasks.forResult(reference)
    }

    private companion object {
        const val ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()

        fun newDocumentId(): String =
            (1..20).map { ID_CHARACTERS[random.nextInt(ID_CHARACTERS.length)] }.joinToString("")
    }
}

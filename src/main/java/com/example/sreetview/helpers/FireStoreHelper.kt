package com.example.sreetview.helpers

import com.google.firebase.firestore.FirebaseFirestore

/** The app's one Firestore, where the users collection lives. */
object FireStoreHelper {
    val fireStore: FirebaseFirestore = FirebaseFirestore.getInstance()
}

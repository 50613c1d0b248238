// Stands in for the Kotlin extensions of Firebase Remote Config (firebase-config, not served
// here): Firebase.remoteConfig and remoteConfigSettings { }. Firebase itself is the served
// firebase-common's.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

// Stands in for Firebase Remote Config's settings (firebase-config, not served here): what
// remoteConfigSettings { } builds and setConfigSettingsAsync takes.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /** Firebase's default: 12 hours. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

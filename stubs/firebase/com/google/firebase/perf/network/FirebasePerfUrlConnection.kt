// Stands in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf, not
// served here): instrument hands the connection on unchanged, with nothing measured.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {

    @JvmStatic
    fun instrument(connection: Any): Any = connection
}

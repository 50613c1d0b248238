// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a
// replacement that answers from the defaults given to setDefaultsAsync (the app's
// R.xml.remote_config_defaults). No server is asked: fetchAndActivate fetches those defaults and
// activates them, and the getters answer from the active values, then from the defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private var defaults: Map<String, String> = emptyMap()
    private var activated: Map<String, String> = emptyMap()

    /** Accepted as Firebase accepts it; with no server to ask, the fetch interval limits nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.forResult(null)

    /** Replaces the defaults with the entries of an XML resource: defaultsMap, entry, key, value. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = readDefaults(app.applicationContext, resourceId)
        synchronized(this) { defaults = parsed }
        return Tasks.forResult(null)
    }

    /** Completes with true when this call changed the active values, as Firebase's does. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = synchronized(this) {
            val fetched = defaults
            (fetched != activated).also { activated = fetched }
        }
        return Tasks.forResult(changed)
    }

    /** The value, or "" when the key has none (Firebase's static default for strings). */
    fun getString(key: String): String = valueOf(key) ?: ""

    /** True for 1, true, t, yes, y and on in any case; false otherwise and when the key has none. */
    fun getBoolean(key: String): Boolean =
        valueOf(key)?.let { TRUE_PATTERN.matches(it) } ?: false

    @Synchronized
    private fun valueOf(key: String): String? = activated[key] ?: defaults[key]

    companion object {
        private val TRUE_PATTERN = Regex("1|true|t|yes|y|on", RegexOption.IGNORE_CASE)

        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the default FirebaseApp, which FirebaseApp.initializeApp has set up. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }

        private fun readDefaults(context: Context, resourceId: Int): Map<String, String> {
            val values = LinkedHashMap<String, String>()
            val parser = context.resources.getXml(resourceId)
            try {
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> tag = parser.name
                        XmlPullParser.TEXT -> when (tag) {
                            "key" -> key = parser.text
                            "value" -> value = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            if (parser.name == "entry") {
                                if (key != null && value != null) values[key] = value
                                key = null
                                value = null
                            }
                            tag = null
                        }
                    }
                    event = parser.next()
                }
            } catch (e: XmlPullParserException) {
                // Like Firebase, a broken file leaves what was read so far.
            } catch (e: IOException) {
            } finally {
                parser.close()
            }
            return values
        }
    }
}

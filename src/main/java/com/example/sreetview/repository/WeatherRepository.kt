package com.example.sreetview.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import com.example.sreetview.models.Main
import com.example.sreetview.models.Weather
import com.example.sreetview.models.WeatherItem
import com.example.sreetview.models.WeatherResponse
import com.example.sreetview.models.Wind
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the five-day, three-hour forecast of a position from an OpenWeatherMap-shaped forecast
 * service. Its URL is the setting (Java system property) "weather.url", by default
 * https://api.openweathermap.org/data/2.5/forecast .
 */
class WeatherRepository(context: Context, private val prefs: SharedPreferences) {

    private val mainHandler = Handler(context.mainLooper)

    /**
     * Runs the request off the main thread. On success the raw answer is stored under
     * "weather_response_data" in prefs, then onSuccess gets the parsed forecast; otherwise onError
     * gets a message. Both are called on the main thread.
     */
    fun getWeatherDetails(
        lat: Double?,
        lng: Double?,
        onSuccess: (WeatherResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        if (lat == null || lng == null) {
            mainHandler.post { onError("Location not available") }
            return
        }
        Thread {
            try {
                val service = System.getProperty("weather.url", DEFAULT_URL)
                val body = request("$service?lat=$lat&lon=$lng&units=metric")
                val json = JSONObject(body)
                if (!json.has("list")) {
                    // The service puts its error in "message", for example "Invalid API key".
                    val message = json.optString("message", "Weather service error")
                    mainHandler.post { onError(message) }
                    return@Thread
                }
                val response = parse(json)
                prefs.edit().putString("weather_response_data", body).apply()
                mainHandler.post { onSuccess(response) }
            } catch (e: IOException) {
                mainHandler.post { onError(e.message ?: "Unable to reach the weather service") }
            } catch (e: JSONException) {
                mainHandler.post { onError("Unreadable weather data") }
            }
        }.start()
    }

    private fun request(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            val stream = if (connection.responseCode >= 400) connection.errorStream
            else connection.inputStream
            return stream?.bufferedReader()?.use { it.readText() }
                ?: throw IOException("HTTP ${connection.responseCode}")
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(json: JSONObject): WeatherResponse {
        val jList = json.getJSONArray("list")
        val items = ArrayList<WeatherItem>(jList.length())
        for (i in 0 until jList.length()) {
            val jItem = jList.getJSONObject(i)
            val jMain = jItem.getJSONObject("main")
            val jWeather = jItem.getJSONArray("weather")
            val weather = ArrayList<Weather>(jWeather.length())
            for (w in 0 until jWeather.length()) {
                val jW = jWeather.getJSONObject(w)
                weather.add(Weather(jW.optString("description"), jW.optString("icon")))
            }
            items.add(
                WeatherItem(
                    jItem.getString("dt_txt"),
                    Main(
                        jMain.getDouble("temp"),
                        jMain.getDouble("feels_like"),
                        jMain.getInt("humidity")
                    ),
                    weather,
                    Wind(jItem.optJSONObject("wind")?.optDouble("speed", 0.0) ?: 0.0),
                    // An entry without rain has no "rain" object.
                    jItem.optJSONObject("rain")?.optDouble("3h", 0.0) ?: 0.0
                )
            )
        }
        return WeatherResponse(items)
    }

    companion object {
        private const val DEFAULT_URL = "https://api.openweathermap.org/data/2.5/forecast"
    }
}

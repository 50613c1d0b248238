/*
 * Holds shared string keys and process-wide switches in one singleton: constant keys, boolean
 * flags naming screens and buttons for banner, interstitial and native ads, and ad unit id
 * strings. The flags and ids are plain vars with no persistence or locking, so a change made
 * anywhere is seen by every later reader in the process and is lost on restart.
 */
package com.example.sreetview.helpers

object CommonKeys {

    const val FLAG = "FLAG"
    const val NUMBER = "NUMBER"
    const val MY_NUMBER = "MY_NUMBER"
    const val LOCATE = "LOCATE"
    const val LAT = "LAT"
    const val LNG = "LNG"
    const val cNAME = "cNAME"
    const val cCODE = "cCODE"
    const val shNAME = "shNAME"


    /**
     * Unlike the const keys above, these are ordinary vals, so callers read them through a getter
     * instead of an inlined compile-time value.
     */
    val IS_NAVIGATION_ENABLED = "IS_NAVIGATION_ENABLED"
    val IS_FIRST_COME_ = "IS_FIRST_COME_"
    val COINS_WON = "COINS_WON"
    private val isComeFromBoarding = "isComeFromBoarding"


      /**
       * These flags all start false and stay false until some caller sets them during the process.
       */
      var SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME             =       false
      var SECOND_TIME_LANGUAGE                            =       false
      var TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME            =       false
      var SUBS_SCREEN_SECOND_TIME                         =       false
      var TRIAL_SCREEN_AT_GO_BASIC                        =       false
      var TRIAL_SCREEN                                    =       false
      var TRIAL_WEEKLY                                    =      false
      var TRIAL_MONTHLY                                   =        false



    /**
     * The ids are vars, so they can be replaced at runtime before an ad request reads them.
     */
    var INTER_BOARDING_FINISH_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    var INTER_BOARDING_SWIPE_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    var INTER_LANG_APPLY_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /**
     * Every banner flag starts true.
     */
    var MAIN_SCREEN_BANNER = true
    var NEARBY_LIST_SCREEN_BANNER = true
    var STREET_SCREEN_BANNER = true
    var GPS_NAVIGATION_SCREEN_BANNER = true
    var NAVIGATION_SCREEN_BANNER = true
    var VOICE_SCREEN_BANNER = true
    var EARTH_SCREEN_BANNER = true
    var COUNTRY_INFO_SCREEN_BANNER = true
    var WEATHER_SCREEN_BANNER = true
    var LOCATOR_SCREEN_BANNER = true
    var DISTANCE_SCREEN_BANNER = true
    var CURRENT_LOC_SCREEN_BANNER = true
    var DIS_CALCULATOR_SCREEN_BANNER = true

    var INTER_VIEW_ALL_BTN = true
    var INTER_STREET_VIEW_BTN = true
    var INTER_GPS_NAVIGATION_BTN = true
    var INTER_VOICE_BTN = true
    var INTER_EARTH_MAP_BTN = true
    var INTER_DISTANCE_BTN = true
    var INTER_MY_LOC_BTN = true
    var INTER_NUM_LOCATOR_BTN = true
    var INTER_FAMILY_TRACKER_BTN = true
    var INTER_LOCATE_INSIDE_BTN = true
    var INTER_ALL_FEATURES_BTN = true
    var INTER_WEATHER_BTN = true
    var INTER_ISD_BTN = true
    var INTER_FAMOUS_PLACES_BTN = true
    var INTER_COMPASS_BTN = true
    var INTER_WORLD_CLOCK_BTN = true
    var INTER_COUNTRY_INFO_BTN = true
    var INTER_MAPILLARY_BACK_BTN = true
    /**
     * These three interstitial flags start false, unlike the others above.
     */
    var INTER_LANG_APPLY_BTN = false
    var INTER_BOARDING_SWIPE = false
    var INTER_BOARDING_FINISH_BTN = false
    //*** Native Ads ***/

    var LANGUAGE_SCREEN_NATIVE = true
    var ENTER_NUMBER_SCREEN_NATIVE = true
    /**
     * This is the only flag in this block that starts false.
     */
    var BOARDING_SCREEN_NATIVE = false
    var MAIN_SCREEN_NATIVE = true
    var LOCATOR_REWARDED = true
    var NEW_MAIN_SCREEN_NATIVE = true
    var CIRCLE_SCREEN_NATIVE = true
    var APP_OPEN_AD = true

    /**
     * Kotlin allows a function and the private property above to share one name, and this function
     * is the only outside access to that value.
     */
    fun isComeFromBoarding(): String {
        return isComeFromBoarding
    }
}

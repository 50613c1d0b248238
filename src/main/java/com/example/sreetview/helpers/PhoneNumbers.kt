package com.example.sreetview.helpers

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * The number in E.164 form (+923001234567), the form that the users' phoneNumber field holds.
 * regionIso is the country's ISO code (ccp's name code, "PK"), used when the number has no
 * country code of its own. A number that cannot be parsed comes back as given.
 */
fun Context.formatToInternational(number: String, regionIso: String): String {
    val phoneNumberUtil = PhoneNumberUtil.createInstance(applicationContext)
    return try {
        val parsed = phoneNumberUtil.parse(number, regionIso.uppercase(Locale.ROOT))
        phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        number
    }
}

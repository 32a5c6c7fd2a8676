/*
 * Finds the country code from the device's telephony data alone.
 */
package com.dorderio.ai.feature.account.vm

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The country of the SIM, else of the mobile network, as an upper-case ISO code; null when the
 * device knows neither (no telephony, no SIM).
 */
internal fun telephonyCountry(context: Context): String? {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
    // Blank values count as missing, so an empty SIM code falls back to the network code. For
    // example, "" and then "de" gives "DE".
    val country = telephony.simCountryIso?.takeIf { it.isNotBlank() }
        ?: telephony.networkCountryIso?.takeIf { it.isNotBlank() }
    // Locale.ROOT keeps the upper-casing the same whatever the device language.
    return country?.uppercase(Locale.ROOT)
}

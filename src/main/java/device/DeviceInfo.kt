/*
 * Gives the device's default locale as a BCP 47 tag. It is read again on each call, so a locale
 * change shows on the next call.
 */
package device

import android.app.Application
import java.util.Locale

/**
 * The device facts sent with sign-ups: the locale as a language tag, e.g. "en-US".
 */
class DeviceInfo(val context: Application) {

    fun locale(): String = defaultLocale().toLanguageTag()

    companion object {
        @JvmStatic
        fun defaultLocale(): Locale = Locale.getDefault()
    }
}

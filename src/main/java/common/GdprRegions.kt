/*
 * Holds two fixed lookups for deciding whether GDPR-style rules apply: 32 upper-case ISO 3166
 * country codes in a list and 40 IANA time-zone ids in a set. Java reads both as static fields.
 */
package common

/** Where the GDPR (or its UK and Swiss counterparts) may apply: ISO country codes and time-zone ids. */
object GdprRegions {
    /**
     * Matching is exact and case-sensitive, so a lowercase "de" is not found unless the caller
     * upper-cases it first.
     */
    @JvmField
    val gdprRegions: List<String> = listOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
    )

    /**
     * Lookups in this set need the exact id; an alias id that is not listed gives no match.
     */
    @JvmField
    val gdprRegionsTimeZone: Collection<String> = setOf(
        "Europe/Vienna", "Europe/Brussels", "Europe/Sofia", "Europe/Zagreb", "Asia/Nicosia", "Asia/Famagusta",
        "Europe/Nicosia", "Europe/Prague", "Europe/Copenhagen", "Europe/Tallinn", "Europe/Helsinki",
        "Europe/Mariehamn", "Europe/Paris", "Europe/Berlin", "Europe/Busingen", "Europe/Athens",
        "Europe/Budapest", "Europe/Dublin", "Europe/Rome", "Europe/Riga", "Europe/Vilnius", "Europe/Luxembourg",
        "Europe/Malta", "Europe/Amsterdam", "Europe/Warsaw", "Europe/Lisbon", "Atlantic/Azores",
        "Atlantic/Madeira", "Europe/Bucharest", "Europe/Bratislava", "Europe/Ljubljana", "Europe/Madrid",
        "Africa/Ceuta", "Atlantic/Canary", "Europe/Stockholm", "Atlantic/Reykjavik", "Europe/Vaduz",
        "Europe/Oslo", "Europe/London", "Europe/Zurich",
    )
}

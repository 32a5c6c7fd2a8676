/*
 * Decides whether GDPR may apply by testing country codes and time-zone ids against the sets in
 * GdprRegions. The Context overload chains the String and TimeZone overloads and returns true at
 * the first match. False comes back only when none of the three sources matches.
 */
package com.dorderio.ai.service.analytics;

import android.content.Context;

import common.GdprRegions;

import java.util.Locale;
import java.util.TimeZone;

import logging.AppLogger;

public final class GdprCheck {
    // Checks the locale's country, then the device's country, then the time zone
    public static final boolean getGdprMayApply(Context context) {
        String country = Locale.getDefault().getCountry();
        if (getGdprMayApply(country)) {
            return true;
        }
        // When the device country is null, the check goes straight on to the time zone.
        String deviceCountry = AppLogger.getDeviceCountry(context);
        if (deviceCountry != null && getGdprMayApply(deviceCountry)) {
            return true;
        }
        return getGdprMayApply(TimeZone.getDefault());
    }

    /**
     * The country must not be null, because length() is called on it first.
     */
    public static final boolean getGdprMayApply(String country) {
        // Upper-cased with Locale.US, so "de" and "DE" match alike; an empty code gives false.
        if (country.length() > 0) {
            if (GdprRegions.gdprRegions.contains(country.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The zone must not be null; an empty id gives false.
     */
    public static final boolean getGdprMayApply(TimeZone zone) {
        String id = zone.getID();
        if (id.length() > 0) {
            // Needs an exact match of the zone id, e.g. the full region/city form.
            if (GdprRegions.gdprRegionsTimeZone.contains(zone.getID())) {
                return true;
            }
        }
        return false;
    }
}

package com.dorderio.ai.common;

import android.os.Build;

import kotlin.text.Charsets;

public abstract class AppConstants {

    public static final String userAgent =
            "StudioApp/1.0 (Android;" + Build.VERSION.RELEASE + ") imgai/0.9.0";

    public static final String defaultCharsetName;

    static {
        // Kotlin's UTF_8 charset, so this is always "UTF-8".
        String name = Charsets.UTF_8.name();
        defaultCharsetName = name;
    }
}

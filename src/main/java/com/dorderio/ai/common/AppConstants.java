package com.dorderio.ai.common;

import android.os.Build;

import kotlin.text.Charsets;

public abstract class AppConstants {

    public static final String userAgent =
            "StudioApp/1.0 (Android;" + Build.VERSION.RELEASE + ") imgai/0.9.0";

    public static final String defaultCharsetName = Charsets.UTF_8.name();
}

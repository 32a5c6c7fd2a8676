package com.dorderio.communicatorai;

public final class BuildConfig {
	public static final String APPLICATION_ID = "com.dorderio.imageai";
	public static final String BASE_URL = "https://ai-backend.example/";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String FLAVOR = "image";
	public static final String USER_AGENT = "imgai";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "0.9.0";
}

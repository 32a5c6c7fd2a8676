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

	/** The system property that points the app at a backend, e.g. the stand-in of stubs/backend. */
	public static final String BASE_URL_PROPERTY = "dorderio.baseUrl";

	/**
	 * The backend's base URL, read when the Retrofit client is built: the system property
	 * dorderio.baseUrl (runs and tests set it to the stand-in, e.g. "http://127.0.0.1:8080/"), else
	 * BASE_URL.
	 */
	public static String baseUrl() {
		return System.getProperty(BASE_URL_PROPERTY, BASE_URL);
	}
}

/*
 * Process-wide mutable strings holding app, device and trace-report settings; FILES_PATH starts as
 * null and the device fields start as "unknown".
 */
package com.zalveren.teenpatti.android.trace;

public class G {
	public static String FILES_PATH = null;
	public static String APP_VERSION = "1.0";
	public static String APP_PACKAGE = "com.zalveren.teenpatti.android";
	public static String PHONE_MODEL = "unknown";
	public static String ANDROID_VERSION = "unknown";
	public static String URL = "http://profile.studio.example/gameserver?action=stack_trace";
	public static String TraceVersion = "0.1.0";
}

/*
 * Holds process-wide static state: the screen width and height, which the setters change and which
 * start at 0, and the JSON object that collects preferences before they are written.
 */
package com.mw.commonutils;

import org.json.JSONObject;

/**
 * Application-wide settings: the screen size and the saved preferences as one JSON object.
 */
public class AppConfig
{
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	/**
	 * Never null; MainGameActivity.saveState writes it out as one string.
	 */
	public static JSONObject prefsJson = new JSONObject();

	public static void setScreenWidth(int width)
	{
		screenWidth = width;
	}

	public static void setScreenHeight(int height)
	{
		screenHeight = height;
	}
}

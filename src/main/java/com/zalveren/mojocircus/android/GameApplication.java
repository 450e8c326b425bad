/*
 * Restores the saved preferences string at startup twice: once into AppConfig.prefsJson, and once
 * into a GameState whose score bank is parsed from the same string. When asked to save, it merges
 * that bank back into prefsJson. A static instance gives other code access to the one GameState.
 */
package com.zalveren.mojocircus.android;

import java.util.Iterator;

import org.json.JSONObject;

import android.app.Application;

import com.mw.activity.GameDataSaver;
import com.mw.commonutils.AppConfig;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.util.ErrorLogger;

/**
 * Loads the preferences that MainGameActivity.saveState writes and keeps the score bank built
 * from them.
 */
public class GameApplication extends Application implements GameDataSaver
{
	/**
	 * Set in onCreate, so it is null until the Application has been created, and each later
	 * onCreate replaces it.
	 */
	private static GameApplication instance;
	private GameState gameState;

	public static GameApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;

		// The file name and the key are the same string, as MainGameActivity.saveState writes them.
		String saved = getSharedPreferences("_SurrogateActivityFile_", MODE_PRIVATE).getString("_SurrogateActivityFile_", null);
		// Starts from an empty object, so neither a missing string nor one that cannot be parsed
		// leaves values from an earlier instance in prefsJson.
		AppConfig.prefsJson = new JSONObject();
		if (saved == null)
		{
			gameState = new GameState(new GameScore());
			return;
		}
		try
		{
			AppConfig.prefsJson = new JSONObject(saved);
		}
		catch (Exception e)
		{
			// If parsing fails, prefsJson stays empty, and the bank below is still built from the
			// raw string.
			ErrorLogger.logException(e);
		}
		gameState = new GameState(GameScore.fromJson(saved));
	}

	public GameState getGameState()
	{
		return gameState;
	}

	@Override
	public void saveGameData()
	{
		try
		{
			// The bank goes through its JSON text so its fields can be copied key by key. put
			// overwrites the keys the bank owns and leaves every other key in prefsJson as it was,
			// so an "other" entry survives.
			JSONObject bank = new JSONObject(gameState.getBank().toJson());
			for (Iterator<String> keys = bank.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				AppConfig.prefsJson.put(key, bank.get(key));
			}
		}
		catch (Exception e)
		{
			// Keys copied before a failure stay in prefsJson.
			ErrorLogger.logException(e);
		}
	}
}

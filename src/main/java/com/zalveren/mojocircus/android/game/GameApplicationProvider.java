/*
 * Supplies score data by reading the bank from the application-wide game state on every call, so
 * callers always get the current object.
 */
package com.zalveren.mojocircus.android.game;

import com.zalveren.mojocircus.android.GameApplication;
import com.zalveren.teenpatti.ApplicationProvider;
import com.zalveren.teenpatti.android.score.GameScore;

public class GameApplicationProvider implements ApplicationProvider
{
	@Override
	public GameScore getGameData() 
	{
		return GameApplication.getInstance().getGameState().getBank();
	}	
}

/*
 * Pairs the score bank, fixed at construction, with an ApplicationProvider created together with
 * each GameState. Neither reference changes afterwards.
 */
package com.zalveren.mojocircus.android;

import com.zalveren.mojocircus.android.game.GameApplicationProvider;
import com.zalveren.teenpatti.ApplicationProvider;
import com.zalveren.teenpatti.android.score.GameScore;

/**
 * The application-wide state: the one score bank, and the provider the game reads it through.
 */
public class GameState
{
	private final GameScore bank;
	private final ApplicationProvider game = new GameApplicationProvider();

	public GameState(GameScore bank)
	{
		this.bank = bank;
	}

	public GameScore getBank()
	{
		return bank;
	}

	public ApplicationProvider getGame()
	{
		return game;
	}
}

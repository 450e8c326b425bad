/*
 * Source of the player's score data. GameScreen reads it through GameParams.appProvider.
 */
package com.zalveren.teenpatti;

import com.zalveren.teenpatti.android.score.GameScore;

public interface ApplicationProvider
{
	public GameScore getGameData();
}

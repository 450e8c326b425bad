/*
 * Serializable bundle, sent through the launching intent, that selects the game type and carries
 * the score provider and extras. The one-argument constructor leaves both of these null.
 */
package com.zalveren.teenpatti;

import java.io.Serializable;

public class GameParams implements Serializable
{
	public GameType type;
	public ApplicationProvider appProvider;
	public GameExtras extras;
	
	public GameParams(GameType type, ApplicationProvider appProvider, GameExtras extras)
	{
		this.type = type;
		this.appProvider = appProvider;
		this.extras = extras;
	}
	
	public GameParams(GameType type)
	{
		this(type, null, null);		
	}
}

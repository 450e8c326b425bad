/*
 * Lets an activity ask its Application to copy game data into AppConfig.prefsJson before the
 * activity stores it.
 */
package com.mw.activity;

/**
 * Implemented by an Application whose game data must be put into AppConfig.prefsJson before the
 * activity writes it out.
 */
public interface GameDataSaver
{
	public void saveGameData();
}

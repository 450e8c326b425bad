/*
 * The three playable game types. Each one selects its own orientation, assets, strategy and music.
 */
package com.zalveren.teenpatti;

public enum GameType
{
	FIRE_RING, ROLLING_BALL, MONKEY_JUMP
}

/*
 * String keys for player statistics such as games played, wins, highest coin level and best hand.
 * Each value is the key's name in capitals, without separators.
 */
package com.zalveren.teenpatti;

public class StatKeys
{
	public static String GAMES_PLAYED = "GAMESPLAYED";
	public static String PLAYER_WON="PLAYERWON";
	public static String HIGHEST_COIN_LEVEL = "HIGHESTCOINLEVEL";
	public static String BIGGEST_WON="BIGGESTWON";
	public static String HAND_VALUE = "HANDVALUE";
	public static String BEST_HAND_CARDS = "BESTHANDCARDS";
}

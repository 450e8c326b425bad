/*
 * Runs one game for a set time, tapping the centre every 0.6 s and printing the screen class and
 * score state once a second. At the end it pauses the activity and prints what was saved under the
 * _SurrogateActivityFile_ key.
 */
package com.zalveren.mojocircus.android;

import android.content.Context;

import com.zalveren.teenpatti.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app and plays one game, tapping about every 0.6 s:
 * mvn -q test -Dtest=PlayExample -Dgame=FIRE_RING -Dseconds=20
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample
{
	@Test
	public void play()
	{
		// The game and its length come from system properties, FIRE_RING and 20 s by default; an
		// unknown name throws from valueOf.
		GameType type = GameType.valueOf(System.getProperty("game", "FIRE_RING"));
		double seconds = Double.parseDouble(System.getProperty("seconds", "20"));
		GameRun run = new GameRun(type);
		long start = System.currentTimeMillis();
		long nextTap = start + 600;
		long nextLine = start + 1000;
		while (System.currentTimeMillis() - start < seconds * 1000)
		{
			run.device.frame();
			long now = System.currentTimeMillis();
			if (now >= nextTap)
			{
				run.tapCenter();
				nextTap = now + 600;
			}
			if (now >= nextLine)
			{
				System.out.println("t=" + (now - start) / 1000 + " screen=" + run.activity.game.getScreen().getClass().getName()
						+ " score=" + run.score() + " best=" + run.best() + " candies=" + run.candies() + " over=" + run.over());
				// Adding 1000 to the planned time, not to now, keeps the report lines on whole
				// seconds even when frames run late.
				nextLine += 1000;
			}
		}
		run.controller.pause();
		System.out.println("saved=" + run.activity.getSharedPreferences("_SurrogateActivityFile_", Context.MODE_PRIVATE)
				.getString("_SurrogateActivityFile_", null));
	}
}

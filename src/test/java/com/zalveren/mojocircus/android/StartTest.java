package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ActivityInfo;

import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void fireRingStartsFromTheMenu()
	{
		GameRun run = new GameRun(GameType.FIRE_RING);
		GameScreen screen = run.untilPlaying(5);
		assertNotNull(screen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, run.activity.getRequestedOrientation());
	}
}

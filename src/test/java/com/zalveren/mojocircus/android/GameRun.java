package com.zalveren.mojocircus.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.zalveren.mojocircus.android.device.Device;
import com.zalveren.mojocircus.android.game.MainGameActivity;
import com.zalveren.teenpatti.GameType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts a game as a player does: MenuActivity's button sends the intent, Android starts
 * MainGameActivity with it, and the device stand-in runs the surface in the game's orientation.
 */
public class GameRun
{
	public final ActivityController<MenuActivity> menu;
	public final ActivityController<MainGameActivity> controller;
	public final MainGameActivity activity;
	public final Device device;
	public final int width;
	public final int height;

	public GameRun(GameType type)
	{
		Device.giveMusicMediaInfo();
		menu = Robolectric.buildActivity(MenuActivity.class).setup();
		int button = type == GameType.FIRE_RING ? R.id.fire_ring : type == GameType.ROLLING_BALL ? R.id.rolling_ball : R.id.monkey_jump;
		menu.get().findViewById(button).performClick();
		Intent sent = shadowOf(menu.get()).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainGameActivity.class, sent).setup();
		activity = controller.get();
		width = type == GameType.MONKEY_JUMP ? 480 : 800;
		height = type == GameType.MONKEY_JUMP ? 800 : 480;
		device = new Device(width, height);
	}

	/** The game's screen once it has left the loading screen, or null if it did not within the seconds. */
	public com.zalveren.teenpatti.GameScreen untilPlaying(double seconds)
	{
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while (System.currentTimeMillis() < end)
		{
			device.frame();
			if (activity.game.getScreen() instanceof com.zalveren.teenpatti.GameScreen)
			{
				return (com.zalveren.teenpatti.GameScreen)activity.game.getScreen();
			}
		}
		return null;
	}

	public void tapCenter()
	{
		device.tap(width / 2f, height / 2f);
	}
}

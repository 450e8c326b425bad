/*
 * Builds one game session the way the app does. It sets up MenuActivity, clicks the button for the
 * chosen GameType, reads the intent that click started and sets up MainGameActivity with it, then
 * makes a Device of the run's size. Tests drive the game through that Device: until steps frames
 * while polling a condition, and tap or tapCenter send touches. The score, best and candy readers
 * look at state the game keeps in statics and in the application's bank, so they show whatever the
 * latest run left there.
 */
package com.zalveren.mojocircus.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.function.BooleanSupplier;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zalveren.mojocircus.android.device.Device;
import com.zalveren.mojocircus.android.game.MainGameActivity;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.android.score.GameScore;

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
	public final GameType type;

	public GameRun(GameType type)
	{
		// MONKEY_JUMP gets a portrait 480x800 surface and every other type a landscape 800x480
		// one.
		this(type, type == GameType.MONKEY_JUMP ? 480 : 800, type == GameType.MONKEY_JUMP ? 800 : 480);
	}

	public GameRun(GameType type, int width, int height)
	{
		this.type = type;
		Device.giveMusicMediaInfo();
		menu = Robolectric.buildActivity(MenuActivity.class).setup();
		// Any type other than FIRE_RING and ROLLING_BALL clicks the monkey_jump button.
		int button = type == GameType.FIRE_RING ? R.id.fire_ring : type == GameType.ROLLING_BALL ? R.id.rolling_ball : R.id.monkey_jump;
		menu.get().findViewById(button).performClick();
		// This is the intent the click asked Android to start, with whatever the menu put in it;
		// passing it on lets MainGameActivity start exactly as it does after a real click.
		Intent sent = shadowOf(menu.get()).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainGameActivity.class, sent).setup();
		activity = controller.get();
		this.width = width;
		this.height = height;
		device = new Device(width, height);
	}

	/** Frames until the condition holds or the seconds have passed; tells whether it held. */
	public boolean until(double seconds, BooleanSupplier condition)
	{
		// The deadline is wall-clock time, not game time, so a slow machine runs fewer frames in
		// the same seconds; a condition that is already true returns true without running a frame.
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			device.frame();
		}
		return true;
	}

	/** The game's screen once it has left the loading screen, or null if it did not within the seconds. */
	public com.zalveren.teenpatti.GameScreen untilPlaying(double seconds)
	{
		// The result of until is not used; the screen is checked again so that a timeout gives
		// null rather than the loading screen.
		until(seconds, () -> activity.game.getScreen() instanceof com.zalveren.teenpatti.GameScreen);
		return activity.game.getScreen() instanceof com.zalveren.teenpatti.GameScreen ? (com.zalveren.teenpatti.GameScreen)activity.game.getScreen() : null;
	}

	public void tapCenter()
	{
		device.tap(width / 2f, height / 2f);
	}

	/** A tap on the middle of an actor. */
	public void tap(Actor actor)
	{
		// The actor's centre goes from its own space to the stage and then to screen coordinates,
		// which is the space Device.tap takes.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(point);
		device.tap(point.x, point.y);
	}

	/** The running game's score. */
	public int score()
	{
		// Each game keeps its score in a static of its own package; the default branch covers
		// MONKEY_JUMP.
		switch (type)
		{
			case FIRE_RING:
				return com.zalveren.teenpatti.animation.GameConfig.score;
			case ROLLING_BALL:
				return com.zalveren.teenpatti.character.GameConfig.score;
			default:
				return com.zalveren.teenpatti.animation2.GameState.score;
		}
	}

	/** The bank's best score for this game. */
	public double best()
	{
		// The bank is read at each call, so a best the game raised during the run shows at once.
		GameScore bank = GameApplication.getInstance().getGameState().getBank();
		switch (type)
		{
			case FIRE_RING:
				return bank.getFireScore();
			case ROLLING_BALL:
				return bank.getBallScore();
			default:
				return bank.getMonkeyScore();
		}
	}

	public double candies()
	{
		return GameApplication.getInstance().getGameState().getBank().getPerkCount();
	}

	/** The revive offer, if it is on the front stage. */
	public Image reviveOffer()
	{
		for (Actor actor : com.zalveren.teenpatti.GameScreen.frontStage.getActors())
		{
			if (actor instanceof Image && ((Image)actor).getDrawable() == GameAssets.reviveImage)
			{
				return (Image)actor;
			}
		}
		return null;
	}

	/** The result panel, if it is on the front stage. */
	public Table resultPanel()
	{
		for (Actor actor : com.zalveren.teenpatti.GameScreen.frontStage.getActors())
		{
			if (actor instanceof Table && ((Table)actor).getBackground() == GameAssets.gameOverBgDrawable)
			{
				return (Table)actor;
			}
		}
		return null;
	}

	public boolean over()
	{
		// frontStage is checked first because both finders walk its actors; a revive offer counts
		// as over, not only the result panel.
		return com.zalveren.teenpatti.GameScreen.frontStage != null && (reviveOffer() != null || resultPanel() != null);
	}
}

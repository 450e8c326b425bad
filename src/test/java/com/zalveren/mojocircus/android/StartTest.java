/*
 * Robolectric tests that start each game through GameRun and check what the player would see. They
 * cover which strategy class the GameScreen holds, the orientation the activity asks for, the
 * lion's proportions on a 1280x720 screen, the release of one game's textures when the next game
 * starts, the loading screen and dialog, BACK, and what pause does to the music and the saved
 * bank. Each test waits on untilPlaying(5) for a GameScreen, then drives frames through run.device
 * and Android's main looper through shadowOf(...).idle(). The assertions read static state such as
 * GameScreen.backStage, GameAssets, GameState.jumpMusic and GameApplication.getInstance().
 */
package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalveren.teenpatti.CardInfo;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.LoadingScreen;
import com.zalveren.teenpatti.android.score.GameScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app starts each game from the launcher, shows it loading, and leaves it on BACK or pause. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	/**
	 * The strategy is read from GameScreen's private field named strategy by reflection and
	 * compared by exact class, so a subclass or a renamed field fails every start test.
	 */
	private static void assertStarts(GameType type, Class<?> strategy, int orientation)
	{
		GameRun run = new GameRun(type);
		GameScreen screen = run.untilPlaying(5);
		assertNotNull(screen);
		assertEquals(strategy, ReflectionHelpers.getField(screen, "strategy").getClass());
		assertEquals(orientation, run.activity.getRequestedOrientation());
	}

	@Test
	public void fireRingStartsFromTheMenu()
	{
		// The expected strategy here is animation.GameScreen, a different class from the imported
		// teenpatti.GameScreen that untilPlaying returns.
		assertStarts(GameType.FIRE_RING, com.zalveren.teenpatti.animation.GameScreen.class, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Test
	public void rollingBallStartsFromTheMenu()
	{
		assertStarts(GameType.ROLLING_BALL, com.zalveren.teenpatti.character.BallLevel.class, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Test
	public void monkeyJumpStartsFromTheMenuInPortrait()
	{
		assertStarts(GameType.MONKEY_JUMP, com.zalveren.teenpatti.animation2.GameScene.class, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Test
	public void aWideScreenKeepsTheLionInProportion()
	{
		GameRun run = new GameRun(GameType.FIRE_RING, 1280, 720);
		assertNotNull(run.untilPlaying(5));
		Actor lion = null;
		// Keeps the last HeroActor on the back stage; with none, lion stays null and the final
		// line throws a NullPointerException instead of failing an assertion.
		for (Actor actor : GameScreen.backStage.getActors())
		{
			lion = actor instanceof com.zalveren.teenpatti.animation.HeroActor ? actor : lion;
		}
		float ratio = 0;
		// The atlas region named lion1 sets the expected width-to-height ratio, which stays 0 if
		// the region is absent; a 200x100 region gives 2.0, and the lion then passes with any
		// ratio from 1.98 to 2.02.
		for (CardInfo region : GameAssets.regionDescriptors)
		{
			ratio = region.name.equals("lion1") ? (float)region.width / region.height : ratio;
		}
		assertEquals(ratio, lion.getWidth() / lion.getHeight(), 0.02);
	}

	@Test
	public void switchingGamesReleasesThePreviousGamesBackgroundAndWater()
	{
		GameRun ball = new GameRun(GameType.ROLLING_BALL);
		assertNotNull(ball.untilPlaying(5));
		Texture background = texture(GameAssets.backgroundActor);
		Texture water = texture(GameAssets.waterActor);
		// Both textures must hold a handle first, so zero handles after the switch show a release
		// and not textures that were never loaded.
		assertTrue(background.getTextureObjectHandle() != 0 && water.getTextureObjectHandle() != 0);
		ball.controller.pause();
		// Runs the work that pause posted to the main looper before the next game is built.
		shadowOf(Looper.getMainLooper()).idle();

		GameRun fire = new GameRun(GameType.FIRE_RING);
		// Checked right after the next GameRun is built and before it plays, so the release must
		// already have happened by then.
		assertEquals(0, background.getTextureObjectHandle());
		assertEquals(0, water.getTextureObjectHandle());
		assertNotNull(fire.untilPlaying(5));
	}

	private static Texture texture(Actor actor)
	{
		return ((TextureRegionDrawable)((Image)actor).getDrawable()).getRegion().getTexture();
	}

	@Test
	public void theLoadingDialogShowsUntilTheGameShows()
	{
		GameRun run = new GameRun(GameType.FIRE_RING);
		run.device.frame();
		// After a single frame the LoadingScreen is up and the dialog manager reports loaded; once
		// the game plays, it must report not loaded.
		assertTrue(run.activity.game.getScreen() instanceof LoadingScreen);
		assertTrue(run.activity.dialogManager.isLoaded());
		assertNotNull(run.untilPlaying(5));
		assertFalse(run.activity.dialogManager.isLoaded());
	}

	@Test
	public void backOnTheGameScreenFinishesTheActivity()
	{
		GameRun run = new GameRun(GameType.ROLLING_BALL);
		assertNotNull(run.untilPlaying(5));
		((AndroidGraphics)Gdx.graphics).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AndroidGraphics)Gdx.graphics).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// BACK goes to libGDX's view, not to the activity, so the game's own input handling must
		// finish the activity within these two frames.
		run.device.frame();
		run.device.frame();
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void pausingStopsTheMusicLeavesTheGameAndSavesTheBank()
	{
		GameRun run = new GameRun(GameType.MONKEY_JUMP);
		assertNotNull(run.untilPlaying(5));
		// One second of real-time frames lets the monkey game start its music before the check.
		run.device.run(1);
		assertTrue(com.zalveren.teenpatti.animation2.GameState.jumpMusic.isPlaying());
		GameScore bank = GameApplication.getInstance().getGameState().getBank();
		bank.addPerkCount(12);
		double best = bank.getMonkeyScore();
		// A positive score keeps the comparison after pause from passing as 0 against 0.
		assertTrue(best > 0);

		run.controller.pause();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(com.zalveren.teenpatti.animation2.GameState.jumpMusic.isPlaying());
		assertTrue(run.activity.isFinishing());
		// The bank read through BankTest.startApplication() must hold the score and the 12 perks
		// from before pause, so pause has to have saved them.
		GameScore read = BankTest.startApplication().getGameState().getBank();
		assertEquals(best, read.getMonkeyScore(), 0);
		assertEquals(12, read.getPerkCount(), 0);
	}
}

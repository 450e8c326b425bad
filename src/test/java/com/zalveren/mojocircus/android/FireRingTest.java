/*
 * Plays whole FIRE_RING runs through GameRun. GameRun starts the game from the menu, advances
 * frames, sends taps, and reads score, best, candies and panels. Helpers find actors on
 * GameScreen's stages by their type or by the frames they show. Tests set the shared bank and the
 * activity's preferences before start, and some add or move actors instead of waiting for random
 * spawns. Most checks use run.until, which takes a limit in seconds and a condition and is
 * asserted to succeed, so each message names the step that did not happen.
 */
package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.animation.FireSprite;
import com.zalveren.teenpatti.animation.GameConfig;
import com.zalveren.teenpatti.animation.Hazard;
import com.zalveren.teenpatti.animation.HeroActor;
import com.zalveren.teenpatti.animation.HeroSprite;
import com.zalveren.teenpatti.animation.PerkActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FIRE_RING played through MainGameActivity: real frames and taps; where waiting for chance would be
 * slow, a fire, hazard, candy or hero pickup is put at the lion and the game's own code takes it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class FireRingTest
{
	/**
	 * Type ids passed to the Hazard constructor. The hazard loop uses all four and expects only
	 * FIRE_POT to leave a fire overlay.
	 */
	private static final int BOMB = 0, FIRE_POT = 1, PLANT = 2, SPIKE = 3;
	/**
	 * The id given to HeroSprite for the pickup that transforms the lion.
	 */
	private static final int CAPTAIN_AMERICA = 2;

	@Test
	public void firstRunShowsTheTapTutorialOnceAndItsFirstTapHidesItForGood()
	{
		GameRun run = start(false);
		// start(false) leaves the three hint keys unset, so this is a first run.
		assertTrue("the first run shows the tap tutorial", run.until(3, FireRingTest::tutorialShowing));
		// The key is still unset while the tutorial shows; the first tap is what saves it.
		assertFalse(prefs(run).getBoolean("isFireTutorialShown", false));
		// The tutorial takes taps 0.3 s after it shows.
		run.device.run(0.5);
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("the first tap jumps", run.until(0.5, () -> hero().getY() > floor + 30));
		assertTrue("and saves the key", prefs(run).getBoolean("isFireTutorialShown", false));
		assertTrue("and hides the tutorial", run.until(2, () -> !tutorialShowing()));

		// Tears the activity down through its controller. The key lives in the application's
		// preferences, so the second run still sees it.
		run.controller.pause().stop().destroy();
		GameRun second = start(false);
		// Gives the game 1.5 s to show a tutorial before checking that none appeared.
		second.device.run(1.5);
		assertFalse("a second run starts without it", tutorialShowing());
		float floor2 = hero().getY();
		second.tapCenter();
		assertTrue("and its first tap jumps", second.until(0.5, () -> hero().getY() > floor2 + 30));
	}

	@Test
	public void aTapJumpsTheLionAndItLandsAndATapInMidAirIsKeptForTheLanding()
	{
		GameRun run = start(true);
		// With no fire rings, nothing can kill or score while the jumps are timed.
		clearTrack();
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("a tap lifts the lion", run.until(1, () -> hero().getY() > floor + 60));
		// Sent while the lion is still in the air.
		run.tapCenter();
		assertTrue("a tap in mid-air does not stop it landing", run.until(2, () -> hero().getY() <= floor));
		assertTrue("the kept tap jumps it on landing", run.until(1, () -> hero().getY() > floor + 60));
		assertTrue(run.until(2, () -> hero().getY() <= floor));
		// Half a second after the second landing, y must equal the floor exactly, which fails if a
		// third jump had started.
		run.device.run(0.5);
		assertEquals("two taps, two jumps", floor, hero().getY(), 0);
	}

	@Test
	public void aFireRingWhoseLeftHalfPassesTheLionScoresAStepAndRaisesTheBestOnlyWhenAbove()
	{
		// A best of 15 lies between one and two score steps, and the messages take scoreStep to be
		// 10. One step (10) leaves the best at 15; two steps (20) beat 15, so the best becomes 20.
		bank().setFireScore(15);
		GameRun run = start(true);
		assertTrue(run.until(5, () -> run.score() > 0));
		assertEquals(GameConfig.scoreStep, run.score());
		// The point is scored once the left half's right edge, x + width, is wholly behind the
		// lion's x.
		assertTrue("the left half is past the lion", leftFire().getX() + leftFire().getWidth() < hero().getX());
		assertEquals("10 is not above the best 15", 15, run.best(), 0);
		assertTrue(run.until(5, () -> run.score() > GameConfig.scoreStep));
		assertEquals(2 * GameConfig.scoreStep, run.score());
		assertEquals("20 raises the best", 20, run.best(), 0);
	}

	@Test
	public void aFireRingRimTouchingTheLionSetsItOnFireWhileOneItGoesThroughDoesNot()
	{
		GameRun run = start(true);
		// Waits for a ring to exist before moving it.
		assertTrue(run.until(2, () -> leftFire() != null));
		// The ring spans the whole lion: the lion goes through the hoop.
		leftFire().setPosition(hero().getX() + 40, hero().getY() - 10);
		assertTrue(run.until(1, () -> run.score() > 0));
		assertFalse("through the hoop it lives", shows(hero(), GameAssets.dyingFrames));
		assertNull(fireOverlay());

		// Waits for a newer ring well ahead of the lion, so the first ring cannot interfere.
		assertTrue(run.until(4, () -> leftFire() != null && leftFire().getX() > hero().getX() + 200));
		float floor = hero().getY();
		// The ring's lower rim runs through the middle of the lion.
		leftFire().setPosition(hero().getX() + 40, hero().getY() + 45);
		// Both the overlay and the dying frames must appear; fireOverlay ignores the ring itself.
		assertTrue("the rim sets it on fire", run.until(1, () -> fireOverlay() != null && shows(hero(), GameAssets.dyingFrames)));
		// Rising 150 above the floor saved before the hit is taken as the spirit rising.
		assertTrue("its spirit rises", run.until(2, () -> hero().getY() > floor + 150));
		assertTrue("the game is over", run.until(2, () -> run.resultPanel() != null));
		// Alpha is compared exactly with 0, so both fades must finish.
		assertTrue("the lion and its fire fade out", run.until(1, () -> hero().getColor().a == 0 && fireOverlay().getColor().a == 0));
	}

	@Test
	public void everyHazardTouchingTheLionKillsItByFallOrFireWhileOneItJumpsOverDoesNot()
	{
		GameRun run = start(true);
		// Jumping first lets a hazard be placed under a lion that is already in the air.
		clearTrack();
		float floor = hero().getY();
		run.tapCenter();
		assertTrue(run.until(1, () -> hero().getY() > floor + 100));
		// Added at the lion's front, x + 40, once the lion is more than 100 above the floor.
		Hazard under = putHazard(SPIKE);
		// The hazard counts as passed once its right edge is behind the lion's left edge.
		assertTrue(run.until(1, () -> under.getX() + under.getWidth() < hero().getX()));
		assertFalse("jumped over, it lives", shows(hero(), GameAssets.dyingFrames));
		assertFalse(run.over());
		assertTrue(run.until(2, () -> hero().getY() <= floor));

		// Each pass needs a new run. The previous death is closed with PLAY, and the track is
		// cleared so a ring cannot cause the next death.
		for (int type : new int[] { BOMB, FIRE_POT, PLANT, SPIKE })
		{
			putHazard(type);
			assertTrue("hazard " + type + " kills", run.until(1, () -> shows(hero(), GameAssets.dyingFrames)));
			// For each type, the fire overlay must be present if and only if the type is FIRE_POT.
			assertEquals("only the fire pot burns", type == FIRE_POT, fireOverlay() != null);
			assertTrue(run.until(2, () -> hero().getY() > floor + 150));
			assertTrue(run.until(2, () -> run.resultPanel() != null));
			// Button 0 of the result panel is PLAY.
			run.tap(button(run.resultPanel(), 0));
			assertTrue(run.until(1, () -> run.resultPanel() == null && !shows(hero(), GameAssets.dyingFrames)));
			clearTrack();
		}
	}

	@Test
	public void aCandyTouchingTheLionAddsOneCandyToTheBankAndTenToTheScore()
	{
		GameRun run = start(true);
		clearTrack();
		// A candy placed overlapping the lion; its constructor arguments are used as given.
		PerkActor candy = new PerkActor(hero(), 0, 60, true);
		candy.setPosition(hero().getX() + 40, hero().getY() + 30);
		GameScreen.frontStage.addActor(candy);
		// After the pickup, expects one candy, ten points, and a best of 10 raised from 0.
		assertTrue(run.until(2, () -> run.candies() > 0));
		assertEquals(1, run.candies(), 0);
		assertEquals(10, run.score());
		assertEquals(10, run.best(), 0);
		assertTrue("the candy is gone", run.until(1, () -> candy.getStage() == null));
		assertFalse(run.over());

		// The glow count is taken before the second candy is added, so an equal count afterwards
		// means that candy's glow went with it.
		int glows = glows();
		PerkActor missed = new PerkActor(hero(), 0, 60, true);
		// Two widths left of x 0, wholly past the left edge.
		missed.setX(-2 * missed.getWidth());
		GameScreen.frontStage.addActor(missed);
		assertTrue("a candy past the left edge leaves", run.until(1, () -> missed.getStage() == null));
		assertEquals("and its glow with it", glows, glows());
	}

	@Test
	public void aHeroPickupTransformsTheLionForAWhileDuringWhichFiresExplodeAndScore()
	{
		GameRun run = start(true);
		// The pickup is placed overlapping the lion, on the back stage where the lion also is.
		HeroSprite pickup = new HeroSprite(hero(), CAPTAIN_AMERICA);
		pickup.setPosition(hero().getX() + 20, hero().getY() + 20);
		GameScreen.backStage.addActor(pickup);
		assertTrue("it transforms", run.until(1, () -> shows(hero(), GameAssets.captainAmericaFrames)));
		// Holds the transformed actor so the later frame check is made on it.
		HeroActor transformed = hero();

		// A hazard on the track, at its spawn point.
		Hazard hazard = new Hazard(hero(), SPIKE);
		// Given no position, so the hazard stays where its constructor put it.
		GameScreen.backStage.addActor(hazard);
		run.device.run(0.2);
		// While the lion is transformed, the hazard must be gone within 0.2 s.
		assertNull("hazards give way to a hero", hazard.getStage());

		int before = run.score();
		// Two steps within 3 s show that fires score while the lion is transformed. exploded then
		// looks for a ring showing fire01Frames.
		assertTrue("fires explode and score", run.until(3, () -> run.score() >= before + 2 * GameConfig.scoreStep));
		assertTrue(exploded());
		assertTrue(shows(transformed, GameAssets.captainAmericaFrames));
		assertFalse(run.over());

		// Allows up to 9 s for the power to end and the run frames to return.
		assertTrue("after a while the lion is back", run.until(9, () -> shows(hero(), GameAssets.runFrames)));
		assertTrue("with the score it made", run.score() >= before + 2 * GameConfig.scoreStep);
		assertFalse(run.over());
	}

	@Test
	public void withFiftyCandiesTheReviveOfferSpendsThemAndTheRunGoesOnWithItsScore()
	{
		// Adds exactly reviveCost to the empty bank, the least amount that qualifies.
		bank().addPerkCount(bank().reviveCost);
		GameRun run = start(true);
		assertTrue(run.until(5, () -> run.score() > 0));
		// The score at the moment of death, compared again after the revive.
		int score = run.score();
		putHazard(SPIKE);
		assertTrue("the offer shows", run.until(2.5, () -> run.reviveOffer() != null));
		assertNull(run.resultPanel());
		run.device.run(0.3);
		run.tap(run.reviveOffer());
		// Spending 50 from a balance of reviveCost must leave exactly 0.
		assertTrue(run.until(0.5, () -> run.candies() == 0));
		assertTrue("the lion is back", run.until(5, () -> shows(hero(), GameAssets.runFrames) && run.reviveOffer() == null));
		assertEquals("with its score", score, run.score());
		assertFalse(run.over());
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("and jumps", run.until(0.5, () -> hero().getY() > floor + 30));
		assertTrue(run.until(2, () -> hero().getY() <= floor));

		// Now under 50 candies: no offer, the result panel.
		putHazard(SPIKE);
		assertTrue(run.until(2.5, () -> run.resultPanel() != null));
		assertNull(run.reviveOffer());
	}

	@Test
	public void aReviveOfferLeftAloneTimesOutToTheResultPanel()
	{
		// 60 is more than the revive price, so the offer shows. A count still at 60 at the end
		// shows that nothing was spent.
		bank().addPerkCount(60);
		GameRun run = start(true);
		putHazard(BOMB);
		assertTrue(run.until(2.5, () -> run.reviveOffer() != null));
		// Left untouched, the offer gives way to the result panel within 7 s.
		assertTrue(run.until(7, () -> run.resultPanel() != null));
		// A y at or above run.height puts the offer above the top edge.
		assertTrue("the offer has left the screen", run.reviveOffer().getY() >= run.height);
		assertEquals(60, run.candies(), 0);
	}

	@Test
	public void theResultPanelShowsScoreBestAndCandyWithPlayForANewRunAndHomeToLeave()
	{
		// A best of 15 and 3 candies are set before the run, so the panel can be checked against
		// known numbers.
		bank().setFireScore(15);
		bank().addPerkCount(3);
		GameRun run = start(true);
		// Two steps make 20, above the preset 15, so the panel must read NEW BEST.
		assertTrue(run.until(7, () -> run.score() >= 2 * GameConfig.scoreStep));
		putHazard(SPIKE);
		assertTrue(run.until(2.5, () -> run.resultPanel() != null));
		run.device.frame();
		// words splits each label into name, colon and value, in panel order.
		assertEquals(Arrays.asList("SCORE", ":", "20", "NEW BEST", ":", "20", "CANDY", ":", "3"), words(run.resultPanel()));

		run.tap(button(run.resultPanel(), 0));
		assertTrue("PLAY starts a new run", run.until(1, () -> run.resultPanel() == null && !shows(hero(), GameAssets.dyingFrames)));
		// The new run restarts the score at 0, while the best stays 20.
		assertEquals(0, run.score());

		putHazard(SPIKE);
		assertTrue(run.until(2.5, () -> run.resultPanel() != null));
		run.device.frame();
		// 0 is below the best of 20, so the label is plain BEST. The candies are still 3, because
		// nothing was spent.
		assertEquals(Arrays.asList("SCORE", ":", "0", "BEST", ":", "20", "CANDY", ":", "3"), words(run.resultPanel()));
		assertFalse(run.activity.isFinishing());
		// Button 1 is HOME.
		run.tap(button(run.resultPanel(), 1));
		assertTrue("HOME leaves the game", run.until(1, () -> run.activity.isFinishing()));
	}

	// ---------- helpers

	/** Starts FIRE_RING from the menu; with seen, the three first-run hints are already saved as shown. */
	private GameRun start(boolean seen)
	{
		// The keys are written after GameRun is built and before untilPlaying waits, up to 10 s,
		// for play to begin.
		GameRun run = new GameRun(GameType.FIRE_RING);
		if (seen)
		{
			// commit writes synchronously, so the keys are stored before the game runs.
			prefs(run).edit().putBoolean("isFireTutorialShown", true).putBoolean("isFireAvoidShown", true)
					.putBoolean("isFireCollectShown", true).commit();
		}
		assertNotNull(run.untilPlaying(10));
		// A run counts as ready only once a HeroActor is on the back stage.
		assertTrue(run.until(2, () -> hero() != null));
		return run;
	}

	private static SharedPreferences prefs(GameRun run)
	{
		// The hint keys are kept in this file, not in the one GameApplication reads the bank from.
		return run.activity.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
	}

	private static GameScore bank()
	{
		// The live bank the game scores into, so changes made before start are seen by the run.
		return GameApplication.getInstance().getGameState().getBank();
	}

	private static HeroActor hero()
	{
		// Returns the first HeroActor in back-stage order, or null when there is none yet.
		for (Actor actor : GameScreen.backStage.getActors())
		{
			if (actor instanceof HeroActor)
			{
				return (HeroActor)actor;
			}
		}
		return null;
	}

	private static boolean shows(Actor actor, TextureRegion[] frames)
	{
		// False for null, for anything that is not an Image, and for an Image without a region
		// drawable. Otherwise it is true only when the current region is one of frames.
		return actor instanceof Image && ((Image)actor).getDrawable() instanceof TextureRegionDrawable
				&& Arrays.asList(frames).contains(((TextureRegionDrawable)((Image)actor).getDrawable()).getRegion());
	}

	private static boolean tutorialShowing()
	{
		for (Actor actor : GameScreen.backStage.getActors())
		{
			// Matches by identity with the shared tutorial drawable.
			if (actor instanceof Image && ((Image)actor).getDrawable() == GameAssets.tutorialTapImage)
			{
				return true;
			}
		}
		return false;
	}

	/** The fire overlay a burning lion gets. */
	private static Actor fireOverlay()
	{
		for (Actor actor : GameScreen.backStage.getActors())
		{
			// FireSprite actors are skipped, so a ring showing fireFrames is not taken for the
			// overlay.
			if (!(actor instanceof FireSprite) && shows(actor, GameAssets.fireFrames))
			{
				return actor;
			}
		}
		return null;
	}

	private static boolean exploded()
	{
		for (Actor actor : GameScreen.backStage.getActors())
		{
			// A ring counts as exploded while it shows fire01Frames.
			if (actor instanceof FireSprite && shows(actor, GameAssets.fire01Frames))
			{
				return true;
			}
		}
		return false;
	}

	/** The candy glows on the back stage. */
	private static int glows()
	{
		int glows = 0;
		for (Actor actor : GameScreen.backStage.getActors())
		{
			// The single glow region is wrapped in a one-element array so that shows can be
			// reused.
			glows += shows(actor, new TextureRegion[] { GameAssets.perkBackEffectRegion }) ? 1 : 0;
		}
		return glows;
	}

	/** The newest left half of a fire ring. */
	private static FireSprite leftFire()
	{
		FireSprite found = null;
		for (Actor actor : GameScreen.backStage.getActors())
		{
			if (actor instanceof FireSprite && shows(actor, GameAssets.leftFireFrames))
			{
				// Keeps overwriting, so the last match in stage order wins.
				found = (FireSprite)actor;
			}
		}
		return found;
	}

	/** No fire rings for this test: the ones out are taken off and the next pair is a minute away. */
	private static void clearTrack()
	{
		// Iterates over a copy, because remove changes the stage's own actor array.
		for (Actor actor : GameScreen.backStage.getActors().toArray(Actor.class))
		{
			if (actor instanceof FireSprite)
			{
				actor.remove();
			}
		}
		GameConfig.fireSpawnTimer = -60f;
	}

	/** A hazard on the ground just under the lion's front. */
	private static Hazard putHazard(int type)
	{
		Hazard hazard = new Hazard(hero(), type);
		// Only x is set. Placing it 40 px past the lion's left edge puts it under the front.
		hazard.setX(hero().getX() + 40);
		GameScreen.backStage.addActor(hazard);
		return hazard;
	}

	private static Button button(Table panel, int index)
	{
		List<Button> buttons = new ArrayList<>();
		for (Actor actor : panel.getChildren())
		{
			if (actor instanceof Button)
			{
				buttons.add((Button)actor);
			}
		}
		// The index counts Buttons only, in child order; with too few buttons, get throws
		// IndexOutOfBoundsException.
		return buttons.get(index);
	}

	/** The panel's label texts split into words, in order. */
	private static List<String> words(Table panel)
	{
		List<String> words = new ArrayList<>();
		for (Actor actor : panel.getChildren())
		{
			if (actor instanceof Label)
			{
				// Spacing around colons makes each colon a separate word: a label NEW BEST:20
				// becomes NEW BEST : 20.
				String text = ((Label)actor).getText().toString().replace(":", " : ").trim();
				// NEW BEST would split into two words, so it is taken off first as one word. The
				// rest, : 20, then splits into : and 20.
				if (text.startsWith("NEW BEST"))
				{
					words.add("NEW BEST");
					text = text.substring("NEW BEST".length()).trim();
				}
				// Splitting on runs of whitespace keeps double spaces from producing empty words;
				// trim has already removed the spaces at the ends.
				words.addAll(Arrays.asList(text.split("\\s+")));
			}
		}
		return words;
	}
}

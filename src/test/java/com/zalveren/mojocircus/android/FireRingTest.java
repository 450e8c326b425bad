package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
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
	private static final int BOMB = 0, FIRE_POT = 1, PLANT = 2, SPIKE = 3;
	private static final int CAPTAIN_AMERICA = 2;

	@Test
	public void firstRunShowsTheTapTutorialOnceAndItsFirstTapHidesItForGood()
	{
		GameRun run = start(false);
		assertTrue("the first run shows the tap tutorial", until(run, 3, FireRingTest::tutorialShowing));
		assertFalse(prefs(run).getBoolean("isFireTutorialShown", false));
		// The tutorial takes taps 0.3 s after it shows.
		run.device.run(0.5);
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("the first tap jumps", until(run, 0.5, () -> hero().getY() > floor + 30));
		assertTrue("and saves the key", prefs(run).getBoolean("isFireTutorialShown", false));
		assertTrue("and hides the tutorial", until(run, 2, () -> !tutorialShowing()));

		run.controller.pause().stop().destroy();
		GameRun second = start(false);
		second.device.run(1.5);
		assertFalse("a second run starts without it", tutorialShowing());
		float floor2 = hero().getY();
		second.tapCenter();
		assertTrue("and its first tap jumps", until(second, 0.5, () -> hero().getY() > floor2 + 30));
	}

	@Test
	public void aTapJumpsTheLionAndItLandsAndATapInMidAirIsKeptForTheLanding()
	{
		GameRun run = start(true);
		clearTrack();
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("a tap lifts the lion", until(run, 1, () -> hero().getY() > floor + 60));
		run.tapCenter();
		assertTrue("a tap in mid-air does not stop it landing", until(run, 2, () -> hero().getY() <= floor));
		assertTrue("the kept tap jumps it on landing", until(run, 1, () -> hero().getY() > floor + 60));
		assertTrue(until(run, 2, () -> hero().getY() <= floor));
		run.device.run(0.5);
		assertEquals("two taps, two jumps", floor, hero().getY(), 0);
	}

	@Test
	public void aFireRingWhoseLeftHalfPassesTheLionScoresAStepAndRaisesTheBestOnlyWhenAbove()
	{
		bank().setFireScore(15);
		GameRun run = start(true);
		assertTrue(until(run, 5, () -> run.score() > 0));
		assertEquals(GameConfig.scoreStep, run.score());
		assertTrue("the left half is past the lion", leftFire().getX() + leftFire().getWidth() < hero().getX());
		assertEquals("10 is not above the best 15", 15, run.best(), 0);
		assertTrue(until(run, 5, () -> run.score() > GameConfig.scoreStep));
		assertEquals(2 * GameConfig.scoreStep, run.score());
		assertEquals("20 raises the best", 20, run.best(), 0);
	}

	@Test
	public void aFireRingRimTouchingTheLionSetsItOnFireWhileOneItGoesThroughDoesNot()
	{
		GameRun run = start(true);
		assertTrue(until(run, 2, () -> leftFire() != null));
		// The ring spans the whole lion: the lion goes through the hoop.
		leftFire().setPosition(hero().getX() + 40, hero().getY() - 10);
		assertTrue(until(run, 1, () -> run.score() > 0));
		assertFalse("through the hoop it lives", shows(hero(), GameAssets.dyingFrames));
		assertNull(fireOverlay());

		assertTrue(until(run, 4, () -> leftFire() != null && leftFire().getX() > hero().getX() + 200));
		float floor = hero().getY();
		// The ring's lower rim runs through the middle of the lion.
		leftFire().setPosition(hero().getX() + 40, hero().getY() + 45);
		assertTrue("the rim sets it on fire", until(run, 1, () -> fireOverlay() != null && shows(hero(), GameAssets.dyingFrames)));
		assertTrue("its spirit rises", until(run, 2, () -> hero().getY() > floor + 150));
		assertTrue("the game is over", until(run, 2, () -> run.resultPanel() != null));
	}

	@Test
	public void everyHazardTouchingTheLionKillsItByFallOrFireWhileOneItJumpsOverDoesNot()
	{
		GameRun run = start(true);
		clearTrack();
		float floor = hero().getY();
		run.tapCenter();
		assertTrue(until(run, 1, () -> hero().getY() > floor + 100));
		Hazard under = putHazard(SPIKE);
		assertTrue(until(run, 1, () -> under.getX() + under.getWidth() < hero().getX()));
		assertFalse("jumped over, it lives", shows(hero(), GameAssets.dyingFrames));
		assertFalse(run.over());
		assertTrue(until(run, 2, () -> hero().getY() <= floor));

		for (int type : new int[] { BOMB, FIRE_POT, PLANT, SPIKE })
		{
			putHazard(type);
			assertTrue("hazard " + type + " kills", until(run, 1, () -> shows(hero(), GameAssets.dyingFrames)));
			assertEquals("only the fire pot burns", type == FIRE_POT, fireOverlay() != null);
			assertTrue(until(run, 2, () -> hero().getY() > floor + 150));
			assertTrue(until(run, 2, () -> run.resultPanel() != null));
			tap(run, button(run.resultPanel(), 0));
			assertTrue(until(run, 1, () -> run.resultPanel() == null && !shows(hero(), GameAssets.dyingFrames)));
			clearTrack();
		}
	}

	@Test
	public void aCandyTouchingTheLionAddsOneCandyToTheBankAndTenToTheScore()
	{
		GameRun run = start(true);
		clearTrack();
		PerkActor candy = new PerkActor(hero(), 0, 60, true);
		candy.setPosition(hero().getX() + 40, hero().getY() + 30);
		GameScreen.frontStage.addActor(candy);
		assertTrue(until(run, 2, () -> run.candies() > 0));
		assertEquals(1, run.candies(), 0);
		assertEquals(10, run.score());
		assertEquals(10, run.best(), 0);
		assertTrue("the candy is gone", until(run, 1, () -> candy.getStage() == null));
		assertFalse(run.over());
	}

	@Test
	public void aHeroPickupTransformsTheLionForAWhileDuringWhichFiresExplodeAndScore()
	{
		GameRun run = start(true);
		HeroSprite pickup = new HeroSprite(hero(), CAPTAIN_AMERICA);
		pickup.setPosition(hero().getX() + 20, hero().getY() + 20);
		GameScreen.backStage.addActor(pickup);
		assertTrue("it transforms", until(run, 1, () -> shows(hero(), GameAssets.captainAmericaFrames)));
		HeroActor transformed = hero();

		// A hazard on the track, at its spawn point.
		Hazard hazard = new Hazard(hero(), SPIKE);
		GameScreen.backStage.addActor(hazard);
		run.device.run(0.2);
		assertNull("hazards give way to a hero", hazard.getStage());

		int before = run.score();
		assertTrue("fires explode and score", until(run, 3, () -> run.score() >= before + 2 * GameConfig.scoreStep));
		assertTrue(exploded());
		assertTrue(shows(transformed, GameAssets.captainAmericaFrames));
		assertFalse(run.over());

		assertTrue("after a while the lion is back", until(run, 9, () -> shows(hero(), GameAssets.runFrames)));
		assertTrue("with the score it made", run.score() >= before + 2 * GameConfig.scoreStep);
		assertFalse(run.over());
	}

	@Test
	public void withFiftyCandiesTheReviveOfferSpendsThemAndTheRunGoesOnWithItsScore()
	{
		bank().addPerkCount(bank().defaultCount);
		GameRun run = start(true);
		assertTrue(until(run, 5, () -> run.score() > 0));
		int score = run.score();
		putHazard(SPIKE);
		assertTrue("the offer shows", until(run, 2.5, () -> run.reviveOffer() != null));
		assertNull(run.resultPanel());
		run.device.run(0.3);
		tap(run, run.reviveOffer());
		assertTrue(until(run, 0.5, () -> run.candies() == 0));
		assertTrue("the lion is back", until(run, 5, () -> shows(hero(), GameAssets.runFrames) && run.reviveOffer() == null));
		assertEquals("with its score", score, run.score());
		assertFalse(run.over());
		float floor = hero().getY();
		run.tapCenter();
		assertTrue("and jumps", until(run, 0.5, () -> hero().getY() > floor + 30));
		assertTrue(until(run, 2, () -> hero().getY() <= floor));

		// Now under 50 candies: no offer, the result panel.
		putHazard(SPIKE);
		assertTrue(until(run, 2.5, () -> run.resultPanel() != null));
		assertNull(run.reviveOffer());
	}

	@Test
	public void aReviveOfferLeftAloneTimesOutToTheResultPanel()
	{
		bank().addPerkCount(60);
		GameRun run = start(true);
		putHazard(BOMB);
		assertTrue(until(run, 2.5, () -> run.reviveOffer() != null));
		assertTrue(until(run, 7, () -> run.resultPanel() != null));
		assertTrue("the offer has left the screen", run.reviveOffer().getY() >= run.height);
		assertEquals(60, run.candies(), 0);
	}

	@Test
	public void theResultPanelShowsScoreBestAndCandyWithPlayForANewRunAndHomeToLeave()
	{
		bank().setFireScore(15);
		bank().addPerkCount(3);
		GameRun run = start(true);
		assertTrue(until(run, 7, () -> run.score() >= 2 * GameConfig.scoreStep));
		putHazard(SPIKE);
		assertTrue(until(run, 2.5, () -> run.resultPanel() != null));
		run.device.frame();
		assertEquals(Arrays.asList("SCORE", ":", "20", "NEW BEST", ":", "20", "CANDY", ":", "3"), words(run.resultPanel()));

		tap(run, button(run.resultPanel(), 0));
		assertTrue("PLAY starts a new run", until(run, 1, () -> run.resultPanel() == null && !shows(hero(), GameAssets.dyingFrames)));
		assertEquals(0, run.score());

		putHazard(SPIKE);
		assertTrue(until(run, 2.5, () -> run.resultPanel() != null));
		run.device.frame();
		assertEquals(Arrays.asList("SCORE", ":", "0", "BEST", ":", "20", "CANDY", ":", "3"), words(run.resultPanel()));
		assertFalse(run.activity.isFinishing());
		tap(run, button(run.resultPanel(), 1));
		assertTrue("HOME leaves the game", until(run, 1, () -> run.activity.isFinishing()));
	}

	// ---------- helpers

	/** Starts FIRE_RING from the menu; with seen, the three first-run hints are already saved as shown. */
	private GameRun start(boolean seen)
	{
		GameRun run = new GameRun(GameType.FIRE_RING);
		if (seen)
		{
			prefs(run).edit().putBoolean("isFireTutorialShown", true).putBoolean("isFireAvoidShown", true)
					.putBoolean("isFireCollectShown", true).commit();
		}
		assertNotNull(run.untilPlaying(10));
		assertTrue(until(run, 2, () -> hero() != null));
		return run;
	}

	private static SharedPreferences prefs(GameRun run)
	{
		return run.activity.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
	}

	private static GameScore bank()
	{
		return GameApplication.getInstance().getGameState().getBank();
	}

	/** Frames until the condition holds or the seconds have passed; tells whether it held. */
	private static boolean until(GameRun run, double seconds, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			run.device.frame();
		}
		return true;
	}

	private static HeroActor hero()
	{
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
		return actor instanceof Image && ((Image)actor).getDrawable() instanceof TextureRegionDrawable
				&& Arrays.asList(frames).contains(((TextureRegionDrawable)((Image)actor).getDrawable()).getRegion());
	}

	private static boolean tutorialShowing()
	{
		for (Actor actor : GameScreen.backStage.getActors())
		{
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
			if (actor instanceof FireSprite && shows(actor, GameAssets.fire01Frames))
			{
				return true;
			}
		}
		return false;
	}

	/** The newest left half of a fire ring. */
	private static FireSprite leftFire()
	{
		FireSprite found = null;
		for (Actor actor : GameScreen.backStage.getActors())
		{
			if (actor instanceof FireSprite && shows(actor, GameAssets.leftFireFrames))
			{
				found = (FireSprite)actor;
			}
		}
		return found;
	}

	/** No fire rings for this test: the ones out are taken off and the next pair is a minute away. */
	private static void clearTrack()
	{
		for (Actor actor : GameScreen.backStage.getActors().toArray(Actor.class))
		{
			if (actor instanceof FireSprite)
			{
				actor.remove();
			}
		}
		GameConfig.offsetX = -60f;
	}

	/** A hazard on the ground just under the lion's front. */
	private static Hazard putHazard(int type)
	{
		Hazard hazard = new Hazard(hero(), type);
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
				String text = ((Label)actor).getText().toString().replace(":", " : ").trim();
				if (text.startsWith("NEW BEST"))
				{
					words.add("NEW BEST");
					text = text.substring("NEW BEST".length()).trim();
				}
				words.addAll(Arrays.asList(text.split("\\s+")));
			}
		}
		return words;
	}

	/** A tap on the middle of an actor, in screen pixels from the top left. */
	private static void tap(GameRun run, Actor actor)
	{
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		run.device.tap(middle.x, run.height - middle.y);
	}
}

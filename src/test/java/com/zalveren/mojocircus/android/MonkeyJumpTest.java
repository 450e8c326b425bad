/*
 * Checks MONKEY_JUMP end to end. Each test starts a run through GameRun, reaches the GameScene
 * behind the GameScreen by reflection, and places hazards, perks and falling items on the static
 * stages beside the monkey. It then steps frames until the monkey's public flags, or the private
 * triggered and done flags of those actors, show the expected outcome. Preferences in "My
 * Preferences" and the bank are written before start builds the game, because the run reads them
 * as it starts. holdSpawns is applied after each start, new run or revive. Timing checks use
 * wall-clock deadlines, so the assertions leave slack for frame length.
 */
package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.animation2.FallingItem;
import com.zalveren.teenpatti.animation2.GameScene;
import com.zalveren.teenpatti.animation2.GameState;
import com.zalveren.teenpatti.animation2.Hazard;
import com.zalveren.teenpatti.animation2.ItemType;
import com.zalveren.teenpatti.animation2.MonkeyActor;
import com.zalveren.teenpatti.animation2.PerkSprite;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MONKEY_JUMP through the running game: MenuActivity's button, MainGameActivity on a 480x800
 * surface, real frames and taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MonkeyJumpTest
{
	private GameRun run;

	@Test
	public void firstRunShowsTheTapTutorialOnce()
	{
		run = start(false);
		holdSpawns();
		// start(false) leaves the tutorial key unset, so the hint appears.
		assertTrue("the tap tutorial shows on the first run", run.until(3, this::tutorialShown));
		MonkeyActor board = scene().board;
		int score = run.score();
		run.device.run(0.4);
		// Nearly half a second of frames adds no point while the tutorial waits.
		assertEquals("the game waits for the tap", score, run.score());

		// The tap is sent only once the monkey is idle, the state in which the test expects the
		// game to accept it.
		assertTrue(run.until(2, () -> board.isIdle));
		run.tapCenter();
		assertTrue("the tap stores the key", run.until(2, () -> prefs().getBoolean("isMonkeyTutorialShown", false)));
		assertTrue("the tutorial leaves", run.until(2, () -> !tutorialShown()));
		assertTrue("the game goes on", run.until(2, () -> run.score() > score));

		// A new run (as PLAY starts it) reads the key and shows no tutorial.
		newRun();
		run.device.run(1.2);
		assertFalse(tutorialShown());
		// After 1.2 s the score has moved off zero, which shows that no hint held play back.
		assertTrue(run.score() > 0);
	}

	@Test
	public void scoreGrowsOneEachTenthOfASecondAndRaisesTheBest()
	{
		// The best is set before start, so the run begins below it.
		bank().setMonkeyScore(10);
		run = start(true);
		holdSpawns();
		assertTrue(run.until(2, () -> run.score() >= 1));
		long t0 = System.nanoTime();
		int s0 = run.score();
		long end = System.currentTimeMillis() + 5000;
		// Each frame until the score passes 10 also checks that the best was not touched while the
		// score was at or below it.
		while (run.score() <= 10 && System.currentTimeMillis() < end)
		{
			assertEquals("the best stays while the score is not above it", 10, run.best(), 0);
			run.device.frame();
		}
		run.device.run(1.5);
		int s1 = run.score();
		double seconds = (System.nanoTime() - t0) / 1e9;
		assertTrue("a score above the best raises it", s1 > 10);
		assertEquals(s1, run.best(), 0);
		// At one point per 0.1 s, the gain cannot exceed the elapsed time divided by 0.1, plus one
		// for a tick already due at t0. For example, 2.3 s allows at most 24 points.
		assertTrue("at most one point each 0.1 s: " + (s1 - s0) + " in " + seconds + " s", s1 - s0 <= seconds / 0.1 + 1);
		// The 1.5 s run alone gives 15 points at full rate, so 8 leaves room for slow frames.
		assertTrue("the score grows with time: " + (s1 - s0) + " in " + seconds + " s", s1 - s0 >= 8);
	}

	@Test
	public void tapJumpsToTheOtherTreeAndLandsOnIt()
	{
		run = start(true);
		holdSpawns();
		GameScene scene = scene();
		MonkeyActor board = scene.board;
		run.device.run(0.2);
		assertTrue(board.isGroundMode);
		assertEquals(GameState.offsetX, board.getX(), 0.5f);

		run.tapCenter();
		assertTrue("it jumps", run.until(1, () -> board.isJumpingUp));
		assertTrue("it lands", run.until(2, () -> !board.isJumpingUp));
		assertFalse("on the right tree", board.isGroundMode);
		// where the right-hand resting spots (ClimbToggleCallback, Hazard) keep the monkey
		float rightRest = run.width - (board.getWidth() + GameState.offsetX);
		// The right rest mirrors the left one. For a monkey 100 wide with offsetX 20 on the 480
		// surface, it is 480 - (100 + 20) = 360.
		assertEquals(rightRest, board.getX(), 0.5f);
		float middle = board.getX() + board.getWidth() / 2;
		assertTrue("inside the screen: " + board.getX(), middle > 0 && middle < run.width);
		// The monkey's right edge reaches past the left edge of the right panel, so it overlaps
		// the right tree.
		assertTrue("on the right tree", board.getX() + board.getWidth() > scene.rightPanelA.getX());

		run.tapCenter();
		assertTrue(run.until(1, () -> board.isJumpingUp));
		assertTrue(run.until(2, () -> !board.isJumpingUp));
		assertTrue("back on the left tree", board.isGroundMode);
		assertEquals(GameState.offsetX, board.getX(), 0.5f);
		assertTrue(board.getX() < scene.leftPanelA.getX() + scene.leftPanelA.getWidth());
	}

	@Test
	public void hazardTouchingTheMonkeyKillsIt()
	{
		MonkeyActor board = killedMonkey();
		assertTrue("the monkey dies", board.isShotActive);
		assertTrue("and falls", board.isJumpingDown);
		int score = run.score();
		float y = board.getY();
		run.device.run(0.5);
		assertEquals("no more score", score, run.score());
		assertTrue(board.getY() < y);
	}

	@Test
	public void divingMonkeyDestroysTheHazardAndLivesOn()
	{
		run = start(true);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.2);
		// A banana move is started directly, without an item, so the monkey is diving when the
		// hazard arrives.
		board.startSpecialMove(ItemType.BANANA);
		run.device.run(0.2);
		Hazard hazard = new Hazard(board, 0, false);
		assertTrue(hit(hazard, board));
		assertTrue(board.isDiving);
		assertFalse("the monkey lives", board.isShotActive || board.isJumpingDown);
		// One frame lets the hazard swap its image for the leaf animation before the region is
		// checked.
		run.device.frame();
		assertTrue("the hazard breaks into leaves", in(region(hazard), GameAssets.leafFrames));
		int score = run.score();
		assertTrue(run.until(2, () -> run.score() > score));
	}

	@Test
	public void fallingItemsGiveTheirPowerMoves()
	{
		run = start(true);
		// Each collect call starts a fresh run, so the four items meet four separate monkeys and
		// their moves do not overlap.
		MonkeyActor bird = collect(0);
		assertTrue("bird: the monkey flies", bird.isDiving && !bird.isShotActive);
		assertTrue(run.until(1, () -> in(region(bird), GameAssets.monkeyFlyingFrames)));

		MonkeyActor banana = collect(2);
		assertTrue("banana: the monkey wheels", banana.isDiving && !banana.isShotActive);
		assertTrue(run.until(1, () -> in(region(banana), GameAssets.bananaWheelFrames)));

		MonkeyActor speed = collect(3);
		assertTrue("speed: the monkey speeds up", speed.isFallingFast && speed.isDiving && !speed.isShotActive);

		MonkeyActor cannon = collect(1);
		assertTrue("cannon: the monkey is loaded", cannon.isLanding);
		// The cannon first loads the monkey (isLanding) and only later launches it, so the test
		// waits for the launch rather than asserting it at once.
		assertTrue("and shot up", run.until(2, () -> cannon.isDescending && cannon.isDiving && !cannon.isLanding));
	}

	@Test
	public void perksAndHazardsFallAgainAfterTheCollectHint()
	{
		// The tutorial and avoid hints are marked seen but the collect hint is not, so the first
		// perk brings up the collect hint.
		prefs().edit().putBoolean("isMonkeyTutorialShown", true).putBoolean("isMonkeyAvoidShown", true).commit();
		run = start(false);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.2);
		PerkSprite perk = new PerkSprite(board, 0, false, 0, 0, 0);
		GameScreen.frontStage.addActor(perk);
		Hazard hazard = new Hazard(board, 2, false);
		GameScreen.backStage.addActor(hazard);
		GameScreen.backStage.addActor(new FallingItem(board, 3));
		assertTrue("the collect hint stops play", run.until(2, () -> board.isShotActive && board.isIdle));
		float perkY = perk.getY();
		float y = hazard.getY();
		run.device.run(0.2);
		assertEquals("the perk waits", perkY, perk.getY(), 0.5f);

		run.tapCenter();
		assertTrue("the tap goes on", run.until(1, () -> !board.isShotActive));
		run.device.run(0.2);
		// Neither item was collected or triggered, so they moved because falling resumed, not
		// because they hit the monkey.
		assertFalse(flag(perk, "done"));
		// A drop of more than 20 pixels in 0.2 s of frames shows that falling really resumed.
		assertTrue("the perk falls again: " + perkY + " -> " + perk.getY(), perk.getY() < perkY - 20);
		assertFalse(flag(hazard, "triggered"));
		assertTrue("the hazard falls again: " + y + " -> " + hazard.getY(), hazard.getY() < y - 20);
	}

	@Test
	public void itemHaloKeepsWithTheItemAndLeavesWithIt()
	{
		run = start(true);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.2);
		FallingItem item = new FallingItem(board, 3);
		GameScreen.backStage.addActor(item);
		// The halo is a private field of FallingItem and is read by reflection.
		Image halo = (Image)field(item, "halo");
		run.device.run(0.1);
		// This is the offset between halo and item after a first tenth of a second; both later
		// checks allow 2 pixels of drift from it.
		float dy = halo.getY() - item.getY();

		board.startSpecialMove(ItemType.BANANA);
		run.device.run(0.15);
		assertEquals("the halo keeps with the item while diving", dy, halo.getY() - item.getY(), 2);
		// the dive ends as ClimbToggleCallback ends it
		board.isDiving = false;
		run.device.run(0.15);
		assertEquals("and after the dive", dy, halo.getY() - item.getY(), 2);

		// The item gets up to 3 s to fall off and leave its stage; triggered stays false, so it
		// left by falling, not by being caught.
		assertTrue("the item falls off the screen", run.until(3, () -> item.getStage() == null));
		assertFalse(flag(item, "triggered"));
		assertNull("the halo leaves with it", halo.getStage());
	}

	@Test
	public void candyAddsOneCandyToTheBankAndTenToTheScore()
	{
		run = start(true);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.3);
		double candies = run.candies();
		PerkSprite perk = new PerkSprite(board, 0, false, 0, 0, 0);
		GameScreen.frontStage.addActor(perk);
		long end = System.currentTimeMillis() + 2000;
		// The perk is re-centred on the monkey before every frame, since both move; 2 s bounds the
		// attempt.
		while (!flag(perk, "done") && System.currentTimeMillis() < end)
		{
			centre(perk, board);
			run.device.frame();
		}
		assertTrue("the candy touches the monkey", flag(perk, "done"));
		int before = run.score();
		end = System.currentTimeMillis() + 3000;
		// before is taken just before each frame, so when the loop stops it holds the score from
		// before the frame that added the candy.
		while (run.candies() == candies && System.currentTimeMillis() < end)
		{
			before = run.score();
			run.device.frame();
		}
		assertEquals(candies + 1, run.candies(), 0);
		int gain = run.score() - before;
		// The same frame can also add the regular time point, so a gain of 10 or 11 is accepted.
		assertTrue("10 points for the candy: " + gain, gain == 10 || gain == 11);
		// The monkey's candy label shows the new bank count; for example, a bank of 7 shows "8".
		assertEquals(String.valueOf((int)candies + 1), board.candyLabel.getText().toString());
	}

	@Test
	public void deathWithHundredCandiesOffersAReviveThatSpendsThemAndGoesOn()
	{
		// This is added before killedMonkey starts the game. The later check for exactly 50
		// expects the bank to hold nothing else: 150 - 100 = 50.
		bank().addPerkCount(150);
		MonkeyActor board = killedMonkey();
		assertTrue("the revive offer shows", run.until(4, () -> run.reviveOffer() != null));
		Image offer = run.reviveOffer();
		run.device.run(0.4);
		assertNull(run.resultPanel());
		int score = run.score();

		run.tap(offer);
		assertTrue("touching it spends 100", run.until(1, () -> run.candies() == 50));
		// A revive replaces the MonkeyActor, so the scene's board changes identity.
		assertTrue("a new monkey goes on", run.until(5, () -> scene().board != board));
		holdSpawns();
		assertTrue("with the score kept", run.score() >= score);
		assertTrue(run.until(2, () -> run.score() > score));
		run.device.run(1.5);
		assertNull("no result panel", run.resultPanel());
		assertFalse(scene().board.isShotActive);
	}

	@Test
	public void reviveOfferLeftAloneGivesWayToTheResultPanel()
	{
		bank().addPerkCount(150);
		MonkeyActor board = killedMonkey();
		assertTrue(run.until(4, () -> run.reviveOffer() != null));
		assertTrue("the result panel follows the offer's 4 s", run.until(6, () -> run.resultPanel() != null));
		// Candies stay at 150 and the board is the same object, so no revive happened.
		assertEquals("nothing spent", 150, run.candies(), 0);
		assertSame(board, scene().board);
	}

	@Test
	public void deathWithoutCandiesShowsTheResultPanelWithPlayAndHome()
	{
		bank().setMonkeyScore(500);
		// 7 candies are fewer than the 100 a revive spends, so the run goes straight to the result
		// panel.
		bank().addPerkCount(7);
		run = start(true);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.5);
		assertTrue(hit(new Hazard(board, 0, false), board));
		int score = run.score();
		assertTrue("the result panel shows", run.until(4, () -> run.resultPanel() != null));
		assertNull(run.reviveOffer());
		Table panel = run.resultPanel();
		// Each label is checked to be inside the panel. Score and best are shown after a colon and
		// two spaces.
		assertEquals(":  " + score, text(panel, board.scoreLabel));
		assertEquals(":  500", text(panel, board.bestLabel));
		assertEquals(":  7", text(panel, board.candyLabel));
		run.device.frame();

		run.tap(button(panel, GameAssets.playBtnDrawable));
		assertTrue("PLAY starts a new run", run.until(1, () -> scene().board != board));
		holdSpawns();
		assertNull(run.resultPanel());
		assertFalse(run.activity.isFinishing());
		assertTrue(run.score() < score);
		int restart = run.score();
		assertTrue(run.until(2, () -> run.score() > restart));

		MonkeyActor second = scene().board;
		assertTrue(hit(new Hazard(second, 0, false), second));
		assertTrue(run.until(4, () -> run.resultPanel() != null));
		run.device.frame();
		// The second death also ends at the panel, and HOME must finish the activity within a
		// second.
		run.tap(button(run.resultPanel(), GameAssets.homeBtnDrawable));
		assertTrue("HOME leaves the game", run.until(1, () -> run.activity.isFinishing()));
	}

	// ---- helpers ----

	private GameRun start(boolean hintsSeen)
	{
		// With hintsSeen, all three hint keys are stored before the game is built; otherwise the
		// preferences stay as the test set them.
		if (hintsSeen)
		{
			prefs().edit().putBoolean("isMonkeyTutorialShown", true).putBoolean("isMonkeyAvoidShown", true)
					.putBoolean("isMonkeyCollectShown", true).commit();
		}
		GameRun started = new GameRun(GameType.MONKEY_JUMP);
		// The loading screen gets up to 10 s of frames to give way to the GameScreen.
		assertNotNull("the game starts", started.untilPlaying(10));
		return started;
	}

	/** Starts a run past the hints and lets a hazard hit the monkey; returns the monkey. */
	private MonkeyActor killedMonkey()
	{
		run = start(true);
		holdSpawns();
		MonkeyActor board = scene().board;
		run.device.run(0.3);
		assertTrue(hit(new Hazard(board, 0, false), board));
		return board;
	}

	/** Keeps the random spawns away, so only the actors a test places meet the monkey. */
	private static void holdSpawns()
	{
		// GameState.timer is a shared static, so it is set again after every start, new run or
		// revive.
		GameState.timer = -1000f;
	}

	/** A new run through GameScene.onStart (what PLAY does), the old run's tweens stopped. */
	private void newRun()
	{
		// Tweens of the ended run are stopped on the shared tweenManager before onStart, so none
		// of them keeps moving actors in the new run. The spawn hold comes last, after onStart.
		GameScreen.tweenManager.killAll();
		scene().onStart();
		holdSpawns();
	}

	/** Places falling item id on a fresh run's monkey until it touches it; returns that monkey. */
	private MonkeyActor collect(int id)
	{
		// Every call starts a fresh run, so the item meets a monkey with no move in progress.
		newRun();
		MonkeyActor board = scene().board;
		run.device.run(0.2);
		FallingItem item = new FallingItem(board, id);
		GameScreen.backStage.addActor(item);
		long end = System.currentTimeMillis() + 2000;
		// The item is placed on the monkey before every frame for up to 2 s, since both keep
		// moving.
		while (!flag(item, "triggered") && System.currentTimeMillis() < end)
		{
			centre(item, board);
			run.device.frame();
		}
		assertTrue("item " + id + " touches the monkey", flag(item, "triggered"));
		return board;
	}

	/** Places the hazard on the monkey until it strikes. */
	private boolean hit(Hazard hazard, MonkeyActor board)
	{
		// Returns the flag rather than asserting, so callers decide what a miss means; false means
		// 2 s passed without a strike.
		GameScreen.backStage.addActor(hazard);
		long end = System.currentTimeMillis() + 2000;
		while (!flag(hazard, "triggered") && System.currentTimeMillis() < end)
		{
			centre(hazard, board);
			run.device.frame();
		}
		return flag(hazard, "triggered");
	}

	private static void centre(Actor actor, Actor on)
	{
		// Centres the two bounding boxes. With on at (10, 20) sized 100x100 and a 40x40 actor, the
		// actor goes to (40, 50).
		actor.setPosition(on.getX() + on.getWidth() / 2 - actor.getWidth() / 2, on.getY() + on.getHeight() / 2 - actor.getHeight() / 2);
	}

	private GameScene scene()
	{
		try
		{
			// strategy is a private field of GameScreen; the cast assumes the MONKEY_JUMP screen
			// holds a GameScene.
			Field strategy = GameScreen.class.getDeclaredField("strategy");
			strategy.setAccessible(true);
			return (GameScene)strategy.get(run.activity.game.getScreen());
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection failures are turned into an AssertionError, so the test fails with the
			// cause attached.
			throw new AssertionError(e);
		}
	}

	private boolean tutorialShown()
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

	private static Button button(Table panel, Drawable up)
	{
		for (Actor actor : panel.getChildren())
		{
			// Buttons are told apart by their up drawable, compared by identity; if none matches,
			// the test fails.
			if (actor instanceof Button && ((Button)actor).getStyle().up == up)
			{
				return (Button)actor;
			}
		}
		throw new AssertionError("no button " + up);
	}

	private static String text(Table panel, Label label)
	{
		// Fails if the label is not inside the panel, so a label taken from the monkey is also
		// proven to be the panel's.
		assertTrue(label.isDescendantOf(panel));
		return label.getText().toString();
	}

	private static TextureRegion region(Image image)
	{
		// Assumes the image's drawable is a TextureRegionDrawable; any other drawable throws
		// ClassCastException.
		return ((TextureRegionDrawable)image.getDrawable()).getRegion();
	}

	private static boolean in(TextureRegion region, TextureRegion[] frames)
	{
		for (TextureRegion frame : frames)
		{
			// This is an identity comparison: a region with equal content that is a different
			// object does not count.
			if (frame == region)
			{
				return true;
			}
		}
		return false;
	}

	private static Object field(Object object, String name)
	{
		try
		{
			// Only fields declared on the object's own class are found, not those inherited from a
			// superclass.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static boolean flag(Object object, String name)
	{
		// Unboxes the value, so the field must be a boolean or a non-null Boolean.
		return (Boolean)field(object, name);
	}

	private static SharedPreferences prefs()
	{
		// The game writes its hint keys here as well, as the firstRun test shows by reading back
		// the stored key.
		return RuntimeEnvironment.getApplication().getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
	}

	private static GameScore bank()
	{
		// This is the live bank object, so values set here before start are the ones the run sees.
		return GameApplication.getInstance().getGameState().getBank();
	}
}

/*
 * Checks ROLLING_BALL end to end. start builds the run through GameRun, sets the bank's best, the
 * candy count and the hint keys, waits for the game screen, and keeps its BallLevel for the local
 * until. Every wait goes through that until, which pins the level's lastResetTime on each frame so
 * the difficulty never rises. Tests then place obstacles, candies, balls or hero pickups on the
 * static stages and poll the boy's public flags, his frames, the bank, the labels and the sound
 * play counts. catchNextBall times a tap so the boy lands on an incoming ball, which lets tests
 * move on by playing rather than by setting state.
 */
package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntArray;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.character.BallLevel;
import com.zalveren.teenpatti.character.GameConfig;
import com.zalveren.teenpatti.character.HeroActor;
import com.zalveren.teenpatti.character.Obstacle;
import com.zalveren.teenpatti.character.PerkActor;
import com.zalveren.teenpatti.character.PlayerCharacter;
import com.zalveren.teenpatti.character.RollingBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ROLLING_BALL played through MainGameActivity: real frames and taps, with an obstacle, candy or
 * hero placed at the boy where waiting for a random one would be slow. The bank and the tutorial
 * flags are set before the game screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RollingBallTest
{
	private GameRun run;
	/**
	 * This is the BallLevel behind the current GameScreen, found in start. until writes its clock,
	 * so until must not be used before start.
	 */
	private BallLevel level;

	@Test
	public void firstRunShowsTheTapTutorialOnce()
	{
		start(0, 0, false);
		SharedPreferences prefs = prefs();
		assertTrue("the tutorial shows and the boy waits for a tap",
				until(4, () -> tutorialTapImage() != null && hero().isActive));
		// Before the tap the key is still unset; the tap itself must store it.
		assertFalse(prefs.getBoolean("isBallTutorialShown", false));
		PlayerCharacter first = hero();
		run.tapCenter();
		assertTrue("the tap makes the boy jump", until(1, () -> first.isJumping));
		assertTrue(prefs.getBoolean("isBallTutorialShown", false));
		assertTrue("the tutorial goes away", until(2, () -> tutorialTapImage() == null));

		// With no further taps the run ends on its own, and the result panel must show within 8 s.
		assertTrue("the run ends", until(8, () -> run.resultPanel() != null));
		run.tap(button(run.resultPanel(), GameAssets.playBtnDrawable));
		// A new run is told apart by a different PlayerCharacter object on the back stage.
		assertTrue("PLAY starts a new run", until(2, () -> hero() != null && hero() != first));
		play(2.2);
		assertNull("no tutorial on the next run", tutorialTapImage());
		assertTrue(hero().isActive);
		assertFalse(hero().isHit);
	}

	@Test
	public void tapJumpsFromBallToBallAndEachPassingBallScores()
	{
		start(10, 0, true);
		PlayerCharacter boy = hero();
		RollingBall home = balls().get(0);
		assertEquals("the ball passing the boy adds 10", 10, catchNextBall());
		assertTrue("his old ball rolled away", home.getStage() == null || home.getX() < 0);
		// The best starts at 10, so a score of 10 only equals it, and any higher score becomes the
		// new best.
		assertEquals("a score above the best raises it, none other", Math.max(10, GameConfig.score), run.best(), 0);

		assertEquals(10, catchNextBall());
		assertTrue(GameConfig.score >= 20);
		assertEquals(GameConfig.score, run.best(), 0);
		// Two catches take the score to at least 20, above the starting best of 10, which is when
		// the banner is expected.
		assertNotNull("a best above 10 shows the new high score banner", boy.newHighScoreBanner);
	}

	@Test
	public void fallingIntoTheWaterKillsTheBoy()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		assertTrue(GameConfig.ballJumpMusic.isPlaying());
		// Play counts are taken before the tap, so each sound can be checked to play exactly once
		// more.
		int blasts = plays(GameConfig.bombBlastSound);
		int birds = plays(GameConfig.birdFlyingSound);
		run.tapCenter();
		assertTrue("he lands in the water", until(3, () -> boy.isHit));
		assertTrue("splash", onBackStage(GameAssets.waterFrameDrawables[0]) || onBackStage(GameAssets.waterFrameDrawables[1]));
		assertEquals("sounds", blasts + 1, plays(GameConfig.bombBlastSound));
		assertEquals("sounds", birds + 1, plays(GameConfig.birdFlyingSound));
		assertFalse("the music stops", GameConfig.ballJumpMusic.isPlaying());
		// The body animation's first key frame is compared by identity with the dying frames to
		// show that the death animation is running.
		assertSame("he dies", GameAssets.dyingFrames[0], boy.bodyAnimation.getKeyFrames()[0]);
		float y = boy.getY();
		assertTrue("his body rises away", until(2, () -> boy.getY() > y + 100));
		assertTrue(until(3, () -> run.over()));
	}

	@Test
	public void anObstacleTouchingTheBoyKillsHim()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		Obstacle obstacle = new Obstacle(boy, 0, null, 0);
		obstacle.setPosition(boy.getX() - 25, boy.getY());
		GameScreen.backStage.addActor(obstacle);
		assertTrue("the touch kills him", until(1, () -> boy.isHit));
		assertSame(GameAssets.dyingFrames[0], boy.bodyAnimation.getKeyFrames()[0]);
		assertTrue("blood", onBackStage(GameAssets.bloodFrames[0]) || onBackStage(GameAssets.bloodFrames[1]));
		assertTrue(until(3, () -> run.over()));
	}

	@Test
	public void hisBallReachingAnObstacleDropsHimIntoTheWater()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		RollingBall ball = balls().get(0);
		Obstacle obstacle = new Obstacle(boy, 0, ball, 0);
		// The obstacle stands on the ground line at the middle of the boy's ball.
		obstacle.setPosition(ball.getX() + ball.getWidth() / 2, GameConfig.groundY);
		GameScreen.backStage.addActor(obstacle);
		int deaths = plays(GameConfig.deathSound);
		float startY = boy.getY();
		// A one-element array lets the lambda record the highest y the boy reached before he was
		// hit.
		float[] top = { startY };
		assertTrue("he drops into the water", until(2, () ->
		{
			top[0] = Math.max(top[0], boy.getY());
			return boy.isHit;
		}));
		assertTrue("the ball was knocked away", ball.movingLeft);
		assertEquals("the death sound plays once", deaths + 1, plays(GameConfig.deathSound));
		// The peak must be startY + hopRise within 3 pixels. For a boy starting at y 100 with a
		// hopRise of 40, that is 140.
		assertEquals("his hop before the drop rises by hopRise", startY + GameConfig.hopRise, top[0], 3);
		assertSame(GameAssets.dyingFrames[0], boy.bodyAnimation.getKeyFrames()[0]);
		assertTrue(until(3, () -> run.over()));
	}

	@Test
	public void aBallReachingHisStandingBallKnocksItAwaySpinning()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		RollingBall home = balls().get(0);
		// No obstacle is placed: the next ball rolling in is what knocks the boy's ball away,
		// within 4 s.
		assertTrue("the next ball knocks his ball away", until(4, () -> home.movingLeft));
		float rotation = home.getRotation();
		float x = home.getX();
		play(0.3);
		assertTrue("it rolls left", home.getX() < x - 50);
		assertTrue("turning as it rolls", Math.abs(home.getRotation() - rotation) > 10);
		assertTrue("he falls into the water", until(3, () -> boy.isHit));
	}

	@Test
	public void aPowerEndingWhileHeStandsOnTheFirstBallSettlesHimOnIt()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		// As PowerupCallback leaves it when a hero's power ends.
		boy.isSuspended = true;
		run.tapCenter();
		assertTrue("the first ball rolls past startX and ends the suspend", until(2, () -> !boy.isSuspended));
	}

	@Test
	public void aHeroIsCollectedByItsBallOnlyOnceTheBallReachesIt()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		RollingBall ball = new RollingBall(GameAssets.rollingBallFrames, boy, true, null);
		// A ball of the boy's kind is placed on the ground at x 600, to the right of the hero
		// pickup.
		ball.setPosition(600, GameConfig.groundY);
		GameScreen.backStage.addActor(ball);
		HeroActor superman = new HeroActor(boy, 3, ball);
		// The pickup sits 10 pixels left of the ball, so the ball has not reached it yet.
		superman.setPosition(ball.getX() - superman.getWidth() - 10, superman.getY());
		GameScreen.backStage.addActor(superman);
		play(0.3);
		assertFalse("the ball to his right has not reached him", boy.isBoosted);
		// Moving the ball onto the pickup's x is what lets the ball collect the hero.
		ball.setX(superman.getX());
		assertTrue("the ball under him collects him", until(1, () -> boy.isBoosted));
	}

	@Test
	public void aCandyPassingTheLeftEdgeTakesItsGlowAlong()
	{
		start(0, 0, true);
		PerkActor candy = new PerkActor(hero(), 0, GameScreen.frontStage);
		// peek returns the last actor added to the back stage; the test takes it as the glow the
		// PerkActor constructor put there.
		Actor glow = GameScreen.backStage.getActors().peek();
		// With x at 1 - width, the candy's right edge is at x 1, so only one pixel of it is on
		// screen.
		candy.setPosition(-candy.getWidth() + 1, candy.getY());
		GameScreen.frontStage.addActor(candy);
		assertTrue(until(1, () -> candy.getStage() == null));
		assertNull("the glow is gone too", glow.getStage());
	}

	@Test
	public void aCandyAddsOneCandyAndTenPoints()
	{
		// With a best of 100 and 7 candies, one candy makes 8 candies and 10 points, still below
		// the best.
		start(100, 7, true);
		PlayerCharacter boy = hero();
		PerkActor candy = placeCandy(boy);
		assertTrue(until(2, () -> candy.getStage() == null));
		assertEquals(8, run.candies(), 0);
		assertEquals(10, GameConfig.score);
		assertEquals("8", boy.candyLabel.getText().toString());
		assertEquals("10", boy.scoreLabel.getText().toString());
		assertEquals("no new best below the best", 100, run.best(), 0);
	}

	@Test
	public void aHeroPickupTransformsTheBoyForAWhile()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		run.tapCenter();
		assertTrue(until(1, () -> boy.isJumping));
		HeroActor batman = new HeroActor(boy, 0, null);
		batman.setPosition(boy.getX(), boy.getY());
		GameScreen.backStage.addActor(batman);
		assertTrue("he becomes the hero", until(1, () -> boy.isBoosted));
		assertSame(GameAssets.batmanFrames, boy.frames);
		// The hero's place is fixed by GameConfig.batmanX and batmanY, within 1 and 10 pixels.
		assertEquals(GameConfig.batmanX, boy.getX(), 1);
		assertEquals(GameConfig.batmanY, boy.getY(), 10);
		// The 800x480 bounds are the run's landscape surface.
		assertTrue("on screen", boy.getX() >= 0 && boy.getX() + boy.getWidth() <= 800
				&& boy.getY() > GameConfig.groundY && boy.getY() + boy.getHeight() <= 480);
		play(2);
		assertTrue("the hero does not drown", boy.isBoosted && !boy.isHit);

		// The power gets up to 7 s to end, and then 1 s more for the boy to show again in run
		// frames.
		assertTrue("the power wears off", until(7, () -> !boy.isBoosted));
		assertTrue(until(1, () -> boy.isVisible() && boy.frames == GameAssets.runFrames));
		assertTrue(boy.isActive);
		assertFalse(boy.isHit);
	}

	@Test
	public void afterAHulkPickupTheSceneIsRebuiltAndTheScoreKept()
	{
		start(0, 0, true);
		PlayerCharacter boy = hero();
		placeCandy(boy);
		assertTrue(until(2, () -> GameConfig.score == 10));
		run.tapCenter();
		assertTrue(until(1, () -> boy.isJumping));
		HeroActor hulk = new HeroActor(boy, 4, null);
		hulk.setPosition(boy.getX(), boy.getY());
		GameScreen.backStage.addActor(hulk);
		assertTrue("he becomes the Hulk", until(1, () -> boy.isBoosted));
		assertSame(GameAssets.hulkFrames1, boy.frames);
		assertEquals(GameConfig.hulkX, boy.getX(), 1);

		int[] score = { 0 };
		assertTrue("the power wears off into a new scene", until(8, () ->
		{
			// While the old boy is still on the stage, the latest score is remembered; once a new
			// PlayerCharacter appears, it stops changing.
			score[0] = hero() == boy ? GameConfig.score : score[0];
			return hero() != boy;
		}));
		assertTrue(score[0] >= 10);
		// The rebuilt scene goes on from that remembered score, not from zero.
		assertEquals("the score is kept", score[0], GameConfig.score);
		assertTrue(hero().isActive);
		assertFalse(hero().isBoosted);
		assertSame(GameAssets.runFrames, hero().frames);
		assertTrue("he stands on a new ball", until(1, () -> balls().size() > 0 && !hero().isHit));
	}

	@Test
	public void withFiftyCandiesTheReviveOfferSpendsThemAndTheRunGoesOn()
	{
		// 49 candies plus the placed candy make exactly 50, the price the revive is then seen to
		// cost.
		start(0, 49, true);
		PlayerCharacter boy = hero();
		PerkActor candy = placeCandy(boy);
		assertTrue(until(2, () -> candy.getStage() == null));
		assertEquals(50, run.candies(), 0);
		run.tapCenter();
		assertTrue("he jumps into the water and dies", until(5, () -> run.reviveOffer() != null));
		assertNull(run.resultPanel());
		// The offer counts as in view once its top is below the 480-pixel top edge.
		assertTrue("the offer slides in", until(1, () -> run.reviveOffer().getY() < 480 - run.reviveOffer().getHeight()));
		run.tap(run.reviveOffer());
		assertTrue("the revive costs 50 candies", until(1, () -> run.candies() == 0));
		assertTrue("a new boy comes back", until(5, () -> hero() != null && hero() != boy));
		// The score from before the death, 10 from the candy, is kept by the new boy.
		assertEquals("the score goes on", 10, GameConfig.score);
		assertEquals("10", hero().scoreLabel.getText().toString());
		play(1);
		assertNull(run.resultPanel());
		assertTrue(hero().isActive);
		assertFalse(hero().isHit);
		// Catching a ball after the revive shows that play really goes on.
		assertEquals(10, catchNextBall());
		assertTrue(GameConfig.score >= 20);
	}

	@Test
	public void withoutFiftyCandiesTheResultPanelShowsAndHomeLeaves()
	{
		// 48 + 1 = 49 candies, one short of the 50 a revive costs, so the result panel comes
		// straight away.
		start(100, 48, true);
		PerkActor candy = placeCandy(hero());
		assertTrue(until(2, () -> candy.getStage() == null));
		run.tapCenter();
		assertTrue("he jumps into the water and dies", until(5, () -> run.resultPanel() != null));
		assertNull(run.reviveOffer());
		// Label texts are in cell order: caption and value for score, best and candy. The best
		// caption carries no NEW because 10 is below 100.
		List<String> texts = texts(run.resultPanel());
		assertTrue(texts.toString(), texts.get(0).contains("SCORE"));
		assertEquals("10", texts.get(1));
		assertTrue(texts.toString(), texts.get(2).contains("BEST") && !texts.get(2).contains("NEW"));
		assertEquals("100", texts.get(3));
		assertTrue(texts.toString(), texts.get(4).contains("CANDY"));
		assertEquals("49", texts.get(5));
		assertNotNull(button(run.resultPanel(), GameAssets.playBtnDrawable));
		run.tap(button(run.resultPanel(), GameAssets.homeBtnDrawable));
		// Two frames let the HOME tap take effect before finishing is checked.
		run.device.frame();
		run.device.frame();
		assertTrue("HOME leaves the game", run.activity.isFinishing());
	}

	@Test
	public void newBestShowsOnlyForARunThatBeatTheBestAndPlayStartsAtZero()
	{
		start(0, 0, true);
		placeCandy(hero());
		placeCandy(hero());
		// Two candies give 20, above the starting best of 0, so the best rises during play.
		assertTrue(until(2, () -> GameConfig.score == 20));
		assertEquals(20, run.best(), 0);
		run.tapCenter();
		assertTrue(until(6, () -> run.resultPanel() != null));
		List<String> texts = texts(run.resultPanel());
		assertTrue(texts.toString(), texts.get(2).contains("NEW BEST"));
		assertEquals("20", texts.get(3));

		PlayerCharacter first = hero();
		run.tap(button(run.resultPanel(), GameAssets.playBtnDrawable));
		assertTrue("PLAY starts a new run", until(2, () -> hero() != null && hero() != first));
		// PLAY resets the score and its label to 0, unlike a revive.
		assertEquals(0, GameConfig.score);
		assertEquals("0", hero().scoreLabel.getText().toString());
		assertNull(run.resultPanel());
		placeCandy(hero());
		placeCandy(hero());
		assertTrue(until(2, () -> GameConfig.score == 20));
		run.tapCenter();
		assertTrue(until(6, () -> run.resultPanel() != null));
		texts = texts(run.resultPanel());
		assertTrue("20 only equals the best: " + texts, texts.get(2).contains("BEST") && !texts.get(2).contains("NEW"));
	}

	// ---- helpers ----

	private void start(double best, double candies, boolean tutorialSeen)
	{
		// The run is built first. The bank and the hints are set next, before untilPlaying steps
		// frames, so the game screen starts with them.
		run = new GameRun(GameType.ROLLING_BALL);
		GameScore bank = GameApplication.getInstance().getGameState().getBank();
		bank.setBallScore(best);
		// The bank only offers an add, so the difference is added; a bank holding 12 with 7 wanted
		// adds -5.
		bank.addPerkCount(candies - bank.getPerkCount());
		prefs().edit().putBoolean("isBallTutorialShown", tutorialSeen).putBoolean("isBallAvoidShown", true)
				.putBoolean("isBallCollectShown", true).commit();
		GameScreen screen = run.untilPlaying(10);
		assertNotNull(screen);
		try
		{
			// The private strategy field is read by reflection to get the BallLevel that until
			// needs.
			Field strategy = GameScreen.class.getDeclaredField("strategy");
			strategy.setAccessible(true);
			level = (BallLevel)strategy.get(screen);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
		// The boy may appear after the screen does, so start waits up to 2 s for him.
		assertTrue(until(2, () -> hero() != null));
	}

	private void play(double seconds)
	{
		// A condition that is never true makes until run frames for the whole time and return
		// false, which is ignored.
		until(seconds, () -> false);
	}

	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Frames until the condition holds. Each frame first holds the level's difficulty clock at its
	 * start, where obstacles and heroes almost never come by chance (the tests place their own),
	 * so that a random one cannot cut a test short.
	 */
	private boolean until(double seconds, BooleanSupplier condition)
	{
		return run.until(seconds, () -> {
			// The clock is written before each check, which comes before each frame, so it is held
			// at every step.
			level.lastResetTime = System.currentTimeMillis();
			return condition.getAsBoolean();
		});
	}

	/**
	 * Taps when the next ball rolling in is as far from his catching spot (about 13 right of his x)
	 * as it rolls while he jumps up and comes down to its top (1.28 s, plus a frame as the game
	 * sees the tap and the catch a frame late), and waits until the ball and the boy are home.
	 * Returns the points the score gained on the frame the ball passed the boy (a candy he picks up
	 * on the way adds its own 10 on another frame).
	 */
	private int catchNextBall()
	{
		PlayerCharacter boy = hero();
		RollingBall[] ball = new RollingBall[1];
		assertTrue("a ball rolls in", until(6, () ->
		{
			for (RollingBall b : balls())
			{
				// A ball qualifies only while it rolls left, its x is beyond the boy's right edge,
				// and it is no farther than the reach in the doc comment. With 800/fallSpeed at
				// 200 and a 1/60 s frame, that limit is 13 + 200 * 1.2967, about 272 pixels right
				// of his x.
				if (b.movingLeft && b.getX() > boy.getX() + boy.getWidth()
						&& b.getX() <= boy.getX() + 13 + 800 / GameConfig.fallSpeed * (1.28f + Gdx.graphics.getDeltaTime()))
				{
					ball[0] = b;
					return true;
				}
			}
			return false;
		}));
		run.tapCenter();
		// score[0] is the score seen on the previous check; score[1] is the gain on the first
		// frame the ball's x passes the boy's middle, and -1 until then.
		int[] score = { GameConfig.score, -1 };
		assertTrue("the boy catches the ball", until(2, () ->
		{
			if (score[1] < 0 && ball[0].getX() < centerX(boy))
			{
				score[1] = GameConfig.score - score[0];
			}
			score[0] = GameConfig.score;
			// Caught means the ball has stopped moving left and the boy was not hit.
			return !ball[0].movingLeft && !boy.isHit;
		}));
		// Both come home: the caught ball and the boy standing on it.
		assertTrue("home", until(1, () -> Math.abs(centerX(ball[0]) - (GameConfig.startX + 85)) < 1
				&& Math.abs(centerY(ball[0]) - (GameConfig.groundY + 75)) < 1
				&& Math.abs(centerX(boy) - (GameConfig.startX + ball[0].getWidth() / 2)) < 1
				&& Math.abs(centerY(boy) - (GameConfig.groundY + ball[0].getHeight() + 87)) < 1));
		assertFalse(boy.isHit);
		// Stays -1 if the ball never passed the boy's middle.
		return score[1];
	}

	/** How often a sound played: libGDX's Android sound keeps the stream of each play (up to 8). */
	private static int plays(Sound sound)
	{
		try
		{
			// The field is looked up on the sound object's own runtime class.
			Field streams = sound.getClass().getDeclaredField("streamIds");
			streams.setAccessible(true);
			return ((IntArray)streams.get(sound)).size;
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static float centerX(Actor actor)
	{
		return actor.getX() + actor.getWidth() / 2;
	}

	private static float centerY(Actor actor)
	{
		return actor.getY() + actor.getHeight() / 2;
	}

	private PerkActor placeCandy(PlayerCharacter boy)
	{
		PerkActor candy = new PerkActor(boy, 0, GameScreen.frontStage);
		// The candy is placed 20 pixels in from the boy's lower-left corner in both directions, so
		// it starts on him.
		candy.setPosition(boy.getX() + 20, boy.getY() + 20);
		GameScreen.frontStage.addActor(candy);
		return candy;
	}

	private static PlayerCharacter hero()
	{
		// Returns the first PlayerCharacter in stage order, or null when none is on the stage,
		// such as between runs.
		for (Actor a : GameScreen.backStage.getActors())
		{
			if (a instanceof PlayerCharacter)
			{
				return (PlayerCharacter)a;
			}
		}
		return null;
	}

	private static List<RollingBall> balls()
	{
		// Builds a fresh list on each call, in the back stage's actor order.
		List<RollingBall> balls = new ArrayList<>();
		for (Actor a : GameScreen.backStage.getActors())
		{
			if (a instanceof RollingBall)
			{
				balls.add((RollingBall)a);
			}
		}
		return balls;
	}

	private static Image tutorialTapImage()
	{
		for (Actor a : GameScreen.backStage.getActors())
		{
			if (a instanceof Image && ((Image)a).getDrawable() == GameAssets.tutorialTapImage)
			{
				return (Image)a;
			}
		}
		return null;
	}

	private static boolean onBackStage(Object art)
	{
		for (Actor a : GameScreen.backStage.getActors())
		{
			if (a instanceof Image && ((Image)a).getDrawable() != null)
			{
				Object drawable = ((Image)a).getDrawable();
				// Accepts either a Drawable or a TextureRegion: it compares the drawable itself,
				// then the region of a TextureRegionDrawable, both by identity.
				if (drawable == art || drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable)drawable).getRegion() == art)
				{
					return true;
				}
			}
		}
		return false;
	}

	private static List<String> texts(Table panel)
	{
		List<String> texts = new ArrayList<>();
		for (Cell<?> cell : panel.getCells())
		{
			if (cell.getActor() instanceof Label)
			{
				// Collects the trimmed text of each label in cell order; cells holding other
				// actors are skipped, so the indices count labels only.
				texts.add(((Label)cell.getActor()).getText().toString().trim());
			}
		}
		return texts;
	}

	private static Button button(Table panel, Object up)
	{
		for (Cell<?> cell : panel.getCells())
		{
			if (cell.getActor() instanceof Button && ((Button)cell.getActor()).getStyle().up == up)
			{
				return (Button)cell.getActor();
			}
		}
		// Null when no button has that up drawable.
		return null;
	}
}

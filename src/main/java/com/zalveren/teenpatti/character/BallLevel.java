/*
 * Runs the ball level: isFinished advances a shared timer each frame while the hero is not hit,
 * and each time it passes GameConfig.spawnInterval, addBall picks either spawnBall or spawnBonus.
 * Spawning happens in two steps. The method places things at once, then starts a tween on the hero
 * lasting a third of spawnInterval, and that tween's callback (SpawnFirstBallCallback,
 * SpawnBallCallback or SpawnCollectableCallback) adds the next ball or collectable. The callbacks
 * share currentBall, previousBall, launched and hero with this class. onStart and
 * resetAfterPowerEnd clear both stages and call createEntities before spawnBall(0), because
 * spawnBall reads hero.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.animation.BaseScreen;

import java.util.Random;

public class BallLevel extends BaseScreen {
	/**
	 * Ball that spawnObstacle attaches obstacles to and that newly spawned balls are chained to.
	 */
	RollingBall currentBall;
	/**
	 * Ball most recently added by a spawn callback; the next launched spawnBall moves it into
	 * currentBall.
	 */
	RollingBall previousBall;
	public PlayerCharacter hero;
	public WaterTile leftWall;
	public WaterTile rightWall;
	/**
	 * False until the first ball is placed; it selects the first-ball path in spawnBall.
	 */
	boolean launched;
	/**
	 * Set by spawnBall only when the hero is not boosted and the avoid tutorial was shown; addBall
	 * needs it for a bonus and clears it when one is spawned.
	 */
	private boolean bonusReady;
	/**
	 * Left at -1 until onStart runs; until then getElapsedFactor sees a huge elapsed time and
	 * clamps to 1.
	 */
	public long lastResetTime = -1L;

	public BallLevel() {
		resize(GameScreen.backStage, GameScreen.frontStage);
		// Any exception from the music is swallowed, so the level is still built without sound.
		try {
			GameConfig.ballJumpMusic.play();
			GameConfig.ballJumpMusic.setLooping(true);
		} catch (Exception ignored) {
			;
		}
	}

	/**
	 * roll comes from addBall and matters only on the launched path, where maybeSpawnObstacle uses
	 * it.
	 */
	private void spawnBall(int roll) {
		// Captured now because SpawnBallCallback runs a third of spawnInterval later and must see
		// the state as it was at spawn time.
		boolean wasBoosted = this.hero.isBoosted;
		boolean isSpecialHero = (this.hero.heroType == Superhero.CAPTION_AMERICA) || (this.hero.heroType == Superhero.HULK);
		if ((!this.hero.isBoosted)
				&& (this.hero.isAvoidTutorialShown)) {
			this.bonusReady = true;
		} else {
			this.bonusReady = false;
		}
		if (this.launched) {
			if (this.previousBall != null) {
				this.currentBall = this.previousBall;
			}
			// The tween on the hero serves as a delay: SpawnBallCallback runs when it completes,
			// after spawnInterval / 3.
			Tween.to(this.hero, 3, GameConfig.spawnInterval / 3.0f).target(1.0f, 1.0f)
					.setCallback(new SpawnBallCallback(this, wasBoosted, isSpecialHero)).start(this.hero.tweenManager);
			if (new Random().nextBoolean()) {
				spawnCollectable();
			}
			maybeSpawnObstacle(roll);
		} else {

			System.out.println("Debug: ball1 first ball");
			this.currentBall = new RollingBall(GameAssets.rollingBallFrames, this.hero,
					!this.launched, null);

			this.currentBall.setPosition(GameConfig.startX, GameConfig.groundY);
			// Centres the hero over the ball, shifts it 13 design units left, and sets its y 20
			// design units below the ball's top.
			this.hero.setPosition(GameConfig.startX + this.currentBall.getWidth() / 2.0f - this.hero.getWidth() / 2.0f
					- LayoutScaler.scaleToDesignHeight(13),
					GameConfig.groundY + this.currentBall.getHeight() - LayoutScaler.scaleToDesignHeight(20));
			GameScreen.backStage.addActor(this.currentBall);
			// Set before the tween starts, so SpawnFirstBallCallback builds the second ball with
			// !launched false, while this first ball got true.
			this.launched = true;
			Tween.to(this.hero, 3, GameConfig.spawnInterval / 3.0f).target(1.0f, 1.0f)
					.setCallback(new SpawnFirstBallCallback(this)).start(this.hero.tweenManager);
			if (new Random().nextBoolean()) {
				spawnCollectable();
			}
		}
		// A high z-index keeps the hero drawn over the balls and obstacles just added to
		// backStage.
		this.hero.setZIndex(100);
	}

	/**
	 * Schedules SpawnCollectableCallback; with no previousBall yet, nothing else is added now.
	 */
	private void spawnBonus(int roll) {
		Tween.to(this.hero, 3, GameConfig.spawnInterval / 3.0f).target(1.0f, 1.0f).setCallback(new SpawnCollectableCallback(this))
				.start(this.hero.tweenManager);
		if (this.previousBall != null) {
			if (new Random().nextBoolean()) {
				spawnCollectable();
			}
			int j = GameConfig.randomInt(0, GameAssets.enemyRegions.length - 1);

			Obstacle obstacle = new Obstacle(this.hero, j, this.previousBall, 0.0f);

			GameScreen.backStage.addActor(obstacle);
			// The last enemy index comes as a pair: the second obstacle is offset by the first's
			// width and placed right beside it.
			if (j == GameAssets.enemyRegions.length - 1) {
				Obstacle secondObstacle = new Obstacle(this.hero, j, this.previousBall, obstacle.getWidth());

				secondObstacle.setPosition(obstacle.getX() + obstacle.getWidth(), obstacle.getY());
				GameScreen.backStage.addActor(secondObstacle);
			}
		}
	}

	/**
	 * roll 1 always spawns, roll 2 spawns on a coin flip, and any other roll spawns nothing.
	 */
	private void maybeSpawnObstacle(int roll) {
		if ((roll == 1) || ((roll == 2) && (new Random().nextBoolean()))) {
			spawnObstacle();
		}
	}

	private void addBall() {
		float factor = getElapsedFactor();
		// the range shrinks as the factor approaches 1, so rolling zero gets more likely
		int i = (int) (Math.random() * (int) (((int) (3.0f / factor) - 40) * -22 / -37.0f + 25.0f));
		if ((i == 0) && (!this.hero.isBoosted) && (this.bonusReady)
				&& (!this.hero.isHeroSpawned)) {
			// Once the factor has reached 1, a bonus wins only half the time and otherwise a
			// normal ball spawns.
			if (factor == 1.0f) {
				if (new Random().nextBoolean()) {
					this.bonusReady = false;
					spawnBonus(i);
				} else {
					System.out.println("addBall addCollectables1");
					spawnBall(i);

				}
			} else {
				this.bonusReady = false;
				spawnBonus(i);
			}
		} else {
			System.out.println("addBall addCollectables2");
			spawnBall(i);
		}
		// Difficulty is not advanced while the hero is boosted.
		if (!this.hero.isBoosted) {
			GameConfig.applyDifficulty(factor);
		}
	}

	/**
	 * Rebuilds the scene like onStart but leaves lastResetTime and GameConfig untouched, so the
	 * elapsed factor keeps running.
	 */
	private void resetAfterPowerEnd() {
		this.hero.isRebuildPending = false;
		GameConfig.elapsedTime = 0.0f;
		this.launched = false;
		this.bonusReady = false;
		this.currentBall = null;
		this.previousBall = null;
		GameScreen.backStage.clear();
		GameScreen.frontStage.clear();
		createEntities();
		spawnBall(0);
		System.out.println("addBall resetAfterPowerEnd");
	}

	/**
	 * Creates a new hero each call, placed 120 design units above groundY. The two WaterTiles are
	 * linked as each other's neighbour at z-index 0, and the hero is added after them so it draws
	 * on top.
	 */
	private void createEntities() {
		this.hero = new PlayerCharacter(GameAssets.runFrames);
		this.hero.setPosition(GameConfig.startX, GameConfig.groundY - LayoutScaler.scaleToDesignHeight(120));

		this.leftWall = new WaterTile(GameAssets.backgroundRegion, this.hero, false);
		this.rightWall = new WaterTile(GameAssets.backgroundRegion, this.hero, true);

		GameScreen.backStage.addActor(this.leftWall);
		this.leftWall.setZIndex(0);
		GameScreen.backStage.addActor(this.rightWall);
		this.rightWall.setZIndex(0);

		this.leftWall.setNeighbour(this.rightWall);
		this.rightWall.setNeighbour(this.leftWall);

		GameScreen.backStage.addActor(this.hero);

		this.hero.createHud();
	}

	private void spawnCollectable() {
		PerkActor perkActor = new PerkActor(this.hero,
				GameConfig.randomInt(0, GameAssets.perkRegions.length - 1), GameScreen.frontStage);

		// The perk goes to the back of frontStage, and the high-score banner, if present, is
		// raised above it.
		GameScreen.frontStage.addActor(perkActor);
		perkActor.setZIndex(0);
		if (this.hero.newHighScoreBanner != null) {
			this.hero.newHighScoreBanner.setZIndex(1);
		}
	}

	private void spawnObstacle() {
		int i = GameConfig.randomInt(0, GameAssets.enemyRegions.length - 1);

		// Before the avoid tutorial has been shown, the upper bound drops by one, so the paired
		// last-index obstacle cannot occur.
		if (!this.hero.isAvoidTutorialShown) {
			i = GameConfig.randomInt(0, GameAssets.enemyRegions.length - 1 - 1);
		}
		Obstacle obstacle = new Obstacle(this.hero, i, this.currentBall, 0.0f);

		GameScreen.backStage.addActor(obstacle);
		if (i == GameAssets.enemyRegions.length - 1) {
			Obstacle secondObstacle = new Obstacle(this.hero, GameAssets.enemyRegions.length - 1,
					this.currentBall, obstacle.getWidth());

			GameScreen.backStage.addActor(secondObstacle);
		}
	}

	@Override
	public boolean isFinished() {
		boolean flashed = false;
		// A pending rebuild takes this whole frame; no input or timer runs.
		if (this.hero.isRebuildPending) {
			resetAfterPowerEnd();
		} else if (this.hero.isFlashing) {
			// Starts another 0.1 s tween with EndFlashCallback on every frame while isFlashing
			// stays set.
			Tween.to(this.hero, 5, 0.1f).target(1.0f, 1.0f, 1.0f).setCallback(new EndFlashCallback(this))
					.start(GameScreen.tweenManager);
			// Clears the colour buffer to white every frame until EndFlashCallback clears
			// isFlashing.
			Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// The only path that returns true; flashed stays false otherwise.
			return true;
		} else {
			// A touch while isActive, or isPlayPressed, restarts the game if the hero was hit, the
			// tutorial was shown and the hero is not frozen. Otherwise the hero jumps.
			if (((this.hero.isActive) && (Gdx.input.justTouched())) || (this.hero.isPlayPressed))

				if ((this.hero.isHit) && (this.hero.isTutorialShown)
						&& (!this.hero.isFrozen)) {
					onStart();
				} else {
					this.hero.jump();
				}
			// The timer advances only while the hero is not hit. Each time it passes spawnInterval,
			// it resets to 0 and one ball is added.
			if (!this.hero.isHit) {
				if (!this.hero.isHit) {
					GameConfig.elapsedTime += Gdx.graphics.getDeltaTime();
				}
				// The timer restarts from 0 rather than keeping the overshoot: if spawnInterval
				// were 1.5 and the timer reached 1.52, the 0.02 is lost.
				if (GameConfig.elapsedTime > GameConfig.spawnInterval) {
					GameConfig.elapsedTime = 0.0f;
					addBall();
				}
			}
		}
		return flashed;
	}

	@Override
	public void onStart() {
		// Recorded first, so getElapsedFactor starts again from 0 for the new run.
		this.lastResetTime = System.currentTimeMillis();
		GameConfig.reset();
		GameScreen.backStage.clear();
		GameScreen.frontStage.clear();
		this.launched = false;
		this.bonusReady = false;
		this.currentBall = null;
		this.previousBall = null;
		createEntities();
		spawnBall(0);
		System.out.println("addBall resetGame");
	}

	/**
	 * 1.6666667E-5 per millisecond makes the factor reach 1 after 60 000 ms; at 30 s it is 0.5,
	 * and later times clamp to 1.
	 */
	public float getElapsedFactor() {
		float f = (float) (System.currentTimeMillis() - this.lastResetTime) * 1.6666667E-005f;
		return f > 1.0f ? 1.0f : f;
	}

	@Override
	public void onStop() {
		// Both wall tiles are wrapped when the level stops.
		this.leftWall.wrapAround();
		this.rightWall.wrapAround();
	}
}

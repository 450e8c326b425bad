package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * Fires a third of spawnInterval after spawnBall and adds the next ball at the right screen edge,
 * chained to the current one.
 */
class SpawnBallCallback
		implements TweenCallback {
	final BallLevel ball;
	private final boolean wasBoosted;
	private final boolean isSpecialHero;

	SpawnBallCallback(BallLevel ball, boolean wasBoosted, boolean isSpecialHero) {

		this.ball = ball;
		this.wasBoosted = wasBoosted;
		this.isSpecialHero = isSpecialHero;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Does nothing if, when the spawn began, the hero was boosted and was CAPTION_AMERICA or
		// HULK.
		if ((!this.wasBoosted)
				|| (!this.isSpecialHero)) {
			// Also skipped when the hero is now one of those two and no rebuild is pending.
			if ((!this.ball.hero.isRebuildPending) && (((this.ball.hero.heroType == Superhero.CAPTION_AMERICA)
					|| (this.ball.hero.heroType == Superhero.HULK)))) {
				return;
			}
			if (this.ball.hero.isRebuildPending) {
				// While a rebuild is pending, the next spawnBall takes the first-ball path.
				this.ball.launched = false;
			} else {

				System.out.println("Debug: ball2");
				this.ball.previousBall = new RollingBall(GameAssets.rollingBallFrames, this.ball.hero,
						!this.ball.launched, this.ball.currentBall);

				this.ball.previousBall.setPosition(this.ball.screenWidth, GameConfig.groundY);
				GameScreen.backStage.addActor(this.ball.previousBall);
			}
		}
	}

}

/*
 * Runs when the tween scheduled by BallLevel.spawnBonus completes. It adds a HeroActor tied to
 * previousBall to backStage, and adds nothing when no previousBall exists yet.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class SpawnCollectableCallback
		implements TweenCallback {
	final BallLevel ball;

	SpawnCollectableCallback(BallLevel ballLevel) {

		this.ball = ballLevel;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (this.ball.previousBall != null) {
			HeroActor heroActor;
			// Until the collect tutorial has been shown, the index range starts at 1, so index 0
			// is never picked.
			if (!this.ball.hero.isCollectTutorialShown) {
				heroActor = new HeroActor(this.ball.hero,
						GameConfig.randomInt(1, GameAssets.birdRegions.length - 1), this.ball.previousBall);
			} else {
				heroActor = new HeroActor(this.ball.hero,
						GameConfig.randomInt(0, GameAssets.birdRegions.length - 1), this.ball.previousBall);
			}
			GameScreen.backStage.addActor(heroActor);
		}
	}

}

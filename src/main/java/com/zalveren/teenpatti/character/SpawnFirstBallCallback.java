/*
 * Runs a third of spawnInterval after BallLevel places the first ball. It adds the next ball at
 * the screen's right edge on groundY, chained to currentBall, and stores it as previousBall. Since
 * launched is already true, this ball gets false where the first got true.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class SpawnFirstBallCallback
		implements TweenCallback {
	final BallLevel ball;

	SpawnFirstBallCallback(BallLevel ball) {

		this.ball = ball;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		System.out.println("Debug: ball2 first ball");
		this.ball.previousBall = new RollingBall(GameAssets.rollingBallFrames, this.ball.hero, !this.ball.launched,
				this.ball.currentBall);

		this.ball.previousBall.setPosition(this.ball.screenWidth, GameConfig.groundY);
		GameScreen.backStage.addActor(this.ball.previousBall);
	}

}

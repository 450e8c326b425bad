/*
 * Turns off the hero's flashing state once the attached tween fires. The hero is reached through
 * the BallLevel the callback was built with.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class EndFlashCallback
		implements TweenCallback {
	final BallLevel ballLevel;

	EndFlashCallback(BallLevel ballLevel) {

		this.ballLevel = ballLevel;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Ends the white flash in BallLevel.isFinished, which repeats every frame while
		// isFlashing is set.
		this.ballLevel.hero.isFlashing = false;
	}

}

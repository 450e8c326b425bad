/*
 * Tween callback that, when fired, swaps the target hazard to a plant animation at 0.1 s per
 * frame.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.zalveren.teenpatti.GameAssets;

class AnimationStartCallback implements TweenCallback {
	final Hazard target;

	AnimationStartCallback(Hazard enemySprite) {
		this.target = enemySprite;
	}

	public void onEvent(int type, BaseTween<?> source) {
		target.animation = new Animation(0.1f, GameAssets.plantFrames);
		// Resetting stateTime makes the new animation start from its first frame.
		target.stateTime = 0.0f;
	}
}

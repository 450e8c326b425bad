package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * TweenCallback that removes the owning obstacle from the stage after its
 * tween completes.
 */
class RemoveSelfCallback implements TweenCallback {
	final Obstacle owner;

	RemoveSelfCallback(Obstacle owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		// Only the obstacle itself is detached. Its tip images, if any, stay on the back stage.
		owner.remove();
	}
}

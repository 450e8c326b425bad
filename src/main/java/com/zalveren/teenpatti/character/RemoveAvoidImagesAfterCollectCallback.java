/*
 * Takes the obstacle's tip overlay and tip image off the stage after a tween.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * TweenCallback that removes tip overlay images once tweens complete.
 */
class RemoveAvoidImagesAfterCollectCallback implements TweenCallback {
	final Obstacle owner;

	RemoveAvoidImagesAfterCollectCallback(Obstacle owner) {
		this.owner = owner;
	}

	/**
	 * Both fields are read when the event fires, so images set or cleared after construction are
	 * handled. Removing an actor that has no parent does nothing.
	 */
	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		// Same behaviour as RemoveAvoidImagesCallback. The overlay and the tip image are removed
		// independently, so either may be null.
		if (owner.tipOverlay != null)
			owner.tipOverlay.remove();
		if (owner.tipImage != null)
			owner.tipImage.remove();
	}
}

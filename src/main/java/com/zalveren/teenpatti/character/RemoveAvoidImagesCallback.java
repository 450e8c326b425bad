/*
 * Tween completion callback that removes an obstacle's avoid hint image and symbol overlay,
 * skipping either one that is still null.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveAvoidImagesCallback implements TweenCallback {
	final Obstacle owner;

	RemoveAvoidImagesCallback(Obstacle owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		if (owner.tipOverlay != null)
			owner.tipOverlay.remove();
		if (owner.tipImage != null)
			owner.tipImage.remove();
	}
}

/*
 * Tween completion callback that sets the owning obstacle's fireTriggered flag back to false once
 * its tween finishes.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearBusyCallback implements TweenCallback {
	final Obstacle owner;

	ClearBusyCallback(Obstacle owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		owner.fireTriggered = false;

	}
}

/*
 * Resets an obstacle's fireTriggered flag when the tween it is attached to fires, whatever the
 * event type.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Same effect as ClearBusyCallback: sets the owner's fireTriggered to false.
 */
class ClearBusyAfterCenterCallback implements TweenCallback {
	final Obstacle owner;

	ClearBusyAfterCenterCallback(Obstacle owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		owner.fireTriggered = false;

	}
}

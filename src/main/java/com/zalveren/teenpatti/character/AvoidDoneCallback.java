/*
 * Tween completion callback that ends the avoid sequence begun by AvoidShowCallback by setting the
 * player's isActive flag back to true.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class AvoidDoneCallback implements TweenCallback {
	final AvoidShowCallback parent;
	private final PlayerCharacter state;

	AvoidDoneCallback(AvoidShowCallback parent, PlayerCharacter state) {
		this.parent = parent;
		this.state = state;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		state.isActive = true;

	}
}

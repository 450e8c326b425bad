/*
 * Finishes the collect sequence by setting the hero's isActive, which BallLevel.isFinished
 * requires before a touch is acted on.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectEndCallback
		implements TweenCallback {
	final CollectAnimation parent;
	private final PlayerCharacter state;

	CollectEndCallback(CollectAnimation collectAnimation, PlayerCharacter playerCharacter) {

		this.parent = collectAnimation;
		this.state = playerCharacter;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.state.isActive = true;
	}

}

/*
 * Starts a water tile's crossfade with its B frame slice and B splash once the attached tween
 * fires.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SecondCrossfadeCallback
		implements TweenCallback {
	final WaterTile owner;

	SecondCrossfadeCallback(WaterTile parent) {

		this.owner = parent;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Passes frameSliceB and then splashB, in that order, to the owner's crossfade.
		this.owner.crossfade(this.owner.frameSliceB, this.owner.splashB);
	}

}

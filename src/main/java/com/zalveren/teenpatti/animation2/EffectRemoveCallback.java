/*
 * Tween callback run after the score-icon tween that detaches the collected perk's back-effect
 * image and then the perk itself from their stages.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class EffectRemoveCallback implements TweenCallback {
	final PerkCollectCallback parent;

	EffectRemoveCallback(PerkCollectCallback perkCollectCallback) {
		this.parent = perkCollectCallback;
	}

	public void onEvent(int type, BaseTween<?> source) {
		this.parent.perk.effectImage.remove();
		this.parent.perk.remove();
	}
}

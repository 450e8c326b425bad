/*
 * Tween callback that removes the avoid symbol and avoid label that PerkRevealCallback added to
 * the hazard, skipping any that is null.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveImagesCallback implements TweenCallback {
	final Hazard target;

	RemoveImagesCallback(Hazard enemySprite) {
		this.target = enemySprite;
	}

	public void onEvent(int type, BaseTween<?> source) {
		if (target.avoidSymbol != null) {
			target.avoidSymbol.remove();
		}
		if (target.avoidLabel != null) {
			target.avoidLabel.remove();
		}
	}
}

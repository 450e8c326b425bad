/*
 * Removes the collectable from its stage; if it has a scaleUpEffect, that effect's actions are
 * cleared and it is removed first.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveCollectableCallback
		implements TweenCallback {
	final HeroActor collectable;

	RemoveCollectableCallback(HeroActor parentCollectable) {

		this.collectable = parentCollectable;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (this.collectable.scaleUpEffect != null) {
			this.collectable.scaleUpEffect.clearActions();
			this.collectable.scaleUpEffect.remove();
		}
		this.collectable.remove();
	}

}

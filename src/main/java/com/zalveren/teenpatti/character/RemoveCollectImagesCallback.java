/*
 * Removes the glow and halo images that CollectAnimation attaches to the collectable; each is
 * null-checked because both stay null until CollectAnimation has run.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveCollectImagesCallback
		implements TweenCallback {
	final HeroActor collectable;

	RemoveCollectImagesCallback(HeroActor collectableImages) {

		this.collectable = collectableImages;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (this.collectable.glow != null) {
			this.collectable.glow.remove();
		}
		if (this.collectable.halo != null) {
			this.collectable.halo.remove();
		}
	}

}

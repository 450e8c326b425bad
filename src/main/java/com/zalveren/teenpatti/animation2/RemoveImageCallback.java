/*
 * Tween callback that removes the one image given at construction from its parent; the stored
 * hazard is not touched.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageCallback implements TweenCallback {
	final Hazard target;
	private final Image image;

	RemoveImageCallback(Hazard enemySprite, Image image) {
		this.target = enemySprite;
		this.image = image;
	}

	public void onEvent(int type, BaseTween<?> source){
		image.remove();
	}
}

/*
 * Hides the first image, then reaches the owning WaterTile through ShowSplashCallback's parent
 * FadeInCallback and calls crossfade with the two images in swapped order.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class HideAndNotifyCallback
		implements TweenCallback {

	final ShowSplashCallback parent;
	private final Image first;
	private final Image second;

	HideAndNotifyCallback(ShowSplashCallback showSplashCallback, Image firstImage, Image secondImage) {

		this.parent = showSplashCallback;

		this.first = firstImage;
		this.second = secondImage;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.first.setVisible(false);
		this.parent.parent.owner.crossfade(this.second, this.first);
	}

}

/*
 * One link in a chain of tween callbacks. It reveals an image and tweens it, with type 5, toward
 * 0.4 for 0.2 s on the shared GameScreen tweenManager. It then hands both images to
 * HideAndNotifyCallback.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zalveren.teenpatti.GameScreen;

class ShowSplashCallback
		implements TweenCallback {

	/**
	 * Kept so the chain can reach FadeInCallback through this object; HideAndNotifyCallback is
	 * handed this instance.
	 */
	final FadeInCallback parent;
	private final Image first;
	private final Image second;

	ShowSplashCallback(FadeInCallback fadeInCallback, Image firstImage, Image secondImage) {

		this.parent = fadeInCallback;

		this.first = firstImage;
		this.second = secondImage;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Here, first is FadeInCallback's second image. It is made visible and tweened for 0.2 s
		// before HideAndNotifyCallback runs.
		this.first.setVisible(true);

		// The next link is given this callback together with both images, in the same order.
		Tween.to(this.first, 5, 0.2f)
				.target(0.4f)
				.setCallback(
						new HideAndNotifyCallback(
								this, this.first, this.second))
				.start(GameScreen.tweenManager);
	}

}

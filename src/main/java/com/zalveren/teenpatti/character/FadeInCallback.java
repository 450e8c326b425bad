/*
 * When fired, makes the first image visible and drives two tweens on it. One sequence tweens its
 * type-5 value to 1 over 1.2 s, then back to 0 over 0.4 s after a 0.5 s delay. A parallel 2 s
 * linear move takes it to x 0 and a y mirrored from the top. The move ends at 2.0 s, 0.1 s before
 * the 2.1 s sequence, and then hands ShowSplashCallback the images in swapped order.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

class FadeInCallback
		implements TweenCallback {

	final WaterTile owner;
	private final Image first;
	private final Image second;

	FadeInCallback(WaterTile waterTile, Image firstImage, Image secondImage) {

		this.owner = waterTile;

		this.first = firstImage;
		this.second = secondImage;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.first.setVisible(true);
		Timeline.createSequence().push(Tween.to(this.first, 5, 1.2f).target(1.0f))
				.push(Tween.to(this.first, 5, 0.4f).target(0.0f).delay(0.5f))
				.start(GameScreen.tweenManager);

		Tween.to(this.first, 1, 2.0f).target(0.0f, LayoutScaler.mirrorYFromTop(390)).ease(Linear.INOUT).setCallback(
				new ShowSplashCallback(this, this.second, this.first)).start(GameScreen.tweenManager);
	}

}

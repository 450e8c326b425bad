/*
 * Drives the on-screen tap tutorial. show adds a tap image pulsing to 1.2 scale in an endless
 * yoyo, plus the jump and finger images, whose act methods cycle on the shared jumpTimer and
 * fingerTimer. hide marks finished, stops the pulse and runs 0.8 s type-5 tweens on all three
 * images. The finger tween's TutorialRemoveCallback then removes them, so show must run before
 * hide.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class TutorialHand {

	Image tapImage;
	Image fingerImage;
	Image jumpImage;
	float fingerTimer;
	float jumpTimer;
	/**
	 * Once set, the image timers are no longer reset and their cycles stop.
	 */
	boolean finished;

	public void show() {
		this.tapImage = new Image(GameAssets.tutorialTapImage);
		LayoutScaler.fitActorKeepAspect(this.tapImage, "tutorial_tap_image");
		this.tapImage.setOrigin(this.tapImage.getWidth() / 2.0f,
				this.tapImage.getHeight() / 2.0f);
		this.tapImage.setPosition(
				Gdx.graphics.getWidth() / 2
						- this.tapImage.getWidth() / 2.0f,
				Gdx.graphics.getHeight() / 2
						+ LayoutScaler.scaleByTableHeight(150));
		GameScreen.backStage.addActor(this.tapImage);
		Tween.to(this.tapImage, 3, 0.4f).target(1.2f, 1.2f)
				.repeatYoyo(-1, 0.0f)
				.start(GameScreen.tweenManager);
		this.jumpImage = new TutorialJumpImage(this);
		GameScreen.backStage.addActor(this.jumpImage);
		this.fingerImage = new TutorialFingerImage(this);
		GameScreen.backStage.addActor(this.fingerImage);
	}

	public void hide() {
		this.finished = true;
		// The endless yoyo must be killed before the fade, or it would keep running on the image.
		GameScreen.tweenManager.killTarget(this.tapImage);
		Tween.to(this.tapImage, 5, 0.8f).target(0.0f)
				.start(GameScreen.tweenManager);
		Tween.to(this.jumpImage, 5, 0.8f).target(0.0f)
				.start(GameScreen.tweenManager);
		Tween.to(this.fingerImage, 5, 0.8f).target(0.0f)
				.setCallback(new TutorialRemoveCallback(this))
				.start(GameScreen.tweenManager);
	}
}

/*
 * Shows and hides the tutorial hints: a pulsing tap image, a blinking jump image and a two-frame
 * finger image, all on the back stage. fingerTime and jumpTime are blink timers that the two image
 * subclasses advance each frame, and finishing stops them from resetting. show() must run before
 * hide(), which fades the three images it created over 0.8 s; TutorialHideCallback removes them
 * when the finger fade ends.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class TutorialHelper {
    Image tapImage;
    Image fingerImage;
    Image jumpImage;
    float fingerTime;
    float jumpTime;
    boolean finishing;

    public void show() {
        tapImage = new Image(GameAssets.tutorialTapImage);
        LayoutScaler.fitActorKeepAspect(tapImage, "tutorial_tap_image");
        tapImage.setOrigin(tapImage.getWidth() / 2.0f, tapImage.getHeight() / 2.0f);
        tapImage.setPosition(
                Gdx.graphics.getWidth() / 2 - tapImage.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2 + LayoutScaler.scaleByTableHeight(150.0f)
        );
        GameScreen.backStage.addActor(tapImage);
        Tween.to(tapImage, 3, 0.4f)
                .target(1.2f, 1.2f)
                .repeatYoyo(-1, 0.0f)
                .start(GameScreen.tweenManager);
        jumpImage = new JumpHintImage(this);
        GameScreen.backStage.addActor(jumpImage);
        fingerImage = new FingerHintImage(this);
        GameScreen.backStage.addActor(fingerImage);
    }

    public void hide() {
        finishing = true;
        // The endless tap pulse is killed first, so its repeating tween stops before the fade
        // starts.
        GameScreen.tweenManager.killTarget(tapImage);
        Tween.to(tapImage, 5, 0.8f)
                .target(0.0f)
                .start(GameScreen.tweenManager);
        Tween.to(jumpImage, 5, 0.8f)
                .target(0.0f)
                .start(GameScreen.tweenManager);
        Tween.to(fingerImage, 5, 0.8f)
                .target(0.0f)
                .setCallback(new TutorialHideCallback(this))
                .start(GameScreen.tweenManager);
    }
}

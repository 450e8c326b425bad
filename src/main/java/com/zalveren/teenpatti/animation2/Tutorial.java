/*
 * Shows and dismisses the tutorial hints on backStage. show builds a pulsing tap hint plus
 * JumpHintImage and FingerHintImage, which blink using fingerTime and jumpTime held here. hide
 * sets finished, which stops those clocks wrapping, then runs 0.8-second type-5 tweens toward 0
 * and removes all three through TutorialDismissCallback.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class Tutorial {

    Image tapHint;

    Image fingerImage;
    Image jumpImage;
    float fingerTime;
    float jumpTime;
    boolean finished;

    public void show() {
        tapHint = new Image(GameAssets.tutorialTapImage);
        LayoutScaler.fitActorToAssetPortrait(tapHint, "tutorial_tap_image");
        tapHint.setOrigin(tapHint.getWidth()/2, tapHint.getHeight()/2);
        tapHint.setPosition(Gdx.graphics.getWidth()/2 - tapHint.getWidth()/2, Gdx.graphics.getHeight()/2);
        GameScreen.backStage.addActor(tapHint);
        // Tween type 3 goes toward (1.2, 1.2) and back, repeating without end (−1) with no pause.
        Tween.to(tapHint, 3, 0.4f)
                .target(1.2f, 1.2f)
                .repeatYoyo(-1, 0.f)
                .start(GameScreen.tweenManager);

        jumpImage = new JumpHintImage(this);
        GameScreen.backStage.addActor(jumpImage);

        fingerImage = new FingerHintImage(this);
        GameScreen.backStage.addActor(fingerImage);
    }

    public void hide() {
        finished = true;
        // hide must follow show, since it reads all three images. The endless yoyo is killed first
        // so only the closing tween drives tapHint.
        GameScreen.tweenManager.killTarget(tapHint);
        Tween.to(tapHint, 5, 0.8f)
                .target(0)
                .start(GameScreen.tweenManager);
        Tween.to(jumpImage, 5, 0.8f)
                .target(0)
                .start(GameScreen.tweenManager);
        Tween.to(fingerImage, 5, 0.8f)
                .target(0)
                .setCallback(new TutorialDismissCallback(this))
                .start(GameScreen.tweenManager);
    }
}

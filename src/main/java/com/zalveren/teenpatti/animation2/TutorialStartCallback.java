/*
 * Opens the tutorial when its tween completes. It sets isShotActive, which freezes scrolling in
 * FallingItem and TreeSegment, and shows a new Tutorial. It also gives the game a one-frame idle
 * animation from regions[0], and after 0.3 s GameFlagCallback sets isIdle.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class TutorialStartCallback implements TweenCallback {
    final MonkeyActor game;
    private final TextureRegion[] regions;

    TutorialStartCallback(MonkeyActor game, TextureRegion[] regions) {
        this.game = game;
        this.regions = regions;
    }


    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.isShotActive = true;
        game.tutorial = new Tutorial();
        game.tutorial.show();

        game.idleAnimation = new Animation(game.frameDuration, regions[0]);

        Tween.to(game, 6, 0.3f)
                .target(1.f, 1.f, 1.f)
                .setCallback(new GameFlagCallback(this))
                .start(game.tweenManager);
    }
}

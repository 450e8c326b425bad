/*
 * Every event creates another TutorialHand and replaces bodyAnimation, so the hero's state after
 * this callback depends only on the last event.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Marks the hero hit, shows a new TutorialHand and gives the hero a still animation. A 0.3 s
 * tween then hands off to AnimationReadyCallback.
 */
class ShowTutorialCallback
        implements TweenCallback {
    final PlayerCharacter hero;
    private final TextureRegion[] frames;

    ShowTutorialCallback(PlayerCharacter hero, TextureRegion[] frames) {
        this.hero = hero;
        this.frames = frames;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // isHit is set before the tutorial is shown, and nothing here sets it back.
        this.hero.isHit = true;
        this.hero.tutorial = new TutorialHand();
        this.hero.tutorial.show();
        // Only frames[0] is used, so the array must not be empty and the animation holds one
        // frame.
        this.hero.bodyAnimation = new Animation(this.hero.frameDuration, this.frames[0]);
        // The tween runs on the hero's own tweenManager, so it only advances when that manager is
        // updated.
        Tween.to(this.hero, 6, .3f).target(1, 1, 1).setCallback(new AnimationReadyCallback(this)).start(this.hero.tweenManager);
    }
}

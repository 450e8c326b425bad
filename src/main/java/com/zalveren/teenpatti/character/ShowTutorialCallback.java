package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Marks the table hit, shows a new TutorialHand and gives the table a still animation. A 0.3 s
 * tween then hands off to AnimationReadyCallback.
 */
class ShowTutorialCallback
        implements TweenCallback {
    final PlayerCharacter table;
    private final TextureRegion[] frames;

    ShowTutorialCallback(PlayerCharacter table, TextureRegion[] frames) {
        this.table = table;
        this.frames = frames;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.table.isHit = true;
        this.table.tutorial = new TutorialHand();
        this.table.tutorial.show();
        // Only frames[0] is used, so the array must not be empty and the animation holds one
        // frame.
        this.table.bodyAnimation = new Animation(this.table.frameDuration, this.frames[0]);
        Tween.to(this.table, 6, .3f).target(1, 1, 1).setCallback(new AnimationReadyCallback(this)).start(this.table.tweenManager);
    }
}

/*
 * Switches the hero into its tutorial state when a tween fires. It flags fire as active, creates
 * and shows a new TutorialHelper, freezes the main animation on one frame, and chains a type 6
 * tween on the hero itself.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Starts the tutorial and builds the main animation from the first region only. ReadyCallback
 * turns the timeout back on 0.3 s later.
 */
class TutorialShowCallback implements TweenCallback {

    final HeroActor scene;
    /**
     * Must hold at least one region, because only regions[0] is read.
     */
    private final TextureRegion[] regions;

    TutorialShowCallback(HeroActor scene, TextureRegion[] regions) {
        this.scene = scene;
        this.regions = regions;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Setting fireActive here also stops CollectStartCallback from running its collect
        // tutorial.
        scene.fireActive = true;
        // Every event builds a new helper, which replaces any earlier one on the hero.
        scene.tutorial = new TutorialHelper();
        scene.tutorial.show();
        scene.mainAnimation = new Animation(scene.frameDuration, regions[0]);
        // Targets three values, all 1.0, and runs on the hero's own tween manager. ReadyCallback
        // is given this callback, so it can reach the hero through it.
        Tween.to(scene, 6, 0.3f)
                .target(1.0f, 1.0f, 1.0f)
                .setCallback(new ReadyCallback(this))
                .start(scene.tweens);
    }

}

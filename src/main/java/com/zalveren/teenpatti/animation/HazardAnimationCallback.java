/*
 * Runs when the 0.3 s tween that Hazard.act starts after the plant animation finishes has
 * completed. It installs a fresh plant animation at 0.08 s per frame and restarts stateTime from
 * 0.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.zalveren.teenpatti.GameAssets;

class HazardAnimationCallback implements TweenCallback {
    final Hazard owner;

    HazardAnimationCallback(Hazard owner) {
        this.owner = owner;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        owner.animation = new Animation(0.08f, GameAssets.plantFrames);
        owner.stateTime = 0f;
    }
}

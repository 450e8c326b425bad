/*
 * Records on the hero that its power has run out when the attached tween fires.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that turns on the hero's powerExpired flag; it never turns it off.
 */
class PowerExpiredCallback implements TweenCallback {
    final HeroActor owner;

    PowerExpiredCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // Runs on every event the tween reports, and repeated events leave the flag true.
        this.owner.powerExpired = true;
    }
}

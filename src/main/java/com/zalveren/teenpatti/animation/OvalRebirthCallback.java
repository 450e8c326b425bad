/*
 * Passes a tween's event on to HeroActor.playOvalRebirth, keeping only a reference to the hero.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that hands control to the hero's oval rebirth sequence.
 */
class OvalRebirthCallback implements TweenCallback {
    final HeroActor owner;

    OvalRebirthCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // The event type and tween arguments are ignored.
        this.owner.playOvalRebirth();
    }
}

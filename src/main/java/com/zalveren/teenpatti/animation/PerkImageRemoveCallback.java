/*
 * Detaches the hero's perk image from its stage when the attached tween fires.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Same as PowerEndResetCallback, but leaves the reset request untouched.
 */
class PerkImageRemoveCallback implements TweenCallback {
    final HeroActor owner;

    PerkImageRemoveCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // perkImage must be non-null when the event fires. Removing an actor that has no parent
        // does nothing.
        this.owner.perkImage.remove();
    }
}

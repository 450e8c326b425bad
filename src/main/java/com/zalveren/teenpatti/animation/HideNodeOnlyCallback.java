package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Same as HideNodeCallback, but leaves the reset request untouched.
 */
class HideNodeOnlyCallback implements TweenCallback {
    final HeroActor owner;

    HideNodeOnlyCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.perkImage.remove();
    }
}

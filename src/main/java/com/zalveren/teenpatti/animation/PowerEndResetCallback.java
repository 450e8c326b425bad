/*
 * Ends a power in two steps: it detaches the hero's perk image, then sets the static
 * GameConfig.resetRequested flag.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that removes the perk image and requests a game reset.
 */
class PowerEndResetCallback implements TweenCallback {
    final HeroActor owner;

    PowerEndResetCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.perkImage.remove();
        // The flag is static, so every hero shares the request, and this callback only ever sets
        // it to true.
        GameConfig.resetRequested = true;
    }
}

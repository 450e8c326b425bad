package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that marks the boost as ending, so GameScene spawns perks instead of hazards.
 */
class PausedCallback implements TweenCallback {
    final MonkeyActor owner;

    PausedCallback(MonkeyActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.isBoostEnding = true;
    }
}

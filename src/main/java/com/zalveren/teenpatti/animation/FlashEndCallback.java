/*
 * Ends a white flash by resetting a flag on the owning screen's table once the attached tween
 * reports an event.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Clears the hero's white-flash flag when its tween ends, so isFinished stops returning true.
 */
class FlashEndCallback implements TweenCallback {
    final GameScreen owner;

    FlashEndCallback(GameScreen owner){
        this.owner=owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // The event type is not checked, so every event the tween reports clears the flag.
        owner.table.flashWhite = false;
    }
}

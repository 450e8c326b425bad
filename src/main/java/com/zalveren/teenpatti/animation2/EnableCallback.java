/*
 * Sets the owner's isBoostEnding flag when its tween fires; ClimbEndCallback, ClimbToggleCallback
 * and StateResetCallback clear it again.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class EnableCallback implements TweenCallback {
    final MonkeyActor owner;

    EnableCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.isBoostEnding = true;
    }
}

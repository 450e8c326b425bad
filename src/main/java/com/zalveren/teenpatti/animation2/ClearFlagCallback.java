/*
 * Tween callback that clears the owning MonkeyActor's isFastMotionShown flag when its tween fires,
 * and keeps no other state.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearFlagCallback implements TweenCallback {
    final MonkeyActor owner;

    ClearFlagCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.isFastMotionShown = false;
    }
}

/*
 * Tween callback that forwards to the owner's playOvalRebirthAnim when its tween fires; it keeps
 * no state of its own.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RefreshCallback implements TweenCallback {
    final MonkeyActor owner;

    RefreshCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.playOvalRebirthAnim();
    }
}

package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Last step of the setup: the table becomes active again when the 0.3 s tween ends.
 */
class AnimationReadyCallback
        implements TweenCallback {
    final AnimationSetupCallback2 owner;

    AnimationReadyCallback(AnimationSetupCallback2 animationSetupCallback2) {
        this.owner = animationSetupCallback2;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.table.isActive = true;
    }
}

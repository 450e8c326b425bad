package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that marks a fade-in as pending; the fade itself is not started here.
 */
class PausedCallback implements TweenCallback {
    final MonkeyActor owner;

    PausedCallback(MonkeyActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.isFadeInPending = true;
    }
}

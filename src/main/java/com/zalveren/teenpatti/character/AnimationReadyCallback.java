package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Last step of the setup: the hero becomes active again when the 0.3 s tween ends.
 */
class AnimationReadyCallback
        implements TweenCallback {
    final ShowTutorialCallback owner;

    AnimationReadyCallback(ShowTutorialCallback showTutorialCallback) {
        this.owner = showTutorialCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.hero.isActive = true;
    }
}

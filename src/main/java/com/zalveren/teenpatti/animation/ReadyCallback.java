package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Turns the scene timeout back on when the 0.3 s tween from TutorialShowCallback completes.
 */
class ReadyCallback implements TweenCallback {

    final TutorialShowCallback parent;

    ReadyCallback(TutorialShowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        parent.scene.timeoutEnabled = true;
    }
}

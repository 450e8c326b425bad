/*
 * Fires when the 0.3 s tween started by AvoidHintCallback completes, and turns the hero's timeout
 * back on after that callback switched it off.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class AvoidHintDoneCallback implements TweenCallback {
    final AvoidHintCallback parent;
    private final HeroActor state;

    AvoidHintDoneCallback(AvoidHintCallback parent, HeroActor state) {
        this.parent = parent;
        this.state = state;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        state.timeoutEnabled = true;
    }
}

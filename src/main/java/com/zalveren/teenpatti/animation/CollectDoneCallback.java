/*
 * Tween callback run when the 0.3 s tween started by CollectStartCallback completes; it turns the
 * scene timeout back on, which that callback switched off.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectDoneCallback implements TweenCallback {

    final CollectStartCallback parent;
    private final HeroActor scene;

    CollectDoneCallback(CollectStartCallback parent, HeroActor scene) {
        this.parent = parent;
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        scene.timeoutEnabled = true;
    }
}

/*
 * Tween callback that ends the collect hint's opening pause: when its tween completes, it sets
 * isIdle on the shared MonkeyActor back to true.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectFlagCallback implements TweenCallback {
    private final MonkeyActor game;
    final CollectStartCallback parent;

    CollectFlagCallback(CollectStartCallback parent, MonkeyActor game) {
        this.parent = parent;
        this.game = game;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.isIdle = true;
    }
}

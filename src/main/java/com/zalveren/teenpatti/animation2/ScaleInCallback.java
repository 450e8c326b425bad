/*
 * Tween callback that hides the game actor, then starts a 0.09-second linear tween of type 3
 * toward (1, 1) on it with the actor's own tweenManager.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

class ScaleInCallback implements TweenCallback {
    final MonkeyActor game;

    ScaleInCallback(MonkeyActor game) {
        this.game = game;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.setVisible(false);
        Tween.to(game, 3, 0.09f)
                .target(1, 1)
                .ease(Linear.INOUT)
                .start(game.tweenManager);
    }
}

/*
 * Clears game.isActive when its tween fires; Obstacle schedules it fallSpeed/5 seconds after
 * spawning, and only while the avoid tutorial has not yet been shown.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ResetFlagCallback implements TweenCallback {
    final Obstacle obstacle;
    private final PlayerCharacter game;

    ResetFlagCallback(Obstacle obstacle, PlayerCharacter game) {
        this.obstacle = obstacle;
        this.game = game;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.isActive = false;
    }
}

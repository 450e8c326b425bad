/*
 * Resets the actor reached through ShowStageCallback's game field after a boost. The motion and
 * boost flags are cleared, the actor goes idle and any shot image is dropped. The spawn interval
 * and timer are then scaled, the idle frames follow isGroundMode, and idleTime restarts at zero.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.zalveren.teenpatti.GameAssets;

class StateResetCallback implements TweenCallback {
    final ShowStageCallback owner;

    StateResetCallback(ShowStageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.game.isDiving = false;
        this.owner.game.isIdle = true;
        this.owner.game.isShaking = false;
        this.owner.game.isDescending = false;
        this.owner.game.isBoostEnding = false;
        if (this.owner.game.shotImage != null) {
            this.owner.game.shotImage.remove();
        }

        // Both values are multiplied by boostFactor on every reset, so the effect compounds across
        // repeated resets.
        GameState.spawnInterval *= GameState.boostFactor;
        // With boostFactor 0.5, for example, a timer of 10 becomes 5 and a spawnInterval of 2
        // becomes 1.
        GameState.timer *= GameState.boostFactor;
        // As in ClimbEndCallback, ground mode pairs with regionFrames and the climbing side pairs
        // with climbSprites.
        if (this.owner.game.isGroundMode) {
            this.owner.game.idleAnimation = new Animation(this.owner.game.frameDuration, this.owner.game.regionFrames);
        } else {
            this.owner.game.idleAnimation = new Animation(this.owner.game.frameDuration, GameAssets.climbSprites);
        }

        this.owner.game.idleTime = 0.0F;
    }
}
